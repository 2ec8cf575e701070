/*
 * Shows the user's favorite videos in a three-column grid, with pull-to-refresh and paged loading,
 * and opens the detail screen for a chosen video. Refresh and onResume go through initInjector,
 * which resets to page 1, while load-more increments pageNum. Both call presenter.loadFavorites,
 * whose answer arrives in showVideoListAt, where pageNum decides whether the grid is replaced or
 * appended to. videoList is the list the grid shows; it is edited in place and the adapter is then
 * notified. EventBus delivers like-state changes to updateVideoData between the register in
 * initData and the unregister in onDestroy.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.component.ActivityComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.ui.main.adapter.VideoAdapter;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.contract.VideoRowsView;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoDetailsActivity;
import com.quatatec.zuilaidian.ui.main.presenter.MyFavoritePresenter;
import com.quatatec.zuilaidian.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public class MyFavoriteVideoActivity extends BaseActivity<MyFavoritePresenter> implements VideoRowsView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.view_root)
    RelativeLayout view_root;
    @BindView(R.id.ll_no_favorite)
    LinearLayout ll_no_favorite;
    @BindView(R.id.ll_no_network)
    LinearLayout ll_no_network;
    /**
     * pageNum is 1-based and is reset only in initInjector; pageSize is the row count requested
     * per page.
     */
    public int pageNum = 1;
    public int pageSize = 20;
    boolean isFirstPage = true;
    private VideoAdapter videoAdapter;
    private List<VideoListBean.DataBean.RowsBean> videoList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_favorite_video;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        videoAdapter = new VideoAdapter(videoList, context, this);
        recyclerView.setAdapter(videoAdapter);
        //设置刷新
        MyFavoriteVideoActivity thi = this;
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this::onRefresh);
        mRefreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this::onLoadMore);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void updateVideoData(VideoListBean.DataBean.RowsBean rowsData) {
        for (int i = 0; i < videoList.size(); i++) {
            VideoListBean.DataBean.RowsBean data = videoList.get(i);
            if (rowsData.getVideoNumber().equals(data.getVideoNumber())) {
                if (!rowsData.isLikeState()) {
                    videoList.remove(data);
                }
                videoAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    private void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        initInjector();
    }

    private void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Ends the load-more indicator after a 1000 ms delay, without waiting for the response.
        mRefreshLayout.finishLoadMore(1000);
        pageNum++;
        isFirstPage = false;
        requestVideos();
    }

    public void initInjector() {
        if (null == mRefreshLayout || null == presenter) {
            return;
        }
        // When isClickTooFast(1500L) reports true, only the spinner is closed and no request is
        // sent.
        if (CommonUtils.isClickTooFast(1500L)) {//防止过快点击
            mRefreshLayout.finishRefresh(1000);
            return;
        }
        pageNum = 1;
        isFirstPage = true;
        requestVideos();
    }

    private void requestVideos() {
        presenter.loadFavorites(pageNum, pageSize);
    }

    @Override
    public void showVideoRow(VideoListBean.DataBean.RowsBean data) {

    }

    @Override
    public void showVideoListAt(VideoListBean videoListBean, int position) {
        ll_no_network.setVisibility(View.GONE);
        // Page 1 replaces the list and decides the empty state; later pages are appended. Example:
        // pageNum 2 with 20 rows turns a 20-row list into 40 rows.
        if (pageNum == 1) {
            if (videoListBean.data.getRows().size() == 0) {
                ll_no_favorite.setVisibility(View.VISIBLE);
            } else {
                ll_no_favorite.setVisibility(View.GONE);
            }
            videoList.clear();
        }
        for (int i = 0; i < videoListBean.data.getRows().size(); i++) {
            // Every row from this request is marked liked, which is the state updateVideoData
            // later checks when deciding removal.
            videoListBean.data.getRows().get(i).setLikeState(true);
        }
        videoList.addAll(videoListBean.data.getRows());
        videoAdapter.notifyDataSetChanged();
        mRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void showError(String videoNumber) {
        for (int i = 0; i < videoList.size(); i++) {
            if (videoNumber.equals(videoList.get(i).getVideoNumber())) {
                // Opens the detail screen at the index of the matching videoNumber, passing the
                // full list and the current page; nothing happens when no entry matches.
                VideoDetailsActivity.start(context, videoList, i, pageNum, 6, false);
                return;
            }
        }
    }

    @Override
    public void setActivityComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void showNoNetwork() {
        if (!isFinishing() && null != ll_no_network) {
            ll_no_network.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only while the list is empty, for example on first show or after every favorite
        // was removed through updateVideoData.
        if (videoList.size() == 0)
            initInjector();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @OnClick({R.id.ll_no_network, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_no_network:
                // Retries with the current pageNum rather than resetting to page 1.
                requestVideos();
                break;
            default:
                break;
        }
    }

}
