/*
 * Hosts the "recommend" tab as a web page inside an AgentWeb container. initViews builds the web
 * view once and attaches a scheme-aware client and a download handler; if creation fails, agentWeb
 * stays null and the web calls below are skipped. The page URL is loaded the first time the tab is
 * shown, and later shows or a TabClickEvent for this tab call the page's refresh() script. Show
 * and hide forward to the web view's lifecycle.
 */
package com.quatatec.zuilaidian.ui.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppConfig;
import com.quatatec.zuilaidian.base.SimpleFragment;
import com.quatatec.zuilaidian.common.scheme.deeplink.SchemeWebViewClient;
import com.quatatec.zuilaidian.utils.AppInfo;
import com.quatatec.zuilaidian.utils.StatisticsUtils;
import com.quatatec.zuilaidian.utils.NotchUtils;
import com.quatatec.zuilaidian.utils.event.TabClickEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFragment extends SimpleFragment {

    @BindView(R.id.web_container)
    LinearLayout mLinearLayout;
    private AgentWeb agentWeb;
    /**
     * Becomes true the first time the tab is shown with a working web view and never resets, so
     * the URL loads at most once.
     */
    private boolean pageLoaded;

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);

        // Creation can throw when no WebView is available; the early return skips the color and
        // download setup, which would fail without a web view.
        try {
            agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(-1, -1))
                    .closeIndicator()//移除 进度条
                    .setMainFrameErrorView(R.layout.web_error_layout, R.id.tv_reload)
                    .setWebViewClient(new SchemeWebViewClient(getActivity()))
                    .createAgentWeb()
                    .ready()
                    .get();
        } catch (Exception e) {
            Log.e("RecommendFragment","No WebView installed ");
            return;
        }


        tryLazyLoad().setBackgroundColor(Color.parseColor("#FF1F1F2C"));

        tryLazyLoad().setDownloadListener((s, s1, s2, s3, l) -> {
            // Only the URL is used; the user agent, content disposition, MIME type and length are
            // ignored.
            openDownloadUrl(s, s1, s2, s3, l);
        });
    }

    private void openDownloadUrl(String url, String s1, String s2, String s3, long l){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK and BROWSABLE hand the URL to an external app that can open web links.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dblclickRefresh(TabClickEvent event) {
        // Filters on the tab name because every TabClickEvent reaches this subscriber.
        if (agentWeb != null && event.tabName.equals("推荐")) {
            tryLazyLoad().loadUrl("javascript:refresh()");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onResume();
            StatisticsUtils.reportRecommendView(false);
            if (agentWeb == null) {
                return;
            }
            if (!pageLoaded) {
                pageLoaded = true;
                boolean hasNotch = NotchUtils.hasNotch(getActivity());
                agentWeb.getUrlLoader().loadUrl(AppConfig.recommendUrl + "?xn_data=" + AppInfo.getXnData() + "&haveLiuhai=" + hasNotch);
                return;
            }
            tryLazyLoad().loadUrl("javascript:refresh()");
        } else {
            onPause();
            StatisticsUtils.reportRecommendView(true);
        }
    }

    @Override
    public void onPause() {
		if(agentWeb!=null)
        	agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // A hidden tab keeps its web view paused even when the host resumes.
        if (!isHidden()) {
			if(agentWeb!=null)
           		agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
		if(agentWeb!=null)
       	agentWeb.getWebLifeCycle().onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Needs a non-null agentWeb; every caller checks that first or runs only after successful
     * creation.
     */
    public WebView tryLazyLoad() {
        return agentWeb.getWebCreator().getWebView();
    }

    /**
     * Returns true only when the web view consumed a back step, and false when there is no web
     * view.
     */
    public boolean forceLazyLoad() {
        return agentWeb != null && agentWeb.back();
    }
}
