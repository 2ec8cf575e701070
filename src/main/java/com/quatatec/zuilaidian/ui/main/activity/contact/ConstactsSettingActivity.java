/*
 * Shows the device contacts, each with its own call-show video and ringtone names, under a header
 * row for the default video and ringtone. Tapping a row or the header opens the detail route with
 * a Bundle. The adapter is created in initData and filled by the contacts callback in onResume, so
 * that callback needs initData to have run first. Contacts are requested again on every resume, so
 * changes made on the detail screen appear on return. A scroll listener shows the sticky view once
 * the header has scrolled away, and tapping it jumps back to the top.
 */
package com.quatatec.zuilaidian.ui.main.activity.contact;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.component.ActivityComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.common.ViewClickListener;
import com.quatatec.zuilaidian.ui.main.presenter.ContactsPresenter;
import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;
import com.quatatec.zuilaidian.ui.main.widget.WrapRecyclerView;
import com.quatatec.zuilaidian.utils.StatisticsUtils;
import com.quatatec.zuilaidian.utils.DeviceUtils;
import com.quatatec.zuilaidian.utils.callhelper.ContactsCallback;
import com.quatatec.zuilaidian.utils.callhelper.ContactsLoader;
import com.quatatec.zuilaidian.utils.prefs.UserPreferences;
import com.quatatec.zuilaidian.widget.titlebar.TitleBar;

import java.util.List;

/**
 * Registered under this path so other screens can open it through the router.
 */
@Route(path = "/main/ConstactsSettingActivity")
public class ConstactsSettingActivity extends BaseActivity<ContactsPresenter> {

    @BindView(R.id.titBar)
    TitleBar titBar;
    @BindView(R.id.contacts_rv)
    WrapRecyclerView mRecyclerView;
    @BindView(R.id.error_layout)
    LinearLayout mErrorLayout;
    @BindView(R.id.error_tv)
    TextView mErrorTv;
    @BindView(R.id.sticky)
    TextView sticky;

    /**
     * Created in initData and refilled by each onResume load, so both places share this one
     * instance.
     */
    private BaseQuickAdapter adapter;
    /**
     * Header views, not row views; their texts come from the user's defaults, not from any
     * contact.
     */
    TextView showNameTv;
    TextView ringNameTv;
    View headerView;
    /**
     * Kept in a field so the scroll listener can ask it for the first visible position.
     */
    private LinearLayoutManager layoutManager;

    @Override
    public void setActivityComponent(ActivityComponent activityComponent) {
        // The component injects this activity's members, including the presenter through the
        // members injector.
        activityComponent.inject(this);
    }

