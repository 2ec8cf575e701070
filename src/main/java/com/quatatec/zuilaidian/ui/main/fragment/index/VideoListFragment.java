/*
 * Shows a two-column grid of video rows for one list type, fetched page by page through the
 * presenter and appended as results arrive. The list type comes from the "listType" argument.
 * initViews wires the refresh layout and scroll listener. A pull-to-refresh goes through
 * forceLazyLoad, which resets pageIndex to 0, while load-more and near-end scrolling call
 * requestData with the current pageIndex. The presenter answers through the VideoRowsView
 * callbacks, and showVideoListAt either replaces the rows (page 0) or appends them and then
 * advances pageIndex. videoList keeps only video rows, while adapterItems is what the adapter
 * draws, so positions in the two lists can differ.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppConfig;
import com.quatatec.zuilaidian.app.AppDictionaryData;
import com.quatatec.zuilaidian.app.component.FragmentComponent;
import com.quatatec.zuilaidian.base.BaseFragment;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.contract.VideoRowsView;
import com.quatatec.zuilaidian.ui.main.presenter.VideoListPresenter;
import com.quatatec.zuilaidian.ui.main.widget.GuideStore;
import com.quatatec.zuilaidian.utils.CommonUtils;
import com.quatatec.zuilaidian.utils.DeviceUtils;
import com.quatatec.zuilaidian.utils.StatisticsUtils;
import com.quatatec.zuilaidian.utils.VideoListUtils;
import com.quatatec.zuilaidian.utils.event.TabClickEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter is the generic argument of BaseFragment, and setFragmentComponent injects into
 * this instance, so presenter may still be null early on; forceLazyLoad checks for that.
 */
