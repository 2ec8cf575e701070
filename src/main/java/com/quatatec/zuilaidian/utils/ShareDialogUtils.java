/*
 * Builds and shows a share dialog for one video item and reports which share button was used.
 * showShareDialog fills a ShareParams with fixed link, title, text and icon values, inflates the
 * dialog layout, and wires four platform buttons plus cancel. Each platform button asks UMShareAPI
 * whether the target app is installed. If it is not, the button shows a toast and closes the
 * dialog; if it is, it hands the params and one shared UMShareListener to shareToPlatform and
 * sends a statistics report. The listener closes the dialog when sharing starts and, on success,
 * posts a ForwardEvent on the default EventBus.
 */
package com.quatatec.zuilaidian.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppApplication;
import com.quatatec.zuilaidian.base.ShareDialog;
import com.quatatec.zuilaidian.common.ViewClickListener;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.utils.event.ForwardEvent;

import org.greenrobot.eventbus.EventBus;

public class ShareDialogUtils {

    /**
     * item must be non-null, because every platform click reads its fields. position is passed
     * through to the statistics reports, and title is optional.
     */
    public static void showShareDialog(Activity activity,String eventType,String eventValue,String title,VideoListBean.DataBean.RowsBean item, int position) {
        //分享的url地址
        String urlShare = "https://www.baidu.com";
        //分享标题
        String titleShare = "标题标题标题";
        //分享描述内容
        String contentShare = "内容内容内容内容内容内容";
        //分享icon
        String imageUrlShare = "";
        //分享默认显示图标
        int iconResId = R.mipmap.icon_share_img;
        ShareParams shareParams = new ShareParams(activity, urlShare, titleShare, contentShare, imageUrlShare, iconResId);
        // With a null activity, nothing is inflated or shown.
        if(shareParams.activity == null){
            return;
        }
        // The dialog is created before the listener and click handlers so that they can capture it
        // and dismiss it.
        ShareDialog dialog =  new ShareDialog(shareParams.activity);
        UMShareListener listener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // Dismissing on start removes the dialog while the target app takes over.
                dialog.dismiss();
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtils.show("分享成功");
                // The ForwardEvent is posted only when eventType is non-empty; eventValue may be
                // anything.
                if (!TextUtils.isEmpty(eventType)) {
                    EventBus.getDefault().post(new ForwardEvent(eventType, eventValue));
                }
            }