    public void onEmptyHook() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_setting;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, not just once. On failure the error layout replaces the list.
        // On success the list is shown and its data is replaced as a whole.
        ContactsLoader.getInstance().requestContacts(this, new ContactsCallback() {
            @Override
            public void onFailure(String error) {
                mErrorLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                mErrorTv.setText(error);
            }

            @Override
            public void onContactsLoaded(List<ConstactsBean> contacts) {
                mErrorLayout.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                adapter.setNewData(contacts);
            }
        });
    }

    @Override
    protected void initData() {
        // Reports a statistics event each time initData runs.
        StatisticsUtils.reportCallShowViewClick("来电秀浏览");

        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter = new BaseQuickAdapter<ConstactsBean, BaseViewHolder>(R.layout.adapter_contacts_setting) {

            @Override
            protected void convert(BaseViewHolder helper, ConstactsBean item) {
                helper.setText(R.id.name_tv, item.contactName);
                // Selected rows use the accent colour and unselected rows use plain colours; the
                // ring name below gives the same accent as full-alpha ARGB.
                helper.setTextColor(R.id.name_tv, item.isSelect ? Color.parseColor("#FF3B84") : Color.parseColor("#FFFFFF"));
                helper.setTextColor(R.id.show_name_tv, item.isSelect ? Color.parseColor("#FF3B84") : Color.parseColor("#626379"));
                helper.setTextColor(R.id.ring_name_tv, item.isSelect ? Color.parseColor("#FFFF3B84") : Color.parseColor("#FF626379"));

                helper.setImageResource(R.id.shipin_logo, item.isSelect ? R.drawable.shipin_select_iv : R.drawable.shipin_unselect_iv);
                helper.setImageResource(R.id.ring_iv, item.isSelect ? R.mipmap.ring_select_iv : R.mipmap.ring_unselect_iv);

                // The checkbox only mirrors isSelect. Nothing on this screen changes that flag, so
                // its value comes from the loaded data.
                helper.setChecked(R.id.status_cb, item.isSelect);

                String showNameStr;
                if (!TextUtils.isEmpty(item.videoName)) {
                    // Video names longer than 8 characters are cut to 8 plus "...", so an exactly
                    // 8-character name is shown as it is, e.g. "ABCDEFGH" stays "ABCDEFGH".
                    // The ringtone name below trims the same way.
                    showNameStr = item.videoName.length() > 8 ? item.videoName.substring(0, 8) + "..." : item.videoName;
                } else {
                    // A null or empty video name shows this fixed prompt instead, and the ringtone
                    // below does the same.
                    showNameStr = "还没有设置专属来电秀";
                }
                String ringNameStr;
                if (!TextUtils.isEmpty(item.ringToneName)) {
                    ringNameStr = item.ringToneName.length() > 8 ? item.ringToneName.substring(0, 8) + "..." : item.ringToneName;
                } else {
                    ringNameStr = "还没有设置专属来电铃声哦";
                }
                helper.setText(R.id.ring_name_tv, ringNameStr);
                helper.setText(R.id.show_name_tv, showNameStr);
                // Set again on every bind, so a recycled row's listener always acts on the item
                // bound to it now.
                helper.setOnClickListener(R.id.item_ly, v -> onItemClick(item, v));
            }

            // Builds the detail Bundle. Each empty field falls back to the matching default from
            // UserPreferences, so a contact with no settings of its own opens with the defaults.
            // The video name, contact name and phone are passed as they are, even when empty.
            private void onItemClick(ConstactsBean item, View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString("extra_video_name", item.videoName);//短视频名称
                UserPreferences mUserPreferences = new UserPreferences();
                String videoCover = TextUtils.isEmpty(item.videoCover) ? mUserPreferences.getDefaultVideoCover() : item.videoCover;//短视频封面地址
                String videoUrl = TextUtils.isEmpty(item.videoPath) ? mUserPreferences.getDefaultVideoUrl() : item.videoPath;//短视频地址
                String ringUrl = TextUtils.isEmpty(item.ringUrl) ? mUserPreferences.getDefaultRingUrl() : item.ringUrl;//铃声音频地址
                String contentType = TextUtils.isEmpty(item.contentType) ? mUserPreferences.getDefaultContentType() : item.contentType;//内容类型
                String contentId = TextUtils.isEmpty(item.contentId) ? mUserPreferences.getDefaultContentId() : item.contentId;//来电秀id
                String contentTitle = TextUtils.isEmpty(item.contentTit) ? mUserPreferences.getDefaultContentTitle() : item.contentTit;//来电秀标题
                String contentCateId = TextUtils.isEmpty(item.contentCateId) ? mUserPreferences.getDefaultContentCateId() : item.contentCateId;//来电秀分类编号
                String contentCateName = TextUtils.isEmpty(item.contentCateName) ? mUserPreferences.getDefaultContentCateName() : item.contentCateName;//来电秀分类名称

                mBundle.putString("extra_video_cover", videoCover);
                mBundle.putString("extra_video_url", videoUrl);
                mBundle.putString("extra_ring_url", ringUrl);

                mBundle.putString("extra_contacts_name", item.contactName);
                mBundle.putString("extra_contacts_number", item.contactPhone);

                mBundle.putString("default_content_type", contentType);
                mBundle.putString("default_content_id", contentId);
                mBundle.putString("default_content_title", contentTitle);
                mBundle.putString("default_content_cate_id", contentCateId);
                mBundle.putString("default_content_cate_name", contentCateName);

                // Navigates first, then reports the click event.
                navigate("/main/ConstactsDetailActivity", mBundle);
                StatisticsUtils.reportCallShowViewClick("查看联系人");

            }
        });
        // Inflated with the list as parent but not attached, so the list's layout params apply
        // while WrapRecyclerView adds it as a header.
        headerView = LayoutInflater.from(this).inflate(R.layout.contacts_setting_header, mRecyclerView, false);
        showNameTv = headerView.findViewById(R.id.show_name_tv);
        ringNameTv = headerView.findViewById(R.id.ring_name_tv);
        mRecyclerView.addHeaderView(headerView);

        // The default names are read once here. The header text and the click check keep these
        // values until initData runs again; onResume does not refresh them.
        UserPreferences mUserPreferences = new UserPreferences();
        String videoName = mUserPreferences.getDefaultVideoName();
        String ringName = mUserPreferences.getDefaultRingName();

        // Opens the detail screen with the defaults only when a default video name exists;
        // otherwise the click does nothing.
        headerView.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onSafeClick(View v) {
                String videoCover = mUserPreferences.getDefaultVideoCover();
                String videoUrl = mUserPreferences.getDefaultVideoUrl();
                String ringUrl = mUserPreferences.getDefaultRingUrl();
                String contentType = mUserPreferences.getDefaultContentType();
                String contentId = mUserPreferences.getDefaultContentId();
                String contentTitle = mUserPreferences.getDefaultContentTitle();
                String contentCateId = mUserPreferences.getDefaultContentCateId();
                String contentCateName = mUserPreferences.getDefaultContentCateName();

                Bundle mBundle = new Bundle();
                if (!TextUtils.isEmpty(videoName)) {
                    mBundle.putString("extra_video_name", videoName);//短视频名称
                    mBundle.putString("extra_video_cover", videoCover);//短视频封面地址
                    mBundle.putString("extra_video_url", videoUrl);//短视频地址
                    mBundle.putString("extra_ring_url", ringUrl);//铃声音频地址

                    mBundle.putString("default_content_type", contentType);
                    mBundle.putString("default_content_id", contentId);
                    mBundle.putString("default_content_title", contentTitle);
                    mBundle.putString("default_content_cate_id", contentCateId);
                    mBundle.putString("default_content_cate_name", contentCateName);

                    // The header has no real contact, so a fixed name and number are sent in place
                    // of contact data.
                    mBundle.putString("extra_contacts_name", "最爱的联系人");
                    mBundle.putString("extra_contacts_number", "12345678910");
                    navigate("/main/ConstactsDetailActivity", mBundle);
                }
            }
        });
        // The header texts change only for non-empty names; otherwise the text from the layout
        // stays.
        if (!TextUtils.isEmpty(videoName)) {
            showNameTv.setText(videoName);
        }
        if (!TextUtils.isEmpty(ringName)) {
            ringNameTv.setText(ringName);
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Hide the sticky button while the header is still near the top
                int firstViewPosition = layoutManager.findFirstVisibleItemPosition();
                // For example, with the header at position 0 scrolled up by 100px and 80dp
                // converting to 240px, the sticky view stays hidden. At 300px, or once any row
                // after the header is first visible, it shows.
                View firstView = layoutManager.findViewByPosition(firstViewPosition);
                int top = Math.abs(firstView.getTop());
                if (top < DeviceUtils.dpToPx(80.0F) && firstViewPosition < 1) {
                    sticky.setVisibility(View.GONE);
                } else {
                    sticky.setVisibility(View.VISIBLE);
                }
                // The parent callback runs after the visibility change.
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }


    /**
     * Wired through the view binding's click listener. scrollToPosition jumps to the header
     * without animation.
     */
    @OnClick(R.id.sticky)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sticky:
                mRecyclerView.scrollToPosition(0);
                break;
        }
    }
}
