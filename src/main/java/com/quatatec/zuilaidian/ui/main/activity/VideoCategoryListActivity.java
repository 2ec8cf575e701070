/*
 * Shows a two-column, paged grid of videos for one tag or one category, with ads mixed in, plus
 * pull-to-refresh and load-more. initData reads the launch extras, sets up the grid and listeners,
 * and starts the first load. loadData asks the presenter for page pageIndex, choosing the tag or
 * the category query by listType. The view callbacks showVideoListAt and showNetworkError either
 * advance or keep pageIndex, and both clear isLoading. rowList holds only videos, while itemList,
 * which the adapter shares, also holds ads.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.utils.ContextUtil;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppDictionaryData;
import com.quatatec.zuilaidian.app.component.ActivityComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.ui.main.contract.VideoRowsView;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoCoverAdapter;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoDetailsActivity;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.presenter.VideoCategoryListPresenter;
import com.quatatec.zuilaidian.utils.CommonUtils;
import com.quatatec.zuilaidian.utils.StatisticsUtils;
import com.quatatec.zuilaidian.utils.VideoListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCategoryListActivity extends BaseActivity<VideoCategoryListPresenter> implements VideoRowsView {
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String categoryNumber; //分类
    private String categoryName; //分类

    /**
     * The next page to request: it starts at 1, resets to 1 on refresh and goes up by one after
     * each page is shown.
     */
    public int pageIndex = 1;
    public int pageSize = 20;
    /**
     * Set in initData from the ad config and passed to VideoListUtils.insertAds. firstOffset is
     * first minus one, so a first of 3 gives 2; pageOffset is the frequency.
     */
    public int firstOffset; //起始广告偏移
    public int pageOffset; //分页广告偏移

    boolean isRefresh = true;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_no_network)
    LinearLayout ll_no_network;
    private VideoCoverAdapter adapter;
    /**
     * rowList holds only fetched rows and is what showError and updateVideoData search. itemList
     * is the adapter's backing list and also receives the ads from insertAds, so its positions
     * need not match rowList's.
     */
    private List<VideoListBean.DataBean.RowsBean> rowList = new ArrayList<>();
    private List<Object> itemList = new ArrayList<>();//具有广告数据的
    /**
     * Keeps the scroll trigger from starting a second load while one is pending; it is cleared
     * when a page or a network error comes back.
     */
    private boolean isLoading;
    /**
     * Any other value, including the default of 1 when the extra is missing, makes loadData
     * request nothing.
     */
    private int listType; //4，标签视频  5，分类视频

    /**
     * The extra keys used here must match the ones that initData reads.
     */
    public static void start(Context context, String category, String categoryName, int listType) {
        Intent intent = new Intent(context, VideoCategoryListActivity.class);
        intent.putExtra("categoryNumber", category);
        intent.putExtra("categoryName", categoryName);
        intent.putExtra("listType", listType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_tags_list;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        categoryNumber = getIntent().getStringExtra("categoryNumber");
        categoryName = getIntent().getStringExtra("categoryName");
        listType = getIntent().getIntExtra("listType", 1);
        firstOffset = AppDictionaryData.getConfig().adConfig.first - 1;
        pageOffset = AppDictionaryData.getConfig().adConfig.frequency;
        tvLabel.setText(categoryName);
        // The scroll listener below casts this to LinearLayoutManager, which works because
        // GridLayoutManager extends it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ContextUtil.getContext(), 2, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter is given itemList itself, so changes to itemList followed by
        // notifyDataSetChanged are what update the grid.
        adapter = new VideoCoverAdapter(itemList, context, this);
        recyclerView.setAdapter(adapter);
        adapter.setPageType(listType);
        mRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        mRefreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> onRefresh(refreshLayout));
        mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> onLoadMore(refreshLayout));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = manager.getItemCount();
                // Once scrolling stops, the next page loads when the last fully visible position
                // is within ten of the end; with 40 items, position 31 or later triggers it.
                // isLoading is cleared in showVideoListAt and showNetworkError.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && manager.findLastCompletelyVisibleItemPosition() + 10 > itemCount) {
                    if (!isLoading) {
                        isLoading = true;
                        isRefresh = false;
                        loadData();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    //上滑时
                    adapter.setSelected(true);
                } else {
                    //下滑时
                    adapter.setSelected(false);
                }
            }
        });
        // 自动刷新一下
        loadData();
        StatisticsUtils.reportTagVideoListView(1);
    }

    /**
     * Pull-to-refresh goes through initInjector, which restarts from page 1.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        initInjector();
    }

    /**
     * Closes the load-more footer after 1000 ms without waiting for the result, then requests the
     * current pageIndex.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        mRefreshLayout.finishLoadMore(1000);
        isRefresh = false;
        loadData();
    }

    /**
     * 初始化数据 (默认刷新视频)
     */
    public void initInjector() {
        if (mRefreshLayout != null && presenter != null) {
            if (CommonUtils.isClickTooFast(1500L)) {
                mRefreshLayout.finishRefresh(1000);
                return;
            }
            pageIndex = 1;
            isRefresh = true;
            loadData();
        }
    }

    private void loadData() {
        if (listType == 4) {
            presenter.loadVideoTagList(categoryNumber, pageIndex, pageSize);
        } else if (listType == 5) {
            presenter.loadVideoCategoryList(categoryNumber, pageIndex, pageSize);
        }
    }

    /**
     * Page 1 replaces both lists and later pages are appended. The new rows go into both lists
     * before insertAds places ads in itemList. pageIndex then advances, so after page 1 arrives
     * the next request asks for page 2.
     */
    @Override
    public void showVideoListAt(VideoListBean data, int pageindexstart) {
        ll_no_network.setVisibility(View.GONE);
        if (pageIndex == 1) {
            rowList.clear();
            itemList.clear();
        }
        rowList.addAll(data.data.getRows());
        itemList.addAll(data.data.getRows());
        VideoListUtils.insertAds(itemList, data.data.getRows(), firstOffset, pageOffset);
        adapter.notifyDataSetChanged();

        mRefreshLayout.finishRefresh(1000);
        pageIndex++;
        isLoading = false;
    }

    @Override
    public void showVideoRow(VideoListBean.DataBean.RowsBean data) {
    }

    @Override
    public void showError(String videoNumber) {
        // Opens the details screen for the first row whose videoNumber matches, passing rowList,
        // that row's index and the paging state, then reports the entry; when no row matches,
        // nothing happens.
        for (int i = 0; i < rowList.size(); i++) {
            VideoListBean.DataBean.RowsBean row = rowList.get(i);
            if (videoNumber.equals(row.getVideoNumber())) {
                // i is a position in rowList, which holds no ads, not an adapter position.
                VideoDetailsActivity.startWithTags(context, rowList, i, pageIndex, listType, categoryNumber, categoryName, false);
                StatisticsUtils.reportSubCateVideoEnter(row.getVideoType() + "", row.getVideoNumber(), row.getTitle(), categoryNumber, categoryName);
                break;
            }
        }
    }

    /**
     * Runs on the main thread through EventBus. It copies the like state and the forward,
     * collection and view counts onto the first rowList row with the same videoNumber, then
     * redraws the grid. Those row objects are the same ones added to itemList, so the adapter sees
     * the change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateVideoData(VideoListBean.DataBean.RowsBean eventBusData) {
        for (int i = 0; i < rowList.size(); i++) {
            VideoListBean.DataBean.RowsBean row = rowList.get(i);
            if (eventBusData.getVideoNumber().equals(row.getVideoNumber())) {
                row.setLikeState(eventBusData.isLikeState());
                row.setForwardNumber(eventBusData.getForwardNumber());
                row.setCollectionNumber(eventBusData.getCollectionNumber());
                row.setView(eventBusData.getView());
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void setActivityComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Leaves pageIndex unchanged, so the next loadData, for example from tapping the no-network
     * view, asks for the same page again.
     */
    @Override
    public void showNetworkError() {
        if (ll_no_network != null) {
            ll_no_network.setVisibility(View.VISIBLE);
        }
        mRefreshLayout.finishRefresh(1000);
        isLoading = false;
    }

    @OnClick({R.id.rl_back, R.id.ll_no_network})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                StatisticsUtils.reportSubCateBack(categoryNumber, categoryName);
                this.finish();
                break;
            case R.id.ll_no_network:
                loadData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The 2 reported here pairs with the 1 reported from initData.
        StatisticsUtils.reportTagVideoListView(2);
        // Removes the EventBus subscription made in initData; otherwise the bus would keep
        // referencing the destroyed activity and delivering events to it.
        EventBus.getDefault().unregister(this);
    }

}
