/*
 * Contact detail screen: initData reads content and contact extras, then shows the cover, contact
 * name and video name. It lists the contact's numbers after stripping spaces and hyphens and
 * splitting on commas. Tapping the play layout passes the video, ring, name and number on to
 * ConstactPlayActivity. Tapping the change layout returns to MainActivity and reports which case
 * was tapped. For one fixed number, the player is opened at once and this screen finishes.
 */
package com.quatatec.zuilaidian.ui.main.activity.contact;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.component.ActivityComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity;
import com.quatatec.zuilaidian.ui.main.widget.CircleImageView;
import com.quatatec.zuilaidian.utils.ImageLoader;
import com.quatatec.zuilaidian.utils.StatisticsUtils;

import java.util.ArrayList;

@Route(path = "/main/ConstactsDetailActivity")
public class ConstactsDetailActivity extends BaseActivity {

    @BindView(R.id.cover_iv)
    ImageView mCoverIv;
    @BindView(R.id.change_tv)
    TextView mChangeTv;
    @BindView(R.id.video_name_tv)
    TextView mVideoNameTv;
    @BindView(R.id.phone_name_tv)
    TextView mPhoneNameTv;
    @BindView(R.id.phone_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.user_logo_iv)
    CircleImageView mUserLogoIv;

    /**
     * Raw-typed adapter holding one String per phone number; its data is set only when
     * contactsName is non-empty.
     */
    private BaseQuickAdapter phoneAdapter;

    /**
     * These five content fields are only passed to the statistics report in startContactPlay.
     */
    private String contentType;
    private String contentId;
    private String contentTitle;
    private String contentCateId;
    private String contentCateName;

    public String videoName;

    public String coverUrl;
    public String ringUrl;
    public String videoUrl;
    public String contactsName;
    public String contactsNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contracts_detail;
    }

    @Override
    public void setActivityComponent(ActivityComponent activityComponent) {

    }


    @Override
    protected void initData() {
        StatisticsUtils.reportContactDetailClick("联系详情");
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            contentType = bundle.getString("default_content_type");
            contentId = bundle.getString("default_content_id");
            contentTitle = bundle.getString("default_content_title");
            contentCateId = bundle.getString("default_content_cate_id");
            contentCateName = bundle.getString("default_content_cate_name");
            videoName = bundle.getString("extra_video_name");
            coverUrl = bundle.getString("extra_video_cover");
            ringUrl = bundle.getString("extra_ring_url");
            videoUrl = bundle.getString("extra_video_url");
            contactsName = bundle.getString("extra_contacts_name");
            contactsNumber = bundle.getString("extra_contacts_number");
        }
        ImageLoader.loadImage(coverUrl, mCoverIv, 0);
        mPhoneNameTv.setText(contactsName);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        phoneAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_contacts_phone) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.phone_number_tv, item);
            }
        };
        mRecyclerView.setAdapter(phoneAdapter);
        // The number list is only filled when a name is present; with no name the list stays
        // empty.
        if (!TextUtils.isEmpty(contactsName)) {
            ArrayList<String> phoneList = new ArrayList<>();
            // Example: " 12-34 5,678 " becomes "12345,678" and then two list items. Since
            // String.split drops trailing empty strings, a trailing comma adds no item, but a
            // double comma yields an empty one.
            contactsNumber = contactsNumber.trim().replaceAll(" ", "");
            contactsNumber = contactsNumber.replaceAll("-", "");
            if (contactsNumber.contains(",")) {
                String[] split = contactsNumber.split(",");
                for (String phone : split) {
                    phoneList.add(phone);
                }
            } else {
                phoneList.add(contactsNumber);
            }
            phoneAdapter.setNewData(phoneList);
        }

        // Both labels are chosen from videoName, and onViewClicked later reads mChangeTv's text
        // back to choose which statistic to report.
        mVideoNameTv.setText(!TextUtils.isEmpty(videoName) ? videoName : "还没有设置专属来电秀哦");
        mChangeTv.setText(!TextUtils.isEmpty(videoName) ? "换一个" : "去设置");

        // This check uses the normalized number. On a match, the player opens without a transition
        // and this screen finishes straight away.
        if ("12345678910".equals(contactsNumber)){
            startContactPlay(true);
            finish();
        }
    }

    public void onRetry() {

    }


    @OnClick({R.id.to_change_video_layout, R.id.play_layout})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.play_layout:
                startContactPlay(false);
                return;
            case R.id.to_change_video_layout:
                Intent intent = new Intent(view.getContext(), MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings back an existing MainActivity in the task and
                // closes the activities above it, including this one; type=home is passed in the
                // extras.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                bundle = new Bundle();
                bundle.putString("type", "home");
                intent.putExtras(bundle);
                startActivity(intent);
                if ("12345678910".equals(contactsNumber)){
                    StatisticsUtils.reportCallShowViewClick("更换默认视频");
                }else {
                    // The label set in initData tells which case applies: the prompt text when no
                    // video name was set, otherwise the change text.
                    if (mChangeTv.getText().toString().equals("去设置")){
                        StatisticsUtils.reportContactDetailClick("未专属");
                    }else {
                        StatisticsUtils.reportContactDetailClick("已专属");
                    }
                }

                return;
            default:
                return;
        }

    }

    /**
     * 进入视频播放详情页
     *
     * @param is 为 true 时直接打开，不做转场动画
     */
    private void startContactPlay(boolean is) {
        // Reports the content fields, then forwards the four extras under the same keys
        // ConstactPlayActivity reads.
        Bundle bundle = new Bundle();
        StatisticsUtils.reportExploreSetWallpaper(contentType, contentId, contentTitle, contentCateId, contentCateName);
        Intent intent = new Intent(this, ConstactPlayActivity.class);
        bundle.putString("extra_video_url", videoUrl);
        bundle.putString("extra_ring_url", ringUrl);
        bundle.putString("extra_contacts_name", contactsName);
        bundle.putString("extra_contacts_number", contactsNumber);
        intent.putExtras(bundle);

        // Nothing is started when videoUrl is empty. On API 23 and above, unless is is true,
        // mUserLogoIv is shared into the next screen under the transition name from
        // R.string.share_pic_str.
        if (!TextUtils.isEmpty(videoUrl)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !is)
                startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation
                        (this, mUserLogoIv, getString(R.string.share_pic_str)).toBundle());
            else
                startActivity(intent);
        }

    }
}
