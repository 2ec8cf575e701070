/*
 * Shows a vertical, one-page-at-a-time feed of videos mixed with draw-feed ads, and plays only the
 * selected page with one shared IjkVideoView that is moved into that page's container. initViews
 * wires the player, controller, adapter and ViewPagerLayoutManager. Page selection starts playback
 * and, near the end of the list, asks the presenter for the next page, whose result comes back
 * through showVideoList. EventBus subscribers apply volume changes, contact picks, ringtone
 * choices, share counts and like updates to entries of the shared dataList, matched by video
 * number. Lifecycle callbacks pause, resume and release the player, and the EventBus registration
 * made in initViews is undone in onDestroyView.
 */
package com.quatatec.zuilaidian.ui.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppDictionaryData;
import com.quatatec.zuilaidian.app.component.FragmentComponent;
import com.quatatec.zuilaidian.base.BaseFragment;
import com.quatatec.zuilaidian.common.CacheCleanListener;
import com.quatatec.zuilaidian.hotfix.ApplicationDelegate;
import com.quatatec.zuilaidian.ui.main.presenter.DiscoveryPresenter;
import com.quatatec.zuilaidian.ui.main.bean.ConstactExtraBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.contract.VideoListView;
import com.quatatec.zuilaidian.ui.main.fragment.index.SetRingMenuFragment;
import com.quatatec.zuilaidian.ui.main.fragment.index.SetShowMenuFragment;
import com.quatatec.zuilaidian.ui.main.fragment.index.SetWallPageFragment;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoListAdapter;
import com.quatatec.zuilaidian.utils.NetWorkUtils;
import com.quatatec.zuilaidian.utils.event.RingSetEvent;
import com.quatatec.zuilaidian.utils.event.ForwardEvent;
import com.quatatec.zuilaidian.utils.CountFormatter;
import com.quatatec.zuilaidian.utils.DialerHelper;
import com.quatatec.zuilaidian.utils.ImageLoader;
import com.quatatec.zuilaidian.utils.ImageUrlUtils;
import com.quatatec.zuilaidian.utils.ShareDialogUtils;
import com.quatatec.zuilaidian.utils.StatisticsUtils;
import com.quatatec.zuilaidian.utils.TiktokVideoController;
import com.quatatec.zuilaidian.utils.ToastUtils;
import com.quatatec.zuilaidian.utils.VideoCacheManager;
import com.quatatec.zuilaidian.utils.VideoListUtils;
import com.quatatec.zuilaidian.utils.callhelper.BooleanCallback;
import com.quatatec.zuilaidian.utils.callhelper.RingtoneHelper;
import com.quatatec.zuilaidian.utils.permission.PermissionDialogHelper;
import com.quatatec.zuilaidian.utils.tikTok.OnViewPagerListener;
import com.quatatec.zuilaidian.utils.tikTok.ViewPagerLayoutManager;
import com.quatatec.zuilaidian.utils.videowall.VideoWallpaper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoveryFragment extends BaseFragment<DiscoveryPresenter> implements VideoListView {
    private static final String TAG = "DiscoveryFragment";

    /**
     * Menu dialogs kept after they are shown; openRingSetting reads setRingMenuFragment to dismiss
     * it if it is still visible.
     */
    SetWallPageFragment setWallPageFragment;
    SetRingMenuFragment setRingMenuFragment;
    /**
     * Fallback source for buildExtraInfo when it is given a null bean.
     */
    VideoListBean.DataBean.RowsBean currentBean;

    @BindView(R.id.discoveryList)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_network)
    LinearLayout ll_no_network;
    @BindView(R.id.rl_close_voice)
    RelativeLayout rlCloseVoice;
    @BindView(R.id.img_close_voice)
    ImageView imgCloseVoice;

    /**
     * One player shared by every page; playVideoAt detaches it from its old parent before adding
     * it to the new container, because a View can have only one parent.
     */
    private IjkVideoView videoView;
    private ViewPagerLayoutManager layoutManager;
    private TiktokVideoController videoController;
    /**
     * currentPosition is the page last reported as selected, while playingPosition is the last
     * video page that was started. Selecting an ad page moves only currentPosition, so both start
     * at 0 and can then differ.
     */
    private int currentPosition;
    private int playingPosition;
    private VideoListAdapter adapter;
    /**
     * Mixed list of RowsBean videos and the ad objects added by insertAds. The adapter is built on
     * this same list, so changes here show after a notify call.
     */
    private List<Object> dataList = new ArrayList<>();

    /**
     * Zero-based page index sent to the presenter; showVideoList treats pageNum 0 as the first
     * page and refreshes the whole adapter.
     */
    private int pageNum;
    private int pageCount = 20;//请求的分页数
    /**
     * Ad placement settings read from config in initViews and passed to insertAds with every page.
     */
    public int startPage;
    public int frequency;
    private boolean firstShow = true;//是否首次显示fragment

    /**
     * Plain-string events from the default bus; strings other than the two checked here are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在 ui 线程执行
    public void onEvent(String event) {
        if (event.equals("VOLUME_CHANGED_ACTION")) {
            forceLazyLoad();
        } else if (event.equals("DiscoveryFragmentshowChangeToolsDialog")) {
            DialerHelper.showCallPermissionDialog((Activity) getActivity(), null);
        }
    }


    /**
     * Applies the app-wide volume flag to the player (full volume or silent) and sets the matching
     * speaker icon. It loads nothing, and the icon is updated even while videoView is still null.
     */
    private void forceLazyLoad() {
        boolean videoVol = ApplicationDelegate.getInstance().getVideoVolTag();
        if (videoView != null) {
            if (videoVol) {
                videoView.setVolume(1, 1);
            } else {
                videoView.setVolume(0, 0);
            }
        }
        imgCloseVoice.setBackgroundResource(videoVol ? R.mipmap.icon_open_voice : R.mipmap.icon_close_voice);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery;
    }

    @Override
    protected void initViews() {
        // Registration must happen before any subscriber can fire; it is paired with unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
        //初始化数据
        startPage = AppDictionaryData.getConfig().adConfig.first - 1;  //推荐页广告 首次展示页
        frequency = AppDictionaryData.getConfig().adConfig.frequency;//推荐页广告 展示频次

        // The player does not exist yet, so at this point only the icon reflects the saved volume
        // flag.
        forceLazyLoad();

        // 利用IjkPlayer也可以使用其他播放器
        videoView = new IjkVideoView(activity);
        //循环播放
        videoView.setLooping(true);

        videoController = new TiktokVideoController(activity);

        videoView.setVideoController(videoController);

        videoView.setPlayOnMobileNetwork(true);
        // onPlaying reports the entry at playingPosition to the presenter, so that entry must be a
        // RowsBean for the cast to hold.
        videoController.setStartPlayCallback(new TiktokVideoController.VideoStartCallback() {
            @Override
            public void onPlaying() {
                ll_no_network.setVisibility(View.GONE);
                presenter.refreshVideo((VideoListBean.DataBean.RowsBean) dataList.get(playingPosition));
            }

            @Override
            public void onPlayError() {

            }

            @Override
            public void onNetworkUnavailable() {
                ll_no_network.setVisibility(View.VISIBLE);
            }

        });
        // The fragment is passed as the view contract, so item actions arrive in the onPlay,
        // onShare and similar overrides below.
        adapter = new VideoListAdapter(context, dataList, this, 0);
        layoutManager = new ViewPagerLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                if (!NetWorkUtils.isConnected()) {
                    ll_no_network.setVisibility(View.VISIBLE);
                } else {
                    ll_no_network.setVisibility(View.GONE);
                    playVideoAt(playingPosition);
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                if (currentPosition == position) {
                    videoView.release();
                }
                videoController.getThumb().setVisibility(View.GONE);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // The controller is reset before the early return, so even a re-selection of the
                // same page clears its state without restarting playback.
                videoController.reset();
                if (currentPosition == position) {
                    return;
                }
                currentPosition = position;
                if (!NetWorkUtils.isConnected()) {
                    ll_no_network.setVisibility(View.VISIBLE);
                } else {
                    ll_no_network.setVisibility(View.GONE);
                    // Ad pages hide the volume button and start no video, and playingPosition
                    // stays on the last video.
                    if (dataList.get(position) instanceof VideoListBean.DataBean.RowsBean) {
                        rlCloseVoice.setVisibility(View.VISIBLE);
                        playVideoAt(position);
                        playingPosition = position;

                        // Prefetches when fewer than five entries remain. For example, with 20
                        // entries, selecting position 16 leaves 4, so pageNum goes from 0 to 1 and
                        // the next page is requested.
                        if ((dataList.size() - position) < 5) {
                            pageNum++;
                            loadVideos();
                        }
                    } else {
                        rlCloseVoice.setVisibility(View.GONE);
                    }
                }
            }
        });
        lazyLoadDelayed(1000);
        setWallpaperCallback();
    }

    @Override
    protected void onLazyLoad() {
        loadVideos();
    }

    private void loadVideos() {
        presenter.loadVideos(pageNum, pageCount);
    }

    @Override
    public Activity tryLazyLoad() {
        return getActivity();
    }

    /**
     * 播放指定位置的视频
     */
    private void playVideoAt(int position) {
        // The cast requires that a RowsBean sits at this position.
        VideoListBean.DataBean.RowsBean bean = (VideoListBean.DataBean.RowsBean) dataList.get(position);
        // The pager shows one full-screen page, so the first attached child is taken as the page
        // for this position; without an R.id.container view nothing is played.
        View itemView = recyclerView.getChildAt(0);//获取recyclerView的第一个item
        FrameLayout frameLayout = itemView.findViewById(R.id.container);
        if (frameLayout != null) {
            videoController.getThumb().setVisibility(View.VISIBLE);
            // The cover, resized to width 720, is shown in the controller's thumbnail until the
            // video renders.
            ImageLoader.loadImage(ImageUrlUtils.resizeImageUrl(bean.getVideoCover(), 720), videoController.getThumb(), 0);
            adapter.startTranslationAnimation(itemView.findViewById(R.id.img_call_up));
            ViewParent parent = videoView.getParent();
            if (parent instanceof FrameLayout) {
                ((FrameLayout) parent).removeView(videoView);
            }
            frameLayout.addView(videoView);
            String videoAddress = bean.getVideoAddress();
            // Playback goes through the video cache proxy, so a URL that has already been fetched
            // can be served from the local cache.
            String proxyUrl = VideoCacheManager.getInstance().getProxy().getProxyUrl(videoAddress);
            videoView.setUrl(proxyUrl);
            videoView.setScreenScale(IjkVideoView.SCREEN_SCALE_CENTER_CROP);
            videoView.start();
            // The player has just started, so the saved volume flag is applied to it again.
            forceLazyLoad();
            StatisticsUtils.reportExplorePlay("2", bean.getVideoNumber(), bean.getTitle(), "", "探索");
        }
    }

    //发现数据
    @Override
    public void showVideoList(VideoListBean t) {
        // Results that arrive when viewCreated is false are dropped.
        if (viewCreated) {
            ll_no_network.setVisibility(View.GONE);
            rlCloseVoice.setVisibility(View.VISIBLE);
            // oldSize is taken before both the append and insertAds, so the inserted range covers
            // the new rows and any ads. For example, 22 entries plus 20 rows and 2 ads gives the
            // range (22, 22).
            int oldSize = dataList.size();
            dataList.addAll(t.data.getRows());
            VideoListUtils.insertAds(dataList, t.data.getRows(), startPage, frequency);
            // Only the first page triggers a full refresh; later pages notify the adapter of the
            // appended range.
            if (pageNum == 0) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeInserted(oldSize, dataList.size() - oldSize);
            }
        }
    }

    @Override
    public void onPlay(VideoListBean.DataBean.RowsBean rowsBean) {
        // Opens the show menu as a child dialog carrying the category, the full bean and the
        // "DiscoveryFragment" origin.
        SetShowMenuFragment setShowMenuFragment1 = new SetShowMenuFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_cat_id", rowsBean.getCategoryNumber());
        bundle.putString("extra_cat_title", "find");
        bundle.putSerializable("extra_video_bean", rowsBean);
        bundle.putString("extra_trans_from", "DiscoveryFragment");
        setShowMenuFragment1.setArguments(bundle);
        showChildFragment(setShowMenuFragment1, "SetShowMenuFragment");
    }

    @Override
    public void onShare(VideoListBean.DataBean.RowsBean rowsBean) {
        // Sends the user to the contacts screen with from "1"; the choice returns as a
        // ConstactExtraBean event that the subscriber below filters on that same value.
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_video_bean", rowsBean);
        bundle.putString("extra_contacts_from", "1");
        navigate("/main/ContactsActivity", bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在 ui 线程执行
    public void onEvent(ConstactExtraBean extraBean) {
        // Every condition must hold, so a pick with no contacts, or one made for another screen,
        // is ignored.
        if (extraBean != null && extraBean.videoBean != null && extraBean.contactsList != null && extraBean.contactsList.size() > 0
                && TextUtils.equals("1", extraBean.from)) {
            SetShowMenuFragment setShowMenuFragment1 = SetShowMenuFragment.newInstance(extraBean.contactsList, extraBean.videoBean, "DiscoveryFragment", extraBean.videoBean.getCategoryNumber(), "find", 0);
            showChildFragment(setShowMenuFragment1, "SetShowMenuFragment");
        }
    }

    /**
     * Builds the fixed-order array type, number, title, category and "find". It falls back to
     * currentBean and gives an empty array when both are null.
     */
    private String[] buildExtraInfo(VideoListBean.DataBean.RowsBean rowsBean) {
        if (rowsBean != null) {
            return new String[]{"" + rowsBean.getVideoType(), rowsBean.getVideoNumber(), rowsBean.getTitle(), rowsBean.getCategoryNumber(), "find"};
        } else if (currentBean != null) {
            return new String[]{"" + currentBean.getVideoType(), currentBean.getVideoNumber(), currentBean.getTitle(), currentBean.getCategoryNumber(), "find"};
        }
        return new String[]{};
    }

    /**
     * 处理来电铃声设置事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在 ui 线程执行
    public void onEvent(RingSetEvent rs) {
        if (rs != null) {
            if (TextUtils.equals("DiscoveryFragment", rs.from)) {
                if (rs.videoBean != null) {//设置video来电铃声
                    BooleanCallback booleanCallback = flag -> openAutoFixCompletion(rs, flag);
                    if (rs.confirmed) {
                        RingtoneHelper.applyVideoRingtone(getActivity(), rs.from, rs.ringMode, rs.ringTarget, rs.videoBean, booleanCallback);
                    } else {
                        DialerHelper.showContinueDialog(getActivity(), () -> checkRingPermission(rs, booleanCallback));
                    }
                    return;
                }
                BooleanCallback booleanCallback =
                        flag -> openRingSetting(rs, flag);
                if (rs.confirmed) {//设置静态来电铃声
                    PermissionDialogHelper.applyRingtone(true, getActivity(), rs.ringTarget, rs.videoNumber, rs.ringTitle, rs.ringAddress, rs.from, booleanCallback);
                } else {
                    DialerHelper.showContinueDialog(getActivity(), () -> checkWallPermission(rs, booleanCallback));
                }
            }
        }
    }

    /**
     * The completion screen opens only if the app is the default dialer; otherwise the
     * call-permission dialog is shown. extra_set_other carries the flag that the ringtone helper
     * reports back.
     */
    private void openAutoFixCompletion(RingSetEvent rs, boolean setothers) {
        if (RingtoneHelper.isDefaultDialer()) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_video_number", rs.videoBean.getVideoNumber());
            bundle.putString("extra_trans_from", rs.from);
            bundle.putBoolean("extra_set_other", setothers);
            bundle.putStringArray("extra_info", buildExtraInfo(rs.videoBean));
            bundle.putString("extra_what", "extra_what_ring");
            ARouter.getInstance().build("/fix/AutoFixCompleteActivity").with(bundle).navigation();
        } else {
            DialerHelper.showCallPermissionDialog((Activity) getActivity(), null);
        }
    }

    /**
     * Runs the same video ringtone apply call as the confirmed path, after the user continues in
     * the dialog.
     */
    private void checkRingPermission(RingSetEvent rs, BooleanCallback booleanCallback) {
        RingtoneHelper.applyVideoRingtone(getActivity(), rs.from, rs.ringMode, rs.ringTarget, rs.videoBean, booleanCallback);
    }

    private void openRingSetting(RingSetEvent rs, boolean setothers) {
        // Exceptions from dismissing the menu are swallowed, so the completion screen still opens.
        try {
            if (setRingMenuFragment != null && setRingMenuFragment.isVisible()) {
                setRingMenuFragment.dismiss();
            }
        } catch (Exception ignored) {
        }
        Bundle bundle = new Bundle();
        bundle.putString("extra_video_number", rs.videoNumber);
        bundle.putString("extra_trans_from", rs.from);
        bundle.putBoolean("extra_set_other", setothers);
        bundle.putBoolean("extra_set_ring", true);
        // This is reached only from the static-ringtone branch, where videoBean is null, so the
        // extra info comes from currentBean or is empty.
        bundle.putStringArray("extra_info", buildExtraInfo(rs.videoBean));
        bundle.putString("extra_what", "extra_what_ring");
        ARouter.getInstance().build("/fix/AutoFixCompleteActivity").with(bundle).navigation();
    }

    /**
     * Performs the same static ringtone apply call as the confirmed path, after the continue
     * dialog.
     */
    private void checkWallPermission(RingSetEvent rs, BooleanCallback booleanCallback) {
        PermissionDialogHelper.applyRingtone(true, getActivity(), rs.ringTarget, rs.videoNumber, rs.ringTitle, rs.ringAddress, rs.from, booleanCallback);
    }

    @Override
    public void onCollect(VideoListBean.DataBean.RowsBean rowsBean) {
        // Opens the share dialog tagged "DiscoveryFragment", the same tag that the ForwardEvent
        // subscriber filters on.
        ShareDialogUtils.showShareDialog(getActivity(), rowsBean.getVideoNumber(), "DiscoveryFragment", "分享到", rowsBean, 0);
    }

    @Override
    public void onDownload(VideoListBean.DataBean.RowsBean rowsBean) {
        // Sends a like when the bean's like state is true; otherwise it cancels the like.
        if (rowsBean.isLikeState()) {
            presenter.likeVideo(rowsBean);
        } else {
            presenter.cancelLike(rowsBean);
        }
    }

    // The presenter's report that the ringtone was recorded on the server.
    @Override
    public void onReport(VideoListBean.DataBean.RowsBean rowsBean) {

    }

    //接收到分享成功的事件
    @Subscribe(threadMode = ThreadMode.MAIN)//在 ui 线程执行
    public void onEvent(ForwardEvent rs) {
        // Every entry with a matching number is counted up and reported, because the loop does not
        // stop at the first match. The count text is written to the first attached child, which is
        // the visible page.
        if (rs.from.equals("DiscoveryFragment")) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i) instanceof VideoListBean.DataBean.RowsBean) {
                    VideoListBean.DataBean.RowsBean rowsBean = (VideoListBean.DataBean.RowsBean) dataList.get(i);
                    if (rowsBean.getVideoNumber().equals(rs.videoNumber)) {
                        rowsBean.setForwardNumber(rowsBean.getForwardNumber() + 1);
                        View itemView = recyclerView.getChildAt(0);
                        TextView tv_share_number = itemView.findViewById(R.id.tv_share_number);
                        if (tv_share_number != null) {
                            tv_share_number.setText("" + CountFormatter.formatCount(rowsBean.getForwardNumber()));
                        }
                        presenter.shareVideo3(rowsBean);
                    }
                }
            }
        }
    }

    @Override
    public void onComment(VideoListBean.DataBean.RowsBean rowsBean) {
        // The share-count view on the visible page is updated only when the given bean matches the
        // video at playingPosition.
        if (dataList.get(playingPosition) instanceof VideoListBean.DataBean.RowsBean) {
            VideoListBean.DataBean.RowsBean bean = (VideoListBean.DataBean.RowsBean) dataList.get(playingPosition);
            if (rowsBean.getVideoNumber().equals(bean.getVideoNumber())) {
                View itemView = recyclerView.getChildAt(0);
                TextView tv_comment_number = itemView.findViewById(R.id.tv_share_number);
                if (tv_comment_number != null) {
                    tv_comment_number.setText("" + CountFormatter.formatCount(rowsBean.getForwardNumber()));
                }
            }
        }
    }

    /**
     * 更新点赞状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在 ui 线程执行
    public void updateVideoData2(VideoListBean.DataBean.RowsBean rowsBean) {
        for (int i = 0; i < dataList.size(); i++) {
            Object video = dataList.get(i);
            if (video instanceof VideoListBean.DataBean.RowsBean) {
                VideoListBean.DataBean.RowsBean bean = (VideoListBean.DataBean.RowsBean) video;
                if (rowsBean.getVideoNumber().equals(bean.getVideoNumber())) {
                    bean.setLikeState(rowsBean.isLikeState());
                    bean.setCollectionNumber(rowsBean.getCollectionNumber());
                    // The visible page's views are updated in place without a rebind; the lookups
                    // are null-checked in case the visible page is an ad.
                    View itemView = recyclerView.getChildAt(0);
                    TextView tv_like_number = itemView.findViewById(R.id.tv_like_number);
                    if (tv_like_number != null) {
                        tv_like_number.setText("" + CountFormatter.formatCount(bean.getCollectionNumber()));
                    }
                    ImageView imgLikeState = itemView.findViewById(R.id.img_likeState);
                    if (imgLikeState != null) {
                        imgLikeState.setBackgroundResource((bean.isLikeState() ? R.mipmap.icon_like_video : R.mipmap.icon_unlike));
                    }
                    return;
                }
            }
        }
    }

    private void setWallpaperCallback() {
        // The wallpaper callback reads currentPosition when the user confirms, so it applies to
        // the page shown at that moment. The success toast is shown even when that page is an ad.
        VideoWallpaper.setCallback(new CacheCleanListener() {
            @Override
            public void onConfirm() {
                Object video = dataList.get(currentPosition);
                if (video instanceof VideoListBean.DataBean.RowsBean) {
                    presenter.setAsWallpaper((VideoListBean.DataBean.RowsBean) video);
                }
                ToastUtils.show("设置壁纸成功");
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onFollow(VideoListBean.DataBean.RowsBean rowsBean) {
        // Opens the completion screen in wallpaper mode with the bean's extra info.
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_set_wall", true);
        bundle.putStringArray("extra_info", buildExtraInfo(rowsBean));
        bundle.putString("extra_what", "extra_what_wall");
        ARouter.getInstance().build("/fix/AutoFixCompleteActivity").with(bundle).navigation();
    }

    /**
     * 设置来电壁纸
     */
    @Override
    public void onDelete(VideoListBean.DataBean.RowsBean rowsBean) {
        //设置来电壁纸
        setWallPageFragment = SetWallPageFragment.newInstance(-1, rowsBean.getVideoNumber(), rowsBean.getTitle(), rowsBean.getVideoAddress(),
                rowsBean.getCategoryNumber(), "", "", "DiscoveryFragment", "");
        // A fixed tag lets showChildFragment replace an earlier copy of this dialog.
        showChildFragment(setWallPageFragment, "SetWallPageFragment_discovery");
        StatisticsUtils.reportExploreSetWallpaper("" + rowsBean.getVideoType(), rowsBean.getVideoNumber(), rowsBean.getTitle(), rowsBean.getVideoSource(), "探索");
    }

    /**
     * 设置来电铃声
     */
    @Override
    public void onMore(VideoListBean.DataBean.RowsBean rowsBean) {
        //设置来电铃声
        setRingMenuFragment = SetRingMenuFragment.newInstance(-1, rowsBean.getVideoNumber(), rowsBean.getTitle(), rowsBean.getVideoAddress(), "DiscoveryFragment",
                rowsBean.getCategoryNumber(), "", "", "");
        // Like the wallpaper dialog, a fixed tag lets a repeat tap replace the previous ring menu.
        showChildFragment(setRingMenuFragment, "SetRingMenuFragment_discovery");
        StatisticsUtils.reportExploreSetRing("" + rowsBean.getVideoType(), rowsBean.getVideoNumber(), rowsBean.getTitle(), rowsBean.getVideoSource(), "探索");
    }

    @OnClick({R.id.rl_close_voice, R.id.ll_no_network})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_close_voice:
                // Flips the global volume flag. The icon uses the old value, so turning sound off
                // shows the closed-speaker icon.
                boolean vol = ApplicationDelegate.getInstance().getVideoVolTag();
                if (vol) {
                    ApplicationDelegate.getInstance().setVideoVolTag(false);
                    videoView.setVolume(0, 0.f);
                    ToastUtils.show("已静音");
                } else {
                    ApplicationDelegate.getInstance().setVideoVolTag(true);
                    videoView.setVolume(1, 1.f);
                }
                imgCloseVoice.setBackgroundResource((vol ? R.mipmap.icon_close_voice : R.mipmap.icon_open_voice));
                // Skips reporting when playingPosition is past the end. For example, an empty list
                // gives -1 < 0.
                if (dataList.size() - 1 < playingPosition) {
                    return;
                }
                VideoListBean.DataBean.RowsBean rowsBean = (VideoListBean.DataBean.RowsBean) dataList.get(playingPosition);
                // The report call depends on whether the adapter says an ad is visible.
                if (adapter.hasAdVisible()) {
                    StatisticsUtils.reportPreviewHorn("" + rowsBean.getVideoType(), rowsBean.getVideoNumber(), rowsBean.getTitle(), rowsBean.getVideoSource(), rowsBean.getCategoryNumber(), 0);
                } else {
                    StatisticsUtils.reportHornClick("" + rowsBean.getVideoType(), rowsBean.getVideoNumber(), rowsBean.getTitle(), rowsBean.getVideoSource(), rowsBean.getCategoryNumber(), 0);
                }
                break;
            case R.id.ll_no_network://无网络点击刷新
                // With no data, the tap retries the first page load. Otherwise it refreshes the
                // banner and either restarts the selected video or rebinds the selected ad page.
                if (dataList.size() == 0) {
                    loadVideos();
                } else {
                    if (!NetWorkUtils.isConnected()) {
                        ll_no_network.setVisibility(View.VISIBLE);
                    } else {
                        ll_no_network.setVisibility(View.GONE);
                    }
                    if (dataList.get(currentPosition) instanceof VideoListBean.DataBean.RowsBean) {
                        rlCloseVoice.setVisibility(View.VISIBLE);
                        // Releasing first makes playVideoAt start the video fresh rather than
                        // continue a failed session.
                        videoView.release();
                        playVideoAt(currentPosition);
                        playingPosition = currentPosition;
                    } else {
                        rlCloseVoice.setVisibility(View.GONE);
                        adapter.notifyItemChanged(currentPosition);
                    }

                }
                break;
        }
    }

    /**
     * Shows a dialog as a child fragment. commitAllowingStateLoss lets this run after state is
     * saved, at the cost that the change may be lost on restore, and any exception is logged and
     * swallowed.
     */
    public void showChildFragment(DialogFragment childFragment, String tag) {
        try {
            android.support.v4.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // An earlier dialog with the same tag is removed so repeated taps do not stack copies.
            // That removal is committed on its own transaction; the add runs on a second
            // transaction.
            Fragment prevFragment = getChildFragmentManager().findFragmentByTag(tag);
            if (prevFragment != null) {
                getChildFragmentManager().beginTransaction().remove(prevFragment).commitAllowingStateLoss();
            }
            transaction.addToBackStack(null);
            getChildFragmentManager().beginTransaction()
                    .add(childFragment, tag)
                    .commitAllowingStateLoss();

        } catch (Exception e) {
            Log.e("444", e.getMessage());
        }
    }

    @Override
    public void showNetworkError() {
        // Called for failed loads; it shows the retry banner and hides the volume button.
        ll_no_network.setVisibility(View.VISIBLE);
        rlCloseVoice.setVisibility(View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            forceLazyLoad();
            if (firstShow) {
                firstShow = false;
            }
        }
        if (dataList.size() > 0) {
            // The list is non-empty here, so currentPosition, which starts at 0, indexes a real
            // entry.
            Object rowsBean = dataList.get(currentPosition);
            if (rowsBean instanceof VideoListBean.DataBean.RowsBean) {
                //通知播放器暂停或开始
                if (!hidden) {
                    VideoListBean.DataBean.RowsBean bean = (VideoListBean.DataBean.RowsBean) rowsBean;
                    StatisticsUtils.reportExploreDetailView("" + bean.getVideoType(), bean.getVideoNumber(), bean.getTitle(), bean.getVideoSource(), "探索");
                }
                if (videoController != null) {
                    videoController.setPaused(hidden);
                    videoController.reset();
                }
            } else if (rowsBean instanceof TTDrawFeedAd) {
                updateAdView(hidden);
            }
        }
        if (!NetWorkUtils.isConnected()) {
            ll_no_network.setVisibility(View.VISIBLE);
        } else {
            ll_no_network.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when the fragment is visible and has data. A video is resumed with the
        // volume flag applied around the resume call, and an ad page is rebound. The screen
        // wake-up call runs in every case.
        if (!isHidden() && dataList.size() > 0) {
            Object rowsBean = dataList.get(currentPosition);
            if (rowsBean instanceof VideoListBean.DataBean.RowsBean) {
                forceLazyLoad();
                videoView.resume();
                forceLazyLoad();
            } else if (rowsBean instanceof TTDrawFeedAd) {
                adapter.notifyItemChanged(currentPosition);
            }
        }
        RingtoneHelper.wakeUpScreen(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the video and clears any ad view while the fragment is off screen.
        videoView.pause();
        updateAdView(true);
    }

    /**
     * Pausing removes the ad's views from its root; resuming calls notifyItemChanged so the
     * adapter builds the ad view again.
     */
    private void updateAdView(boolean pause) {
        if (dataList.size() > 0 && dataList.get(currentPosition) instanceof TTDrawFeedAd) {
            View itemView = recyclerView.getChildAt(0);
            if (pause) {
                RelativeLayout relativeLayout = itemView.findViewById(R.id.root_view);
                relativeLayout.removeAllViews();
            } else {
                adapter.notifyItemChanged(currentPosition);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Frees the player and removes the bus subscription, so no event reaches views that no
        // longer exist.
        super.onDestroyView();
        videoView.release();
        videoController.reset();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setFragmentComponent(FragmentComponent fragmentComponent) {
        // Injects the presenter and other dependencies for this fragment.
        fragmentComponent.injectDiscoveryFragment(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to VideoWallpaper, which reacts to the wallpaper request code.
        VideoWallpaper.handleActivityResult(getActivity(), requestCode);
    }

}
