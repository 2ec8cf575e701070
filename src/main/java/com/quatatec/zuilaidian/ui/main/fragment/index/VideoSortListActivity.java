/*
 * Lists video categories followed by tag sections, loaded in two chained steps. loadCategories
 * answers in showSortList, which resets sortItems to the category bean with type 1 and only then
 * requests tags. showTagsList appends each tag entry with type 2 plus an empty bean with type 3,
 * creates the adapter on first use and redraws. Rows updated elsewhere arrive on EventBus and have
 * their counters patched inside the tag entries. Page-view reports bracket onResume and onPause,
 * and EventBus registration in initData is undone in onDestroy.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.component.ActivityComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoSortBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoSortListBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoTagsListBean;
import com.quatatec.zuilaidian.ui.main.contract.VideoSortTagsView;
import com.quatatec.zuilaidian.ui.main.fragment.index.colorring.VideoSortAdapter;
import com.quatatec.zuilaidian.ui.main.presenter.VideoSortListPresenter;
import com.quatatec.zuilaidian.utils.CommonUtils;
import com.quatatec.zuilaidian.utils.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频分类更多列表
 */
public class VideoSortListActivity extends BaseActivity<VideoSortListPresenter> implements VideoSortTagsView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_no_network)
    LinearLayout ll_no_network;

    private VideoSortAdapter adapter;

    private List<VideoSortBean> sortItems = new ArrayList<>();

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // Catches and logs IndexOutOfBoundsException during layout, so a layout pass run against
        // changed data does not crash the screen.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
        // Pull gestures are off, so loading starts from the call below and from retry taps on the
        // no-network view.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this::onRefresh);
        presenter.loadCategories();
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.reportVideoCateMoreReturn();
                finish();
            }
        });
    }

    /**
     * Refreshes closer together than 1500 ms only close the spinner after 1000 ms instead of
     * reloading.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        if (CommonUtils.isClickTooFast(1500L)) {
            mRefreshLayout.finishRefresh(1000);
            return;
        }
        presenter.loadCategories();
    }

    @Override
    public void setActivityComponent(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Only reveals the retry view; sortItems and the adapter keep whatever they last showed.
     */
    @Override
    public void showNoNetwork() {
        if (!isFinishing()) {
            if (ll_no_network != null) {
                ll_no_network.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showSortList(VideoSortListBean bean) {
        if (ll_no_network != null) {
            ll_no_network.setVisibility(View.GONE);
        }
        // Clearing before adding keeps a repeated load from duplicating entries. Because tags are
        // requested only after categories arrive, the category item is always at index 0.
        bean.setType(1);
        sortItems.clear();
        sortItems.add(bean);
        presenter.loadTags();
    }

    @Override
    public void showTagsList(VideoTagsListBean bean) {

        for (int i = 0; i < bean.data.size(); i++) {
            VideoTagsListBean.DataBean model = bean.data.get(i);
            // Each tag entry is marked type 2 before it is added; the adapter receives these types
            // together with the items.
            model.setType(2);
            sortItems.add(model);
        }
        VideoSortBean emptyBean = new VideoSortBean();
        emptyBean.setType(3);
        sortItems.add(emptyBean);
        // The adapter is created on the first tag response and reused afterwards, since it was
        // built on sortItems itself.
        if (adapter == null) {
            adapter = new VideoSortAdapter(sortItems, activity);
            recyclerView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        mRefreshLayout.finishRefresh(1000);
        recyclerView.scrollToPosition(0);
    }

    @OnClick({R.id.ll_no_network})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_no_network:
                presenter.loadCategories();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateVideoData(VideoListBean.DataBean.RowsBean event) {
        if (adapter != null) {
            // Starts at 1 because index 0 holds the category bean. Only tag entries carry videos,
            // and the break leaves just the inner loop, so a video listed under several tags is
            // updated in each.
            for (int i = 1; i < adapter.getItemCount(); i++) {
                if (sortItems.get(i) instanceof VideoTagsListBean.DataBean) {
                    List<VideoListBean.DataBean.RowsBean> videoList = ((VideoTagsListBean.DataBean) sortItems.get(i)).getVideos();
                    for (int j = 0; j < videoList.size(); j++) {
                        VideoListBean.DataBean.RowsBean rowsBean = videoList.get(j);
                        if (event.getVideoNumber().equals(rowsBean.getVideoNumber())) {
                            rowsBean.setLikeState(event.isLikeState());
                            rowsBean.setForwardNumber(event.getForwardNumber());
                            rowsBean.setCollectionNumber(event.getCollectionNumber());
                            rowsBean.setView(event.getView());
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_sort;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this page's view start here and its end in onPause.
        StatisticsUtils.reportCallOrWallpaperViewPage(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the view report opened in onResume.
        StatisticsUtils.reportCallOrWallpaperViewPage(true);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