public class VideoListFragment extends BaseFragment<VideoListPresenter> implements VideoRowsView {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.view_root)
    RelativeLayout view_root;
    @BindView(R.id.ll_no_network)
    LinearLayout ll_no_network;

    private VideoCoverAdapter videoAdapter;
    /**
     * Read from insertConfig.frequency for list types 1, 2 and 3, and passed to
     * VideoListUtils.insertAds with every page.
     */
    public int refreshFrequency;
    /**
     * Set from insertConfig.first only for types 1 and 2, then lowered by one at the end of
     * initViews; for example a configured 1 becomes 0, and the other types go from the default 0
     * to -1.
     */
    public int firstPage;
    /**
     * Row delivered by showVideoRow, kept so that a page-0 load can put it back at the head of
     * both lists.
     */
    private VideoListBean.DataBean.RowsBean topVideo;

    /**
     * initViews reads listType from these arguments; a fragment whose arguments lack the key reads
     * 0, and requestData then matches no branch and loads nothing.
     */
    public static VideoListFragment newInstance(int listType) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        args.putInt("listType", listType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Page number sent with every request. 0 makes the next accepted response replace the list,
     * and showVideoListAt adds one after each accepted page.
     */
    public int pageIndex = 0;
    public int pageSize = 30;
    boolean refreshing = true;
    /**
     * Both positions are captured only when scrolling stops and are then passed to the show
     * reports as the visible range.
     */
    int lastVisiblePosition;
    int firstVisiblePosition;
    private List<VideoListBean.DataBean.RowsBean> videoList = new ArrayList<>();
    /**
     * The list handed to VideoCoverAdapter. It holds the rows plus whatever insertAds adds, so
     * index i here need not be index i in videoList.
     */
    private List<Object> adapterItems = new ArrayList<>();
    private int listType = -1;
    /**
     * Keeps the near-end auto load from firing again while a request is pending; showVideoListAt
     * and showNoNetwork clear it.
     */
    private boolean loading;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_videolist_list;
    }

    @Override
    protected void initViews() {
        // Registers updateVideoData and dblclickRefresh as subscribers; onDestroyView undoes this,
        // so the two calls stay paired with the view's lifetime.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            listType = bundle.getInt("listType");
        }
        // The small-video list pads its root by the status bar height so content starts below the
        // bar; showNoNetwork removes this padding and showVideoListAt puts it back.
        if (listType == 3) {
            int statusBarHeight = DeviceUtils.getStatusBarHeight();
            view_root.setPadding(0, statusBarHeight, 0, 0);
            StatisticsUtils.reportSmallPageView();
        }

        // GridLayoutManager extends LinearLayoutManager, which is why the scroll listener can cast
        // the manager to LinearLayoutManager and ask for visible positions.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        videoAdapter = new VideoCoverAdapter(adapterItems, context, this);
        recyclerView.setAdapter(videoAdapter);
        videoAdapter.setPageType(listType);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        // The casts pick which SmartRefresh listener interface each method reference implements.
        mRefreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this::onRefresh);
        mRefreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this::onLoadMore);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved up. The adapter's selected flag keeps the
                // last direction, and it is read when scrolling stops to pick the up or down show
                // report.
                if (dy > 0) {
                    //上滑
                    videoAdapter.setSelected(true);
                } else {
                    //下滑
                    videoAdapter.setSelected(false);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    int totalItemCount = layoutManager.getItemCount();
                    //最后一个可见的位置
                    if (lastVisiblePosition + 10 > totalItemCount && !loading) {
                        loading = true;
                        refreshing = false;
                        requestData();
                    }
                }

                // Covers are shown only while the list is idle and hidden during any drag or
                // fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    toggleCovers(true);
                    // Reporting is wrapped so that a failure inside the statistics calls cannot
                    // break scroll handling.
                    try {
                        if (listType == 1) {
                            if (videoAdapter.isSelected()) {
                                StatisticsUtils.reportSlideUpVideoListShow(videoList, firstVisiblePosition, lastVisiblePosition, "call_video_list_page");
                            } else {
                                StatisticsUtils.reportSlideDownVideoListShow(videoList, firstVisiblePosition, lastVisiblePosition, "call_video_list_page");
                            }
                        } else if (listType == 2) {
                            if (videoAdapter.isSelected()) {
                                StatisticsUtils.reportSlideUpVideoListShow(videoList, firstVisiblePosition, lastVisiblePosition, "wallpaper_video_list_page");
                            } else {
                                StatisticsUtils.reportSlideDownVideoListShow(videoList, firstVisiblePosition, lastVisiblePosition, "wallpaper_video_list_page");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    toggleCovers(false);
                }
            }
        });
        if (listType == 1 || listType == 2) {
            firstPage = AppDictionaryData.getConfig().insertConfig.first;
            refreshFrequency = AppDictionaryData.getConfig().insertConfig.frequency;
        } else if (listType == 3) {
            refreshFrequency = AppDictionaryData.getConfig().insertConfig.frequency;
        }
        // Converts the configured first-insert value to the form insertAds receives; this runs for
        // every list type, whatever branch above was taken.
        firstPage = firstPage - 1;
    }


    private void onRefresh(RefreshLayout refreshLayout) {
        forceLazyLoad();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Ends the load-more indicator after 1000 ms whatever the request returns, so the spinner
        // never waits on the response.
        mRefreshLayout.finishLoadMore(1000);
        refreshing = false;
        try {
            if (listType == 1) {
                StatisticsUtils.reportLoadMore("call_video_list_page");
            } else {
                StatisticsUtils.reportLoadMore("wallpaper_video_list_page");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestData();
    }

    /**
     * Stores the flag in the adapter so that rows bound later follow it, then updates the cover
     * views of rows already attached; getChildAt returns null past the attached children, which
     * the null check absorbs.
     */
    public void toggleCovers(boolean isShow) {
        if (isShow) {
            videoAdapter.setShowCover(true);
        } else {
            videoAdapter.setShowCover(false);
        }
        for (int i = 0; i < videoAdapter.getItemCount(); i++) {
            View itemView = recyclerView.getChildAt(i);
            if (itemView != null && itemView.findViewById(R.id.img_cover) instanceof SimpleDraweeView) {
                SimpleDraweeView play_button = itemView.findViewById(R.id.img_cover);
                if (play_button != null) {
                    if (videoAdapter.isShowCover()) {
                        play_button.setVisibility(View.VISIBLE);
                    } else {
                        play_button.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    protected void onLazyLoad() {
        requestData();
    }

    /**
     * Uses the current pageIndex, so it fetches page 0 after forceLazyLoad and the next page
     * otherwise. For types 1 and 2 it also requests a detail by a configured id until that type's
     * guide flag is set.
     */
    private void requestData() {
        if (listType == 1) {
            if (!GuideStore.getBoolean(getActivity(), "NOVICE_GUIDE_1", false)) {
                presenter.loadVideoDetail(AppConfig.testIdPrimary);
            }
            presenter.loadHomeVideos(pageIndex, pageSize, 1);
        } else if (listType == 2) {
            if (!GuideStore.getBoolean(getActivity(), "WALLPAGER_GUIDE_1", false)) {
                presenter.loadVideoDetail(AppConfig.testIdSecondary);
            }
            presenter.loadHomeVideos(pageIndex, pageSize, 2);
        } else if (listType == 3){
            // 小视频
            presenter.loadVideoList(pageIndex, pageSize);
        }
    }

    /**
     * Runs only for list type 1 and only while NOVICE_GUIDE_1 is unset. It writes the flags before
     * showing anything, so a second call returns early.
     */
    private void showNoviceGuide() {
        if (listType != 1) {
            return;
        }
        if (GuideStore.getBoolean(getActivity(), "NOVICE_GUIDE_1", false)) {
            return;
        }
        GuideStore.putBoolean(getActivity(), "NOVICE_GUIDE_1", true);
        GuideStore.putBoolean(getActivity(), "NOVICE_GUIDE_2", true);
        GuideStore.putBoolean(getActivity(), "NOVICE_GUIDE_3", true);
        GuideStore.putBoolean(getActivity(), "NOVICE_GUIDE_4", true);

        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Re-posts this same runnable every 50 ms until the grid has laid out at least one
                // child to highlight.
                if (recyclerView.getChildCount() == 0) {
                    mRefreshLayout.postDelayed(this, 50);
                    return;
                }
                if (recyclerView.getChildAt(0).getParent() == null) {
                    return;
                }
                NewbieGuide.with(getActivity()).setLabel("grid_view_guide1")
                        .alwaysShow(true)
                        .setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
                            @Override
                            public void onRemoved(com.app.hubert.guide.core.Controller guide) {

                                // Closing the guide opens the details screen at index 0 of the
                                // current videoList.
                                VideoDetailsActivity.start(context, videoList, 0, pageIndex, listType, false);
                            }

                            @Override
                            public void onShowed(com.app.hubert.guide.core.Controller guide) {
                            }
                        })
                        .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance().addHighLight(recyclerView.getChildAt(0))
                                .setLayoutRes(R.layout.view_guide_home, new int[0])
                                .setEverywhereCancelable(false)
                                .setOnLayoutInflatedListener(new com.app.hubert.guide.listener.OnLayoutInflatedListener() {
                                    @Override
                                    public void onLayoutInflated(View view, com.app.hubert.guide.core.Controller guide) {
                                        view.findViewById(R.id.content).setOnClickListener(view1 -> {
                                            onContentClicked(guide, view1);
                                        });
                                    }

                                    private void onContentClicked(com.app.hubert.guide.core.Controller guide, View view) {

                                        // Tapping the guide content clears flags 2 to 4 that were
                                        // set before the guide was shown.
                                        GuideStore.putBoolean(getActivity(), "NOVICE_GUIDE_2", false);
                                        GuideStore.putBoolean(getActivity(), "NOVICE_GUIDE_3", false);
                                        GuideStore.putBoolean(getActivity(), "NOVICE_GUIDE_4", false);
                                        if (guide != null) {
                                            guide.remove();
                                        }
                                    }
                                }))
                        .show();

            }
        }, 50);
    }

    /**
     * Guards against calls that come before the views are bound or the presenter is injected.
     * Calls closer together than 1500 ms only close the spinner after 1000 ms.
     */
    public void forceLazyLoad() {
        if (mRefreshLayout == null || presenter == null) {
            return;
        }
        if (CommonUtils.isClickTooFast(1500L)) {
            mRefreshLayout.finishRefresh(1000);
            return;
        }
        // Resetting to page 0 makes showVideoListAt clear both lists and notify a full change
        // instead of an insert.
        pageIndex = 0;
        refreshing = true;
        requestData();
    }

    @Override
    protected void setFragmentComponent(FragmentComponent component) {
        component.injectVideoListFragment(this);
    }


    /**
     * Shows the retry view only while the activity is alive. loading is cleared either way, so a
     * later scroll can ask again.
     */
    @Override
    public void showNoNetwork() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (ll_no_network != null) {
                ll_no_network.setVisibility(View.VISIBLE);
                if (listType == 3) {
                    view_root.setPadding(0, 0, 0, 0);
                }
            }
        }
        loading = false;
        if (getActivity() == null || mRefreshLayout == null || getActivity().isFinishing()) {
            return;
        }
        mRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void showVideoListAt(VideoListBean videoListBean, int position) {
        if (getActivity() != null && mRefreshLayout != null && !getActivity().isFinishing()) {
            mRefreshLayout.finishRefresh(1000);
        }
        // 剔除加载重复数据
        if (position == pageIndex - 1 && position != 0) {
            return;
        }

        if (getActivity() == null || ll_no_network == null || getActivity().isFinishing()) {
            loading = false;
            return;
        }
        ll_no_network.setVisibility(View.GONE);
        if (listType == 3) {
            int statusBarHeight = DeviceUtils.getStatusBarHeight();
            view_root.setPadding(0, statusBarHeight, 0, 0);
        }
        // Size before the append, which is where an appended page starts in the adapter.
        int startPosition = adapterItems.size();
        if (pageIndex == 0) {
            // topVideo survives a page-0 load only when the list was still empty, which means the
            // first load. A later refresh drops it, so the pinned row is not re-added above fresh
            // data.
            if (adapterItems.size() > 0 && topVideo != null){
                topVideo = null;
            }
            videoList.clear();
            adapterItems.clear();
            if (topVideo != null) {
                videoList.add(topVideo);
                adapterItems.add(topVideo);
            }
        }
        videoList.addAll(videoListBean.data.getRows());
        adapterItems.addAll(videoListBean.data.getRows());
        // Sets the insert start for appended pages from the size before the rows were added.
        startPosition = pageIndex > 0 ? startPosition : 0;
        // Only the new page's rows are passed, so insertion is computed per page against the whole
        // adapterItems list.
        VideoListUtils.insertAds(adapterItems, videoListBean.data.getRows(), firstPage, refreshFrequency);
        int size = adapterItems.size();
        // An appended page notifies just its range. With 30 items before and 30 rows added, plus 2
        // items if insertAds adds 2, this calls notifyItemRangeInserted(30, 32).
        if (pageIndex == 0) {
            videoAdapter.notifyDataSetChanged();
        } else {
            videoAdapter.notifyItemRangeInserted(startPosition, size - startPosition);
        }
        if (pageIndex == 0) {
            recyclerView.scrollToPosition(0);
        }
        // Once rows are shown to a visible user, both guide flags are set, which stops requestData
        // from sending the extra detail request.
        if (videoList != null && videoList.size() > 0 && getUserVisibleHint()) {
            GuideStore.putBoolean(getActivity(), "NOVICE_GUIDE_1", true);
            GuideStore.putBoolean(getActivity(), "WALLPAGER_GUIDE_1", true);
        }
        pageIndex++;
        loading = false;
    }

    /**
     * Finds the first row whose number equals videoNumber, which must not be null. It opens
     * details with VideoListUtils.subListAround(videoList, i, 30) and the row's index in that
     * sublist, then reports the entry under a label chosen by listType. If no row matches, it does
     * nothing.
     */
    @Override
    public void showError(String videoNumber) {
        for (int i = 0; i < videoList.size(); i++) {
            VideoListBean.DataBean.RowsBean rowsBean = videoList.get(i);
            if (videoNumber.equals(rowsBean.getVideoNumber())) {
                List<VideoListBean.DataBean.RowsBean> newVideoList = VideoListUtils.subListAround(videoList, i, 30);
                VideoDetailsActivity.start(context, newVideoList, VideoListUtils.indexOf(newVideoList, rowsBean), pageIndex, listType, false);
                if (listType == 1) {
                    StatisticsUtils.reportVideoEnterWithCate("call_video_list_page", rowsBean.getVideoType() + "", rowsBean.getVideoNumber(), rowsBean.getTitle(), rowsBean.getCategoryNumber(), "来电");
                }
                if (listType == 2) {
                    StatisticsUtils.reportVideoEnterWithCate("wallpaper_video_list_page", rowsBean.getVideoType() + "", rowsBean.getVideoNumber(), rowsBean.getTitle(), rowsBean.getCategoryNumber(), "壁纸");
                }
                if (listType == 4 || listType == 5) {
                    StatisticsUtils.reportVideoEnterWithCate("call_or_wallpaper_video_more_cate_page", rowsBean.getVideoType() + "", rowsBean.getVideoNumber(), rowsBean.getTitle(), rowsBean.getCategoryNumber(), "分类");
                }
                if (listType == 3) {
                    StatisticsUtils.reportSmallVideoEnter(rowsBean.getVideoType() + "", rowsBean.getVideoNumber(), rowsBean.getTitle(), rowsBean.getCategoryNumber(), "else_cate");
                }
                break;
            }
        }

    }

    /**
     * If rows are already shown, the row goes to the head of both lists right away. Otherwise it
     * only waits in topVideo for the next page-0 load.
     */
    @Override
    public void showVideoRow(VideoListBean.DataBean.RowsBean rowsBean) {
        topVideo = rowsBean;
        if (videoList.size() > 0) {
            videoList.add(0, rowsBean);
            adapterItems.add(0, rowsBean);
            videoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies like state and counters from an updated row into the first row with the same video
     * number, then redraws the whole adapter; events that match no row are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateVideoData(VideoListBean.DataBean.RowsBean event) {
        for (int i = 0; i < videoList.size(); i++) {
            VideoListBean.DataBean.RowsBean rowsBean = videoList.get(i);
            if (event.getVideoNumber().equals(rowsBean.getVideoNumber())) {
                rowsBean.setLikeState(event.isLikeState());
                rowsBean.setForwardNumber(event.getForwardNumber());
                rowsBean.setCollectionNumber(event.getCollectionNumber());
                rowsBean.setView(event.getView());
                videoAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Re-selecting the "首页" tab refreshes types 1 and 2 only while this page is visible; "小视频"
     * refreshes type 3 without that check. autoRefresh then goes through onRefresh and
     * forceLazyLoad.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dblclickRefresh(TabClickEvent event) {
        if (event.tabName.equals("首页")) {
            if ((listType == 1 || listType == 2) && getUserVisibleHint()) {
                recyclerView.scrollToPosition(0);
                mRefreshLayout.autoRefresh();
            }
        } else if (event.tabName.equals("小视频")) {
            if (listType == 3) {
                recyclerView.scrollToPosition(0);
                mRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Reports 1 when the page becomes visible and 2 when it is hidden, for list types 1 and 2
     * only.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (listType == 1) {
                StatisticsUtils.reportCallVideoListView(2);
            } else if (listType == 2) {
                StatisticsUtils.reportWallpaperListView(2);
            }
        } else {
            if (listType == 1) {
                StatisticsUtils.reportCallVideoListView(1);
            } else if (listType == 2) {
                StatisticsUtils.reportWallpaperListView(1);
            }
        }
    }


    /**
     * Retries with the current pageIndex, so after a failed refresh it re-requests page 0.
     */
    @OnClick(R.id.ll_no_network)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_no_network:
                requestData();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down so that no event reaches views that are being
        // released.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
