/*
 * Fragment that shows one page in an AgentWeb view built inside the bound web_container layout.
 * newInstance stores the URL in the arguments, and initViews reads it back, appends query
 * parameters and starts loading. It also routes page titles to an optional TitleListener and hands
 * downloads to an outside app. The web view's pause, resume and destroy calls follow the
 * fragment's lifecycle and its hidden state. Every method that uses agentWeb needs initViews to
 * have run first.
 */
package com.quatatec.zuilaidian.base;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.quatatec.statistic.NiuDataAPI;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.common.scheme.deeplink.SchemeWebViewClient;
import com.quatatec.zuilaidian.utils.AppInfo;
import com.quatatec.zuilaidian.utils.NotchUtils;

public class BaseBrowserFragment extends SimpleFragment {

    @BindView(R.id.web_container)
    RelativeLayout mRootView;

    private AgentWeb agentWeb;

    private TitleListener titleListener;

    /**
     * Stays false until the fragment is first shown again after being hidden; later shows call the
     * page's refresh function instead.
     */
    private boolean pageLoaded;// 页面是否加载过（用于下次加载回来时刷新）

    public interface TitleListener {
        void onReceivedTitle(String title);
    }

    public static BaseBrowserFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_url", url);
        BaseBrowserFragment fragment = new BaseBrowserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_browser;
    }

    @Override
    protected void initViews() {
        // Adds the parameters with '?' when the URL has no query yet and with '&' otherwise; for
        // example "a?b=1" becomes "a?b=1&xn_data=...&haveLiuhai=true". A null or empty URL is
        // loaded unchanged.
        String url = getArguments().getString("extra_url");
        boolean haveNotch = NotchUtils.hasNotch(getActivity());
        String reqUrl = url;
        if (!TextUtils.isEmpty(url)){
            if (url.contains("?")){
                reqUrl = reqUrl + "&xn_data=" + AppInfo.getXnData() + "&haveLiuhai=" + haveNotch;
            }else {
                reqUrl = reqUrl + "?xn_data=" + AppInfo.getXnData() + "&haveLiuhai=" + haveNotch;
            }
        }
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mRootView, new RelativeLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setMainFrameErrorView(R.layout.web_error_layout, R.id.tv_reload)
                .setWebChromeClient(new TitleChromeClient())
                .setWebViewClient(new SchemeWebViewClient(getActivity()))
                .createAgentWeb()
                .ready()
                .go(reqUrl);
        getWebView().setBackgroundColor(Color.parseColor("#FF1F1F2C"));
        NiuDataAPI.attachWebView(getWebView(), null);
        getWebView().setDownloadListener((url1, userAgent, contentDisposition, mimetype, contentLength) -> onDownloadStart(url1, userAgent, contentDisposition, mimetype, contentLength));
    }

    /**
     * Only the URL is used: it is opened with an ACTION_VIEW intent so another app handles the
     * download, and the other arguments are ignored.
     */
    private void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the target app open in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Passes page titles to titleListener only while the fragment is attached to an activity.
     */
    private class TitleChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);

            if (webView != null && !TextUtils.isEmpty(webView.getUrl())) {
                // When the current URL contains the title text, the title is not passed on, so
                // URL-like titles are not shown as the page name.
                if (!webView.getUrl().contains(title))
                    if (getActivity() != null && titleListener != null) {
                        titleListener.onReceivedTitle(title);
                    }
            } else if (getActivity() != null && titleListener != null) {
                titleListener.onReceivedTitle(title);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // SimpleFragment's onHiddenChanged has already updated its visibility and lazy-load state
        // by this point.
        if (!hidden) {
            onResume();
            // The first show after creation only sets the flag; every later show runs the page's
            // JavaScript refresh().
            if (!pageLoaded) {
                pageLoaded = true;
            } else {
                getWebView().loadUrl("javascript:refresh()");
            }

        } else {
            onPause();
        }
    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // A fragment hidden with show/hide still gets onResume, so the web view resumes only while
        // the fragment is actually visible.
        if (!isHidden()) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    /**
     * Valid only after initViews has created agentWeb.
     */
    public WebView getWebView() {
        return agentWeb.getWebCreator().getWebView();
    }

    public boolean back() {
        // Returns AgentWeb's result, telling the caller whether the web view handled the back
        // press.
        return agentWeb.back();
    }

    public void setTitleListener(TitleListener titleListener) {
        this.titleListener = titleListener;
    }
}
