/*
 * Intercepts navigations in a WebView. Links under the app's scheme and host go to parseUrl, which
 * acts on the path (/kefu, /share, /close) or routes the link through SchemeRouter. Three external
 * app schemes are handed to the system, and other URLs load normally. Any SSL error cancels the
 * load. The held Activity is used to start Intents, show toasts and finish on /close.
 */
package com.quatatec.zuilaidian.common.scheme.deeplink;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Toast;

import com.just.agentweb.WebViewClient;

public class SchemeWebViewClient extends WebViewClient {

    /**
     * Stays null when the constructor receives null.
     */
    private Activity activity;

    public SchemeWebViewClient(Activity activity) {
        if (activity != null) {
            this.activity = activity;
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancels the load on any certificate error instead of proceeding.
        handler.cancel();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        boolean isMainRequest = request.isForMainFrame();
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Deep links are checked first, and parseUrl returns true for every one, so the WebView
        // never loads them itself.
        if(parseUrl(view,url)){
            return true;
        }else if(url.contains("alipays://")||url.contains("weixin://")||url.contains("alipayqr://")){
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(activity, url.contains("weixin://")?"3D动态壁纸提示:您未安装微信":"3D动态壁纸提示:您未安装支付宝", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }

    public boolean parseUrl(WebView view, String url) {
        if (SchemeRouter.isDeepLink(url)) {
            final String host = Uri.parse(url).getPath();
            // Read for every deep link but used only by the /close branch.
            String target = UrlUtils.parseQuery(url).getFirstValue("target");

            if (TextUtils.equals("/kefu", host)) {
                QueryParams queryParams = UrlUtils.parseQuery(url);
                String type = queryParams.getFirstValue("type");
                // Only type "0" or "1" does anything; a missing type reads as "" and falls
                // through, and the link is still consumed.
                if (TextUtils.equals(type, "0")) {
                    try {
                        String qq = queryParams.getFirstValue("qq");
                        // The qq value is inserted without encoding; a missing parameter gives an
                        // empty uin.
                        qq = "mqqwpa://im/chat?chat_type=crm&uin=" + qq + "&version=1&src_type=web";
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(qq));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        // Reached when no installed app can handle the chat URI.
                        Toast.makeText(activity, "你的设备尚未安装手机QQ，\n请下载手机QQ或者拨打客服热线电话", Toast.LENGTH_SHORT).show();
                    }
                } else if (TextUtils.equals(type, "1")) {
                    String phone = queryParams.getFirstValue("phone");
                    // For example, phone=12345 gives "tel:12345". A missing phone gives "tel:".
                    phone = "tel:" + phone;
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(phone));
                    // ACTION_DIAL needs no permission, so the dialer opens whether or not
                    // CALL_PHONE was granted.
                    activity.startActivity(dialIntent);
                }
            } else if ("/share".equals(host)) {
                QueryParams queryParams = UrlUtils.parseQuery(url);

                String imgPath = queryParams.getFirstValue("img"); //分享图标
                String title = queryParams.getFirstValue("title");//分享标题
                String content = queryParams.getFirstValue("content");//分享内容
                String shareUrl = queryParams.getFirstValue("share_url");//分享url
                if (!TextUtils.isEmpty(shareUrl)) {
                    if (!shareUrl.endsWith("/")) {
                        shareUrl = shareUrl + "/";
                    }
                }
                String shareDialogTitle = queryParams.getFirstValue("share_dialog_title");//分享弹窗标题
                if ("1".equals(queryParams.getFirstValue("is_send_voucher"))) {
                    String voucherNumber = queryParams.getFirstValue("voucher_number");
                }
            } else if ("/close".equals(host)) {
                // A target that is itself a deep link is opened with REQUEST_CLOSE before this
                // activity finishes. Other targets are ignored, and finish runs in every case.
                if (!TextUtils.isEmpty(target)) {
                    if (SchemeRouter.isDeepLink(target)) {
                        SchemeRouter.openScheme(activity, target, null, ActivityRegistry.REQUEST_CLOSE);
                    }
                }
                activity.finish();
            } else {
                // Any other path is sent as a scheme Intent. The result is ignored, so a link with
                // no handler is still consumed.
                SchemeRouter.openScheme(activity, url, null, ActivityRegistry.REQUEST_CLOSE);
            }
            return true;
        }
        return false;
    }
}
