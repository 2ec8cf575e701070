/*
 * Hosts the bottom-tab shell: each tab has its own fragment, all fragments are added hidden to
 * frame_layout, and they are shown or hidden as the BottomBar selection changes. initViews builds
 * the fragment list through initInjector, then adds the tabs under the same config checks, so a
 * tab's position is the index of its fragment. The static tab indices are derived from that list
 * and used for jumps requested by intents and EventBus strings. Changing tabs also restyles the
 * bar, resizes the container and reports the tab title. Leaving the screen needs a second back
 * press within two seconds.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.PermissionUtils;
import com.umeng.socialize.UMShareAPI;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppConfig;
import com.quatatec.zuilaidian.app.AppDictionaryData;
import com.quatatec.zuilaidian.app.component.ActivityComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.ui.main.fragment.DiscoveryFragment;
import com.quatatec.zuilaidian.ui.main.fragment.MeFragment;
import com.quatatec.zuilaidian.ui.main.fragment.RecommendFragment;
import com.quatatec.zuilaidian.ui.main.fragment.index.IndexFragment;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoListFragment;
import com.quatatec.zuilaidian.ui.main.presenter.MainPresenter;
import com.quatatec.zuilaidian.ui.main.widget.BottomBar;
import com.quatatec.zuilaidian.ui.main.widget.TabView;
import com.quatatec.zuilaidian.utils.DeviceUtils;
import com.quatatec.zuilaidian.utils.StatisticsUtils;
import com.quatatec.zuilaidian.utils.callhelper.ContactsLoader;
import com.quatatec.zuilaidian.utils.event.TabClickEvent;
import com.quatatec.zuilaidian.utils.event.TabSelectedEvent;
import com.quatatec.zuilaidian.utils.prefs.SharedConfigProvider;
import com.quatatec.zuilaidian.utils.update.UpdateManager;
import com.quatatec.zuilaidian.utils.videowall.VideoWallpaper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/MainActivity")
public class MainActivity extends BaseActivity<MainPresenter> {


    @Inject
    SharedConfigProvider statsTracker;
    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;
    @Inject
    SharedConfigProvider appStatsTracker;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Time of the previous reselect of the current tab, used to detect a double tap.
     */
    private long lastTabClickTime;
    /**
     * Public static tab positions: initInjector recomputes the recommend, video and me values from
     * the fragment list, where -1 means that tab was not added, and initViews resets home to 0 and
     * discovery to 1.
     */
    public static int discoveryTabIndex = 1;
    public static int homeTabIndex;
    public static int recommendTabIndex = -1;
    public static int videoTabIndex = 2;
    public static int meTabIndex = 3;
    private FragmentManager fragmentManager = getSupportFragmentManager();

    private IndexFragment indexFragment;

    protected void initViews() {

        AppConfig.attachDebugEntry(this);


        // Registered here and unregistered in onDestroy; onEvent below receives String events in
        // between.
        EventBus.getDefault().register(this);
        presenter.init();
        presenter.setOnRefresh(this::refreshPage);
        presenter.start();

        if (PermissionUtils.isGranted(android.Manifest.permission.READ_CONTACTS)) {
            ContactsLoader.getInstance().requestContacts(this, null);
        }
        // Must run before the tabs are added, because switchFragment and the highlight loops below
        // index the fragments list that it fills.
        initInjector();
        mBottomBar = mBottomBar.addTab(new TabView(this, "首页", "#FFFF3B84", R.mipmap.iv_home));
        mBottomBar = mBottomBar.addTab(new TabView(this, "探索", "#80FFFFFF", R.mipmap.iv_discovery));
        // The recommend and video tabs use the same config checks as initInjector, so tab order
        // matches fragment order. For example, recommend off and video on gives 首页, 探索, 小视频, 我的 at
        // positions 0 to 3.
        if (AppDictionaryData.getConfig() != null) {
            if (AppDictionaryData.getConfig().recommendEnabled) {
                mBottomBar = mBottomBar.addTab(new TabView(this, "推荐", "#FF6A3BFF", R.mipmap.iv_recommend));
            }
            if (AppDictionaryData.getConfig().videoEnabled) {
                mBottomBar = mBottomBar.addTab(new TabView(this, "小视频", "#FF3B78FF", R.mipmap.iv_small_video));
            }
        }
        mBottomBar = mBottomBar.addTab(new TabView(this, "我的", "#FFFF913B", R.mipmap.iv_me));
        mBottomBar.setCurrentItem(0);
        homeTabIndex = 0;
        discoveryTabIndex = 1;
        // The selection listener is attached only further down, so the first fragment is shown
        // directly, with -1 meaning there is nothing to hide.
        switchFragment(0, -1);
        StatisticsUtils.reportBottomNavClick(mBottomBar.getTab(0).getmTitle());
        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabChanged(int position, int lastPosition) {
                EventBus.getDefault().post(new TabSelectedEvent(position, lastPosition));
                switchFragment(position, lastPosition);
                // The copy constructor keeps only width and height, so the margins are set
                // explicitly in both branches below.
                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(mFrameLayout.getLayoutParams());
                // Position 1 (discovery) gets a transparent bar and no bottom margin on the
                // container. Every other position restores the #2C2938 bar and a 42 dp bottom
                // margin, so switching away from discovery undoes its styling.
                if (position == 1) {
                    mBottomBar.getTabLayout().setBackgroundColor(Color.parseColor("#00000000"));
                    mBottomBar.setBackgroundColor(Color.parseColor("#00000000"));
                    p.setMargins(0, 0, 0, 0);
                } else {
                    mBottomBar.getTabLayout().setBackgroundColor(Color.parseColor("#2C2938"));
                    mBottomBar.setBackgroundColor(Color.parseColor("#2C2938"));
                    p.setMargins(0, 0, 0, DeviceUtils.dpToPx(42.0F));
                }
                mFrameLayout.setLayoutParams(p);

                // Tab titles are highlighted only while the 探索 tab is selected; the loop bound is
                // fragments.size() because it equals the tab count.
                if (mBottomBar.getTab(position).getmTitle().equals("探索")) {
                    mBottomBar.showDivider();
                    for (int i = 0; i < fragments.size(); i++) {
                        mBottomBar.getTab(i).setTitleHighlighted(true);
                    }
                } else {
                    mBottomBar.hideDivider();
                    for (int i = 0; i < fragments.size(); i++) {
                        mBottomBar.getTab(i).setTitleHighlighted(false);
                    }
                }
                StatisticsUtils.reportBottomNavClick(mBottomBar.getTab(position).getmTitle());
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {
                // Posts a TabClickEvent only when two reselects are under 300 ms apart. Example:
                // reselects at 1000 and 1200 ms post one event, and a third at 1600 ms does not.
                // lastTabClickTime starts at 0, so the first reselect never posts.
                if (System.currentTimeMillis() - lastTabClickTime < 300)
                    EventBus.getDefault().post(new TabClickEvent(mBottomBar.getTab(position).getmTitle()));
                lastTabClickTime = System.currentTimeMillis();
            }

        });

        com.common.config.ConfigStore.put("videoDetailsBack", 0);
    }

    private void refreshPage() {
        presenter.refresh();
    }

    /**
     * 处理 Intent 中的跳转类型
     */
    private void handleIntentType(Bundle extras) {
        String type = extras.getString("type");
        // Each known type selects its tab through the static indices; an unknown or missing type
        // changes nothing.
        if ("discovery".equals(type)) {
            //跳转探索
            mBottomBar.setCurrentItem(discoveryTabIndex);
        } else if ("recommend".equals(type)) {
            //跳转推荐
            mBottomBar.setCurrentItem(recommendTabIndex);
        } else if ("home".equals(type)) {
            //跳转首页
            mBottomBar.setCurrentItem(homeTabIndex);
            try {
                // home_index is read as a string, and values below 3 are passed to
                // IndexFragment.switchTab. A non-numeric value throws NumberFormatException, which
                // the catch swallows, leaving only the home tab selected.
                int index = Integer.parseInt(extras.getString("home_index", "0"));
                if (index < 3) {
                    indexFragment.switchTab(index);
                }
            } catch (Exception ignored) {
            }
        } else if ("video".equals(type)) {
            //跳转小视频
            mBottomBar.setCurrentItem(videoTabIndex);
        }
        else if ("wode".equals(type)) {
            //跳转我的
            mBottomBar.setCurrentItem(meTabIndex);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only intents that carry extras are handled, since handleIntentType reads them without a
        // null check.
        if (intent.getExtras() != null) {
            handleIntentType(intent.getExtras());
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Skipping super means no fragment state is saved, so a recreated activity does not
        // restore the old fragments on top of the fresh set that initInjector adds.
        if (this.fragments.size() != 0) {//已添加 Fragment 时不保存状态
            return;
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        initViews();
    }

    @Override
    public void setActivityComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Fills fragments in tab order (home, discovery, optional recommend, optional video, me) and
     * computes the static indices from it. It then adds every fragment to frame_layout hidden, so
     * only switchFragment makes one visible.
     */
    private void initInjector() {
        fragments.clear();
        indexFragment = new IndexFragment();
        DiscoveryFragment discoveryFragment = new DiscoveryFragment();
        RecommendFragment recommendFragment = null;
        VideoListFragment videoListFragment = null;
        MeFragment meFragment = new MeFragment();
        fragments.add(indexFragment);
        fragments.add(discoveryFragment);
        AppDictionaryData.DictionaryConfig cfg = AppDictionaryData.getConfig();
        if (cfg != null) {
            if (AppDictionaryData.getConfig().recommendEnabled){
                recommendFragment = new RecommendFragment();
                fragments.add(recommendFragment);
            }

            if (AppDictionaryData.getConfig().videoEnabled) {
                videoListFragment = VideoListFragment.newInstance(3);
                fragments.add(videoListFragment);
            }
        }
        fragments.add(meFragment);
        // indexOf returns -1 for a fragment that stayed null, since the list holds no nulls.
        // Example: with both optional tabs on, recommend is 2, video is 3 and me is 4.
        recommendTabIndex = fragments.indexOf(recommendFragment);
        videoTabIndex = fragments.indexOf(videoListFragment);
        meTabIndex = fragments.indexOf(meFragment);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.frame_layout, indexFragment);
        transaction.add(R.id.frame_layout, discoveryFragment);
        if (recommendFragment != null)
            transaction.add(R.id.frame_layout, recommendFragment);
        if (videoListFragment != null)
            transaction.add(R.id.frame_layout, videoListFragment);
        transaction.add(R.id.frame_layout, meFragment);
        transaction.hide(indexFragment);
        transaction.hide(discoveryFragment);
        if (recommendFragment != null)
            transaction.hide(recommendFragment);
        if (videoListFragment != null)
            transaction.hide(videoListFragment);
        transaction.hide(meFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows the fragment at showItem and hides the one at hideItem in one transaction; a hideItem
     * of -1 skips the hide, as on first display.
     */
    private void switchFragment(int showItem, int hideItem) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(fragments.get(showItem));
        if (hideItem != -1) {
            transaction.hide(fragments.get(hideItem));
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.reportHomePageView(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.reportHomePageView(2);
    }

    private long lastBackPressTime;
    private UpdateManager updateManager;

    @Override
    protected void onDestroy() {
        if (updateManager != null) updateManager.release();
        // Matches the register in initViews, so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
        try {
            ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A RecommendFragment may consume back: when forceLazyLoad returns true, the exit logic is
        // skipped. The bar position indexes fragments directly, which relies on tab order and
        // fragment order matching.
        if (fragments.get(mBottomBar.getCurrentItemPosition()) instanceof RecommendFragment) {
            if (!((RecommendFragment) fragments.get(mBottomBar.getCurrentItemPosition())).forceLazyLoad()) {
                handleBackPress();
            }
        } else {
            handleBackPress();
        }

    }

    private void handleBackPress() {
        long currentTime = System.currentTimeMillis();
        // Exit needs two presses within 2000 ms. Example: a press at 5000 ms shows the toast and
        // is stored; a press at 6500 ms exits, while one at 7500 ms would show the toast again.
        if (currentTime - lastBackPressTime < 2000) {
            super.onBackPressed();
        } else {
            Toast.makeText(getApplicationContext(), R.string.press_exit_again, Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so its share and login callbacks can finish, and the
        // live-wallpaper screen's answer (opened for the Explore tab) to VideoWallpaper.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        VideoWallpaper.handleActivityResult(this, requestCode);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String type) {
        if (type.equals("showPreviewRing")) {
            // showPreviewRing hides the bar entirely; the copied params carry width and height but
            // no margins, so the container's bottom margin is cleared.
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(mFrameLayout.getLayoutParams());
            mBottomBar.setVisibility(View.GONE);
            mFrameLayout.setLayoutParams(p);
        } else if (type.equals("closePreviewRing")) {
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(mFrameLayout.getLayoutParams());
            mBottomBar.setVisibility(View.VISIBLE);
            mFrameLayout.setLayoutParams(p);
        } else if (type.equals("showIndexPage1")) {
            mBottomBar.setCurrentItem(homeTabIndex);
            indexFragment.switchTab(0);
        }
    }
}
