/*
 * Shows ring categories in a two-column grid loaded through the presenter; each cell opens the
 * music list for its category. initData sets up the title bar, adapter and refresh layout, then
 * requests the data. The presenter answers through showCategories, which replaces the grid
 * contents. Page open and close, back navigation and category taps are reported to statistics.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.component.ActivityComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingCatBean;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingRecommendBean;
import com.quatatec.zuilaidian.ui.main.contract.ColorRingView;
import com.quatatec.zuilaidian.ui.main.presenter.ColorRingCatPresenter;
import com.quatatec.zuilaidian.utils.CommonUtils;
import com.quatatec.zuilaidian.utils.DeviceUtils;
import com.quatatec.zuilaidian.utils.ImageLoader;
import com.quatatec.zuilaidian.utils.StatisticsUtils;
import com.quatatec.zuilaidian.widget.statusbar.StatusBarHelper;

/**
 * 彩铃分类页
 */
public class ColorRingCatActivity extends BaseActivity<ColorRingCatPresenter> implements ColorRingView {
  @BindView(R.id.rl_back)
  RelativeLayout rlBack;
  @BindView(R.id.tv_label)
  TextView tvLabel;
  @BindView(R.id.ll_title)
  LinearLayout llTitle;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.loading_page_ly)
  RelativeLayout loadingPageLy;
  @BindView(R.id.smart_refresh)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.ll_no_network)
  LinearLayout llNoNetwork;

    /**
     * Assigned in initData when it is attached to the grid; click handlers in the cells read its
     * data to find the tapped position.
     */
    BaseQuickAdapter adapter;

  /**
   * A pull within 1.5 seconds of the previous one only ends the refresh animation after 1000 ms
   * and returns. Otherwise it ends the animation the same way, reports the pull and reloads the
   * categories.
   */
  private void onRefresh(RefreshLayout refreshLayout) {
    // 1.5秒内重复的请求不放行
    if (CommonUtils.isClickTooFast(1500L)) {
            mRefreshLayout.finishRefresh(1000);
            return;
    }
        mRefreshLayout.finishRefresh(1000);
        StatisticsUtils.reportPullRefresh("ring_list_page");
        initInjector();
    }

  @Override
  public void setActivityComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
  }

    /**
     * 设置状态栏
     */
    @Override
    protected void setupStatusBar() {
        super.setupStatusBar();
        StatusBarHelper.setStatusBar(this, true, false);
    }

  @Override
  public void onBackPressed() {
        super.onBackPressed();
        // Reports after the default back handling. The title bar's back button reports through its
        // own listener and calls finish, so each exit path is counted once.
        StatisticsUtils.reportRingCateBack();
    }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
        // Open and close are reported with the same call, passing 1 here and 2 in onDestroy before
        // super.onDestroy.
        StatisticsUtils.reportRingCateView(1);
    }

    @Override
    protected void onDestroy() {
        StatisticsUtils.reportRingCateView(2);
      super.onDestroy();
    }

  @Override
  public void hideLoading() {

    }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_color_ring_cat;
  }

  @Override
  protected void initData() {
    int statusBarHeight = DeviceUtils.getStatusBarHeight();
    // Pushes the title bar down by the status bar height so it sits below the status bar. The cast
    // requires llTitle's parent to be a RelativeLayout.
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llTitle.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        llTitle.setLayoutParams(layoutParams);
        tvLabel.setText("彩铃分类");
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              StatisticsUtils.reportRingCateBack();
              finish();
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<ColorRingCatBean.DataBean, BaseViewHolder>(R.layout.adatper_cr_item_cat) {
            @Override
            protected void convert(BaseViewHolder helper, ColorRingCatBean.DataBean catBean) {
                ImageView img = (ImageView) helper.getView(R.id.img_cover);
                ImageLoader.loadRoundedImage(catBean.getCategoryIcon(), img, 0, 10);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      // The reported position comes from indexOf on the adapter data. It returns
                      // the first equal entry, or -1 if the bean is gone; the third cell reports
                      // "2".
                      StatisticsUtils.reportRingTopicSubEnter(String.valueOf(adapter.getData().indexOf(catBean)), catBean.getCategoryNumber(), catBean.getCategoryName());
                      // Passes the category name, background image and number under string keys
                      // that the receiving activity must read with the same names.
                      activity.startActivity(new Intent(activity, ColorRingCatMusicActivity.class)
                                .putExtra("extra_cat_title", catBean.getCategoryName())
                                .putExtra("extra_cat_bg", catBean.getBackImg())
                                .putExtra("extra_cat_id", catBean.getCategoryNumber())
                        );
                    }
                });
            }
        });
        // Pull-to-refresh and load-more are both turned off, so the listener below runs only if
        // refresh is enabled again.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
          onRefresh(refreshLayout);
        });
        initInjector();
    }

  /**
   * Asks the presenter for categories with arguments 4 and 5; the result comes back through
   * showCategories. Called from both initData and onRefresh.
   */
  private void initInjector() {
        presenter.loadCategory(4, 5);
    }

    @Override
    public void showCategories(ColorRingCatBean catBean) {
        // setNewData replaces the whole list rather than appending, so a reload shows only the
        // latest response.
        adapter.setNewData(catBean.data);
    }

    @Override
    public void showRecommend(ColorRingRecommendBean recommendBean) {

    }

    @Override
    public void showCategoryDetail(ColorRingCatBean catBean) {

    }
}