            // Errors and cancels show no message; the dialog was already dismissed in onStart.
            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        };
        // The view is inflated with no parent and attached to the dialog by setContentView further
        // down.
        View inflate = LayoutInflater.from(shareParams.activity).inflate(R.layout.dialog_share, null);
        TextView tv_title = inflate.findViewById(R.id.title_tv);
        if (!TextUtils.isEmpty(title)) {
            // When title is empty, the layout's own header text is kept.
            TextStyleUtils.setBoldText(tv_title, title, true);
            tv_title.setText(title);
        }
        inflate.findViewById(R.id.wechat_tv).setOnClickListener(new ViewClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // The moments button below also checks the WEIXIN install, because both targets
                // open the same app.
                if (!isAppInstalled(shareParams.activity, SHARE_MEDIA.WEIXIN)) {
                    Toast.makeText(AppApplication.getInstance(),"您未安装微信",Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                } else {
                    shareToPlatform(shareParams, SHARE_MEDIA.WEIXIN, listener);
                    // The report is sent once the share is started, not when it succeeds; success
                    // is signalled only by the listener's onResult.
                    StatisticsUtils.reportShareWechat(item.getVideoType()+"",item.getVideoNumber(),
                            item.getTitle(),item.getCategoryNumber(),item.getCategoryNumber(),position);
                }

                // When a WebView is attached to the params, the page's sendShareType receives 1
                // for this button, 2 for moments and 3 for QQ; the zone button sends nothing.
                if (null != shareParams.webView) {
                    shareParams.webView.loadUrl("javascript:sendShareType(1)");
                }

            }
        });

        inflate.findViewById(R.id.circle_tv).setOnClickListener(new ViewClickListener() {
            @Override
            protected void onSafeClick(View view) {
                if (!isAppInstalled(shareParams.activity, SHARE_MEDIA.WEIXIN)) {
                    Toast.makeText(AppApplication.getInstance(),"您未安装微信",Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                } else {
                    shareToPlatform(shareParams, SHARE_MEDIA.WEIXIN_CIRCLE, listener);
                    StatisticsUtils.reportShareWechatMoments(item.getVideoType()+"",item.getVideoNumber(),
                            item.getTitle(),item.getCategoryNumber(),item.getCategoryNumber(),position);
                }

                if (null != shareParams.webView) {
                    shareParams.webView.loadUrl("javascript:sendShareType(2)");
                }
            }
        });

        inflate.findViewById(R.id.qq_tv).setOnClickListener(new ViewClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // The zone button below checks the same QQ install, since QZONE shares through
                // that app.
                if (!isAppInstalled(shareParams.activity, SHARE_MEDIA.QQ)) {
                    Toast.makeText(AppApplication.getInstance(),"您未安装手机QQ",Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                } else {
                    shareToPlatform(shareParams, SHARE_MEDIA.QQ, listener);
                    StatisticsUtils.reportShareQq(item.getVideoType()+"",item.getVideoNumber(),
                            item.getTitle(),item.getCategoryNumber(),item.getCategoryNumber(),position);
                }

                if (null != shareParams.webView) {
                    shareParams.webView.loadUrl("javascript:sendShareType(3)");
                }
            }
        });

        inflate.findViewById(R.id.zone_tv).setOnClickListener(new ViewClickListener() {
            @Override
            protected void onSafeClick(View view) {
                if (!isAppInstalled(shareParams.activity, SHARE_MEDIA.QQ)) {
                    Toast.makeText(AppApplication.getInstance(),"您未安装手机QQ",Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                } else {
                    shareToPlatform(shareParams, SHARE_MEDIA.QZONE, listener);
                    StatisticsUtils.reportShareQzone(item.getVideoType()+"",item.getVideoNumber(),
                            item.getTitle(),item.getCategoryNumber(),item.getCategoryNumber(),position);
                }
            }
        });

        inflate.findViewById(R.id.cancel_tv).setOnClickListener(new ViewClickListener() {
            @Override
            protected void onSafeClick(View view) {
                dialog.dismiss();
            }
        });
        // The content view must be set before show() so the dialog opens with the inflated layout.
        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * A mutable holder passed to shareToPlatform. webView is optional; the constructor leaves it
     * null.
     */
    public static class ShareParams {
        public Activity activity;
        //分享链接
        public String url;
        //分享标题
        public String title;
        //分享内容描述
        public String content;
        //分享图片链接地址
        public String imageUrl;
        //图片资源
        public int iconResId;
        public WebView webView;


        public ShareParams(Activity activity, String url, String title, String content, String imageUrl, int iconResId) {
            this.activity = activity;
            this.url = url;
            this.title = title;
            this.content = content;
            this.imageUrl = imageUrl;
            this.iconResId = iconResId;
        }
    }

    /**
     * Builds a UMImage from the drawable resource iconResId and uses it as its own thumbnail,
     * making it the only media attached. It then sets the platform and the shared callback, and
     * starts the share, so the listener receives start, result, error or cancel.
     */
    private static void shareToPlatform(ShareParams shareParams, SHARE_MEDIA platform, UMShareListener listener) {
        ShareAction shareAction = new ShareAction(shareParams.activity);
        UMImage image = new UMImage(shareParams.activity, shareParams.iconResId);
        image.setThumb(image);
        shareAction.withMedia(image);

        shareAction.setPlatform(platform);
        shareAction.setCallback(listener);
        shareAction.share();
    }


    /**
     * Delegates to UMShareAPI's install check for the app behind the given platform.
     */
    public static boolean isAppInstalled(Activity activity, SHARE_MEDIA platform) {
        return UMShareAPI.get(activity).isInstall(activity, platform);
    }
}
