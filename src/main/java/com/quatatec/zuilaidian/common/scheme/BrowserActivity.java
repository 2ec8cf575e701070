/*
 * Hosts a web page inside a fragment and adjusts its title bar from the deep link that opened it.
 * The "extra_url" extra is the page to load, and "extra_uri" is the full deep link whose query is
 * parsed again each time a title or back option is needed. initData creates the fragment and wires
 * the title bar before the fragment is attached, so the click handlers fetch the WebView only at
 * click time. Page titles flow back from the fragment through onPageTitle into setTitleText, and
 * the system back key goes to the fragment before the activity.
 */
package com.quatatec.zuilaidian.common.scheme;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.component.ActivityComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.base.BaseBrowserFragment;
import com.quatatec.zuilaidian.common.ViewClickListener;
import com.quatatec.zuilaidian.common.scheme.constants.SchemeConfig;
import com.quatatec.zuilaidian.common.scheme.deeplink.UrlUtils;
import com.quatatec.zuilaidian.widget.titlebar.TitleBar;

public class BrowserActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    private String pageUrl;
    private String schemeUrl;
    private BaseBrowserFragment browserFragment;

    @Override
    protected void initData() {
        // Both extras may be null when this activity is started by SchemeLauncher.openBrowser,
        // which sets only "extra_url"; every schemeUrl check below then falls to its default.
        pageUrl = getIntent().getStringExtra("extra_url");
        schemeUrl = getIntent().getStringExtra("extra_uri");
        browserFragment = BaseBrowserFragment.newInstance(pageUrl);
        setupTitleBar(browserFragment);
        browserFragment.setTitleListener(s -> onPageTitle(s));
        // commitAllowingStateLoss does not throw if the activity state was already saved, but then
        // the fragment may be missing after a restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.browser_fragment_container, browserFragment).commitAllowingStateLoss();
    }

    private void onPageTitle(String s) {
        setTitleText(s);
    }

    /**
     * 初始化标题栏按钮
     */
    private void setupTitleBar(BaseBrowserFragment fragment) {
        mTitleBar.getRightTextView().setOnClickListener(new ViewClickListener() {
            @Override
            protected void onSafeClick(View v) {
                WebView webView = fragment.getWebView();
                if (webView != null) {
                    // Runs the page's global openNative function; the right image view below
                    // triggers the same script, so both right-side controls behave alike.
                    webView.loadUrl("javascript:(function() { openNative()})()");
                }
            }
        });
        mTitleBar.getLeftImageView().setOnClickListener(new ViewClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Navigates back inside the page only when the WebView has history and the deep
                // link carries can_go_back=1. Any other case closes the activity, including a
                // parse exception. For example, can_go_back=0 or a missing deep link calls
                // finish() even with web history.
                try {
                    WebView webView = fragment.getWebView();
                    if (webView != null && webView.canGoBack()) {
                        // 仅当scheme参数允许时才在网页内后退
                        if (!TextUtils.isEmpty(schemeUrl)) {
                            if (TextUtils.equals("1", UrlUtils.parseQuery(schemeUrl).getFirstValue(SchemeConfig.CAN_GO_BACK))) {
                                webView.goBack();
                            } else {
                                finish();
                            }
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                } catch (Exception e) {
                    finish();
                }
            }
        });
        mTitleBar.getRightImageView().setOnClickListener(new ViewClickListener() {
            @Override
            protected void onSafeClick(View v) {
                WebView webView = fragment.getWebView();
                if (webView != null) {
                    webView.loadUrl("javascript:(function() { openNative()})()");
                }
            }
        });
        if (!TextUtils.isEmpty(schemeUrl)) {
            // A non-empty right_btn_title replaces the right action text; otherwise the title bar
            // keeps its layout default.
            String right_btn_title = UrlUtils.parseQuery(schemeUrl).getFirstValue(SchemeConfig.RIGHT_BTN_TITLE);
            if (!TextUtils.isEmpty(right_btn_title)) {
                mTitleBar.setRightActionText(right_btn_title);
            }
        }
    }

    /**
     * special_title from the deep link takes priority over the page's own title, so a page with
     * special_title set keeps that title across every navigation. A parse failure falls back to
     * the page title.
     */
    private void setTitleText(String title) {
        // Guards against a title callback arriving when the bound view is null.
        if (mTitleBar == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(schemeUrl)) {
                String special_title = UrlUtils.parseQuery(schemeUrl).getFirstValue(SchemeConfig.SPECIAL_TITLE);
                if (!TextUtils.isEmpty(special_title)) {
                    mTitleBar.setTitle(special_title);
                } else {
                    mTitleBar.setTitle(title);
                }
            } else {
                mTitleBar.setTitle(title);
            }
        } catch (Exception e) {
            mTitleBar.setTitle(title);
        }
    }

    @Override
    public void onBackPressed() {
        // A false return from back() means the fragment did not consume the key, and the activity
        // handles it normally.
        if (!browserFragment.back()) {
            super.onBackPressed();
        }
    }

    @Override
    public void setActivityComponent(ActivityComponent activityComponent) {
    }

    public void onNetworkChanged() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }
}
