/*
 * Shows the result screen after a call show, ring or wallpaper has been applied, and offers
 * sharing to WeChat, Moments, QQ and Qzone. initData reads the launch extras into fields, picks
 * the title and prompt text from setOther, setRing and setWall, and reports view statistics.
 * onViewClicked later reuses what and info to tag share-click events. Sharing goes through a Umeng
 * ShareAction whose outcome reaches shareListener, which depends on onActivityResult forwarding
 * results to UMShareAPI. onCreate and onDestroy report the page opening (1) and closing (2), and
 * also the ring page when setRing is true.
 */
package com.quatatec.zuilaidian.ui.main.activity.fix;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.base.SimpleActivity;
import com.quatatec.zuilaidian.utils.event.ForwardEvent;
import com.quatatec.zuilaidian.utils.ShareDialogUtils;
import com.quatatec.zuilaidian.utils.ToastUtils;
import com.quatatec.zuilaidian.utils.CommonUtils;
import com.quatatec.zuilaidian.utils.StatisticsUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter under this path, so other screens can open it by path.
 */
@Route(path = "/fix/AutoFixCompleteActivity")
public class AutoFixCompleteActivity extends SimpleActivity {
    private static final String TAG = "AutoFixCompleteActivity";
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvClick)
    TextView tvClick;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.ivHintIcon)
    ImageView ivHintIcon;
    @BindView(R.id.tvHintTitle)
    TextView tvHintTitle;
    @BindView(R.id.wechat_tv)
    TextView wechatTv;
    @BindView(R.id.circle_tv)
    TextView circleTv;
    @BindView(R.id.qq_tv)
    TextView qqTv;
    @BindView(R.id.zone_tv)
    TextView zoneTv;

    /**
     * videoNumber and transFrom are used only to build the ForwardEvent posted after a successful
     * share.
     */
    private String videoNumber;
    private String transFrom;
    /**
     * setOther takes priority over setRing and setWall when the title is chosen, while setRing and
     * setWall alone decide the prompt text.
     */
    private boolean setOther;
    private boolean setRing;
    private boolean setWall;
    private int listType;
    /**
     * what picks the page name that share clicks are reported under, and info supplies the five
     * extra event parameters; either may be null.
     */
    private String what;
    private String[] info;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_fix_complete;
    }

    @Override
    protected void initData() {
        // getExtras() must be non-null here because every read dereferences it; a missing key
        // gives null for strings and arrays, false for flags and 0 for listType.
        videoNumber = getIntent().getExtras().getString("extra_video_number");
        transFrom = getIntent().getExtras().getString("extra_trans_from");
        setOther = getIntent().getExtras().getBoolean("extra_set_other");
        setRing = getIntent().getExtras().getBoolean("extra_set_ring");
        setWall = getIntent().getExtras().getBoolean("extra_set_wall");
        what = getIntent().getExtras().getString("extra_what");
        info = getIntent().getExtras().getStringArray("extra_info");
        listType = getIntent().getExtras().getInt("listType");
        logExtraInfo(info);
        // Title priority is setOther, then setRing, then setWall, then the default; for example
        // setOther=true with setRing=true still shows the "for Ta" title. The icon is the same in
        // every branch.
        if (setOther) {
            ivHintIcon.setImageResource(R.mipmap.img_set_show_complete);
            tvHintTitle.setText("为Ta设置成功啦!");
        } else {
            ivHintIcon.setImageResource(R.mipmap.img_set_show_complete);
            if (setRing) {
                tvHintTitle.setText("铃声秀设置成功啦!");
            } else if (setWall) {
                tvHintTitle.setText("壁纸秀设置成功啦!");
            } else {
                tvHintTitle.setText("默认来电秀设置成功啦!");
            }
        }
        // These ifs are independent, so with setRing and setWall both true the wallpaper prompt
        // overwrites the ring prompt; with neither set, tvClick keeps its layout text.
        if (setRing) {
            tvClick.setText("快快分享让Ta看看专属铃声秀吧~");
        }
        if (setWall) {
            tvClick.setText("快快分享让Ta看看专属壁纸秀吧~");
        }
        // This open event (1) pairs with the ring close event (2) that onDestroy sends under the
        // same flag.
        if (setRing) {
            StatisticsUtils.reportRingSetupCompletedView(1);
        }

        // The call-show result with listType is reported only when neither ring nor wallpaper was
        // set, so a setOther-only setup still reports it.
        if (!setRing&&!setWall) {
            StatisticsUtils.reportCallShowSetResult(listType);
        }
    }

    /**
     * Joins each item as "  item:  value" into one logged line; a null array skips the joined
     * line.
     */
    private void logExtraInfo(String[] info) {
        Log.e(TAG, "extraInfo" + info);
        if (info != null) {
            StringBuilder builder = new StringBuilder();
            for (String item : info) {
                builder.append("  item:  " + item);
            }
            Log.e(TAG, "StringBuilder" + builder.toString());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng's SDK needs the result from the platform app it launched, so shareListener depends
        // on this forwarding.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @OnClick({R.id.ivClose, R.id.wechat_tv, R.id.circle_tv, R.id.qq_tv, R.id.zone_tv})
    public void onViewClicked(View view) {
        // Returns early when CommonUtils.isClickTooFast() reports a too-fast tap, so that tap
        // neither shares nor reports.
        if (CommonUtils.isClickTooFast()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.wechat_tv:
                // Every share branch runs in the same order: check that the host app is installed,
                // start the share, then report the click under a page name chosen by what. If the
                // app is missing, only a toast appears and nothing is reported.
                if (ShareDialogUtils.isAppInstalled(this, SHARE_MEDIA.WEIXIN)){
                    share(SHARE_MEDIA.WEIXIN);
                    if (TextUtils.equals(what, "extra_what_call_show")) {
                        // The event needs info[0] to info[4]; a null or shorter array skips the
                        // report even though the share has already started, and elements past
                        // index 4 are ignored.
                        if (info != null&&info.length>=5) {
                            StatisticsUtils.reportGenericEvent("call_Setup_completed_page", "share_wechat_click", "“微信分享图标”点击", info[0],info[1],info[2],info[3],info[4]);
                        }
                    }else if (TextUtils.equals(what, "extra_what_ring")) {
                        if (info != null&&info.length>=5) {
                            StatisticsUtils.reportGenericEvent("ring_Setup_completed_page", "share_wechat_click", "“微信分享图标”点击", info[0],info[1],info[2],info[3],info[4]);
                        }
                    }else if (TextUtils.equals(what, "extra_what_wall")) {
                        if (info != null&&info.length>=5) {
                            StatisticsUtils.reportGenericEvent("wall_paperl_Setup_completed_page", "share_wechat_click", "“微信分享图标”点击", info[0],info[1],info[2],info[3],info[4]);
                        }
                    }
                }else {
                    ToastUtils.show("请先安装微信再分享哦");
                }
                break;
            case R.id.circle_tv:
                // Moments is a WeChat target, so installation is checked against WEIXIN while the
                // share uses WEIXIN_CIRCLE.
                if (ShareDialogUtils.isAppInstalled(this, SHARE_MEDIA.WEIXIN)){
                    share(SHARE_MEDIA.WEIXIN_CIRCLE);
                    if (TextUtils.equals(what, "extra_what_call_show")) {
                        if (info != null&&info.length>=5) {
                            StatisticsUtils.reportGenericEvent("call_Setup_completed_page", "share_wechat_circle_of_friends_click", "“朋友圈分享图标”点击", info[0],info[1],info[2],info[3],info[4]);
                        }
                    }else if (TextUtils.equals(what, "extra_what_ring")) {
                        if (info != null&&info.length>=5) {
                            StatisticsUtils.reportGenericEvent("ring_Setup_completed_page", "share_wechat_circle_of_friends_click", "“朋友圈分享图标”点击", info[0],info[1],info[2],info[3],info[4]);
                        }
                    }else if (TextUtils.equals(what, "extra_what_wall")) {
                        if (info != null&&info.length>=5) {
                            StatisticsUtils.reportGenericEvent("wall_paperl_Setup_completed_page", "share_wechat_circle_of_friends_click", "“朋友圈分享图标”点击", info[0],info[1],info[2],info[3],info[4]);
                        }
                    }
                }else {
                    ToastUtils.show("请先安装微信再分享哦");
                }
                break;
            case R.id.qq_tv:
                if (ShareDialogUtils.isAppInstalled(this, SHARE_MEDIA.QQ)){
                    share(SHARE_MEDIA.QQ);
                    if (TextUtils.equals(what, "extra_what_call_show")) {
                        if (info != null&&info.length>=5) {
                            StatisticsUtils.reportGenericEvent("call_Setup_completed_page", "share_QQ_click", "“QQ分享图标”点击", info[0],info[1],info[2],info[3],info[4]);
                        }
                    }else if (TextUtils.equals(what, "extra_what_ring")) {
                        if (info != null&&info.length>=5) {
                            StatisticsUtils.reportGenericEvent("ring_Setup_completed_page", "share_QQ_click", "“QQ分享图标”点击", info[0],info[1],info[2],info[3],info[4]);
                        }
                    }else if (TextUtils.equals(what, "extra_what_wall")) {
                        if (info != null&&info.length>=5) {
                            StatisticsUtils.reportGenericEvent("wall_paperl_Setup_completed_page", "share_QQ_click", "“QQ分享图标”点击", info[0],info[1],info[2],info[3],info[4]);
                        }
                    }
                }else {
                    ToastUtils.show("请先安装QQ再分享哦");
                }
                break;
            case R.id.zone_tv:
                // Qzone is likewise gated on the QQ app being installed.
                if (ShareDialogUtils.isAppInstalled(this, SHARE_MEDIA.QQ)){
                    share(SHARE_MEDIA.QZONE);
                    if (TextUtils.equals(what, "extra_what_call_show")) {
                        if (info != null&&info.length>=5) {
                            StatisticsUtils.reportGenericEvent("call_Setup_completed_page", "share_QQ_zone_click", "“QQ空间分享图标”点击", info[0],info[1],info[2],info[3],info[4]);
                        }
                    }else if (TextUtils.equals(what, "extra_what_ring")) {
                        if (info != null&&info.length>=5) {
                            StatisticsUtils.reportGenericEvent("ring_Setup_completed_page", "share_QQ_zone_click", "“QQ空间分享图标”点击", info[0],info[1],info[2],info[3],info[4]);
                        }
                    }else if (TextUtils.equals(what, "extra_what_wall")) {
                        if (info != null&&info.length>=5) {
                            StatisticsUtils.reportGenericEvent("wall_paperl_Setup_completed_page", "share_QQ_zone_click", "“QQ空间分享图标”点击", info[0],info[1],info[2],info[3],info[4]);
                        }
                    }
                }else {
                    ToastUtils.show("请先安装QQ再分享哦");
                }
                break;
        }
    }

    /**
     * 分享回调
     */
    UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // TextUtils.isEmpty blocks both a null and an empty videoNumber, so the ForwardEvent is
        // posted on the default EventBus only when a number was passed in.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show("分享成功");
            if(!TextUtils.isEmpty(videoNumber)){
                EventBus.getDefault().post(new ForwardEvent(videoNumber, transFrom));
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The throwable's message is appended as is; a null message appears as the text "null"
            // after the prefix.
            ToastUtils.show("分享失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Open event (1) for the call setup page; onDestroy sends the matching close value 2.
        StatisticsUtils.reportCallSetupCompletedView(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Close events mirror the open ones: 2 for the call page always, and for the ring page
        // only when setRing is true.
        StatisticsUtils.reportCallSetupCompletedView(2);
        if (setRing) {
            StatisticsUtils.reportRingSetupCompletedView(2);
        }
    }

    private void share(SHARE_MEDIA type) {
        // Builds a new ShareAction on each click. The bundled icon_share_img image is its only
        // content, the platform comes from onViewClicked, and shareListener receives the outcome.
        ShareAction shareAction = new ShareAction(this);
        UMImage thumb = new UMImage(this, R.mipmap.icon_share_img);
        thumb.setThumb(thumb);
        shareAction.withMedia(thumb);
        shareAction.setPlatform(type);
        shareAction.setCallback(shareListener);//回调监听器
        shareAction.share();
    }

}
