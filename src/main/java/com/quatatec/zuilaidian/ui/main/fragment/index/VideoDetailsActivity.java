/*
 * Shows a vertically paged, full-screen feed of videos with ads placed between them, and plays one
 * shared IjkVideoView on whichever page is selected. The launching screen passes a list of rows, a
 * start position, a page number and a listType through the intent. initData merges in the ads,
 * finds the start row again, then wires up the player, its controller and the pager listener. Each
 * page change moves the player into that page's container, reports statistics, and asks the
 * presenter for the next page when the list is near its end; showVideoListItems appends the
 * results. Adapter callbacks open dialog fragments or other screens, and their results come back
 * as EventBus events, which stay subscribed from initData until onDestroy. finish may first show a
 * full-screen ad, based on a persisted back-press counter.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.umeng.socialize.UMShareAPI;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppDictionaryData;
import com.quatatec.zuilaidian.app.component.ActivityComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.common.CacheCleanListener;
import com.quatatec.zuilaidian.hotfix.ApplicationDelegate;
import com.quatatec.zuilaidian.ui.main.contract.VideoDetailView;
import com.quatatec.zuilaidian.ui.main.presenter.VideoDetailsPresenter;
import com.quatatec.zuilaidian.ui.main.bean.ConstactExtraBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoDetailBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.widget.GuideStore;
import com.quatatec.zuilaidian.utils.DeviceUtils;
import com.quatatec.zuilaidian.utils.CountFormatter;
import com.quatatec.zuilaidian.utils.ImageLoader;
import com.quatatec.zuilaidian.utils.ImageUrlUtils;
import com.quatatec.zuilaidian.utils.NetWorkUtils;
import com.quatatec.zuilaidian.utils.VideoCacheManager;
import com.quatatec.zuilaidian.utils.permission.PermissionDialogHelper;
import com.quatatec.zuilaidian.utils.ShareDialogUtils;
import com.quatatec.zuilaidian.utils.StatisticsUtils;
import com.quatatec.zuilaidian.utils.TiktokVideoController;
import com.quatatec.zuilaidian.utils.ToastUtils;
import com.quatatec.zuilaidian.utils.VideoListUtils;
import com.quatatec.zuilaidian.utils.event.ForwardEvent;
import com.quatatec.zuilaidian.utils.event.NoviceGuideEvent;
import com.quatatec.zuilaidian.utils.event.RingSetEvent;
import com.quatatec.zuilaidian.utils.callhelper.BooleanCallback;
import com.quatatec.zuilaidian.utils.callhelper.RingtoneHelper;
import com.quatatec.zuilaidian.utils.DialerHelper;
import com.quatatec.zuilaidian.utils.tikTok.OnViewPagerListener;
import com.quatatec.zuilaidian.utils.tikTok.ViewPagerLayoutManager;
import com.quatatec.zuilaidian.utils.videowall.VideoWallpaper;
import com.quatatec.zuilaidian.widget.statusbar.StatusBarHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the VideoDetailView for VideoDetailsPresenter and as the listener for the per-item
 * buttons, because initData passes this activity to the adapter.
 */
public class VideoDetailsActivity extends BaseActivity<VideoDetailsPresenter> implements VideoDetailView {

    /**
     * Passed to SetWallPageFragment in onDelete as the source tag.
     */
    private static final String DISCOVERY_FRAGMENT_TAG = "DiscoveryFragment";

    @BindView(R.id.discoveryList)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_network)
    LinearLayout ll_no_network;
    @BindView(R.id.rl_close_voice)
    RelativeLayout rlCloseVoice;
    @BindView(R.id.img_close_voice)
    ImageView imgCloseVoice;

    private ViewPagerLayoutManager layoutManager;
    private VideoListAdapter adapter;
    private IjkVideoView player;
    private TiktokVideoController videoController;
    /**
     * Position of the page now selected in items. It can point at an ad, so every use checks the
     * element type before casting.
     */
    private int currentIndex;
    /**
     * Position of the last row handed to the player. It changes only when a row is played, so it
     * stays on the previous video while an ad page is shown. The casts in onViewClicked, onComment
     * and finish rely on this.
     */
    private int playingIndex;
    /**
     * Page number for the next presenter request. It is incremented before each call to
     * initInjector.
     */
    private int pageNum;
    /**
     * Selects which presenter query initInjector runs and which statistics events are sent: 1 and
     * 2 are home video types, 3 small videos, 4 tags, 5 categories, 6 favorites.
     */
    private int listType;
    /**
     * Mixed list of RowsBean rows and ad objects. The adapter is given this same list reference,
     * so every change here is followed by a notify call.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Zero-based ad position and ad spacing read from the draw-ad config in initData. Both are
     * passed to VideoListUtils.insertAds for the first list and for every later page.
     */
    public int pageFirst;
    public int pageFrequency;
    private com.app.hubert.guide.core.Controller guideHelper;
    /**
     * Cleared and set by NoviceGuideEvent; onBackPressed ignores back presses while this is false.
     */
    boolean backEnabled = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoviceGuideEvent event) {
        // Events of type 4 leave the back-press state untouched; every other type copies its
        // canGoBack value.
        if (event.type != 4) {
            backEnabled = event.canGoBack;
        }
    }

    /**
     * Back press is dropped entirely while a guide has disabled it.
     */
    @Override
    public void onBackPressed() {
        if (backEnabled) {
            super.onBackPressed();
        }
    }

    /**
     * Rows requested per page in every initInjector query.
     */
    private int pageSize = 20;
    private String tagNumber;
    private String tagName;
    private boolean isThree;

    /**
     * Launches without a tag. The empty strings make initData derive tagNumber and tagName from
     * listType.
     */
    public static void start(Context context, List<VideoListBean.DataBean.RowsBean> items, int currentIndex, int pageNum, int listType, boolean isThree) {
        Intent intent = buildIntent(context, items, currentIndex, pageNum, listType, "", "", isThree);
        context.startActivity(intent);
    }

    public static void startWithTags(Context context, List<VideoListBean.DataBean.RowsBean> items, int currentIndex, int pageNum, int listType, String tagNumber, String tagName, boolean isThree) {
        Intent intent = buildIntent(context, items, currentIndex, pageNum, listType, tagNumber, tagName, isThree);
        context.startActivity(intent);
    }

    /**
     * The list is cast to Serializable, and initData casts it back to ArrayList. Callers therefore
     * need to pass an ArrayList, or one of the casts throws. The extra keys must match the ones
     * read in initData.
     */
    private static Intent buildIntent(Context context, List<VideoListBean.DataBean.RowsBean> items, int currentIndex, int pageNum, int listType, String tagNumber, String tagName, boolean isThree) {
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        intent.putExtra("videoList", (Serializable) items);
        intent.putExtra("pageNum", pageNum);
        intent.putExtra("listType", listType);
        intent.putExtra("position", currentIndex);
        intent.putExtra("tagNumber", tagNumber);
        intent.putExtra("tagName", tagName);
        intent.putExtra("isThree", isThree);
        return intent;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_details;
    }

    @Override
    protected void setupStatusBar() {
        super.setupStatusBar();
        // Applies this screen's own status bar flags after the base setup.
        StatusBarHelper.setStatusBar(this, true, false);
    }

    @Override
    protected void initData() {
        // Registered first so the ring, forward, contact and guide events that the dialogs opened
        // from this screen post are received. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        pageNum = intent.getIntExtra("pageNum", 0);
        listType = intent.getIntExtra("listType", 1);
        currentIndex = intent.getIntExtra("position", 0);
        tagNumber = intent.getStringExtra("tagNumber");
        tagName = intent.getStringExtra("tagName");
        isThree = intent.getBooleanExtra("isThree", false);

        // With no tag given, tagNumber becomes listType as text. For example, listType 2 gives "2"
        // together with its fixed label. Types other than 1 and 2 keep the tagName they received,
        // which is empty when launched through start.
        if (TextUtils.isEmpty(tagNumber)) {
            tagNumber = listType + "";
            if (listType == 1) {
                tagName = "来电";
            } else if (listType == 2) {
                tagName = "壁纸";
            }
        }

        // The raw rows are kept apart from items, because the position search below needs the
        // original index of the start video.
        List<VideoListBean.DataBean.RowsBean> rows = (ArrayList<VideoListBean.DataBean.RowsBean>) getIntent().getSerializableExtra("videoList");
        if (rows != null) {
            items.addAll(rows);
        }
        // Converts the one-based config value to an index; a configured first of 3 gives pageFirst
        // 2.
        pageFirst = AppDictionaryData.getConfig().drawAdConfig.first - 1;
        pageFrequency = AppDictionaryData.getConfig().drawAdConfig.frequency;

        // 按配置在列表中插入广告
        VideoListUtils.insertAds(items, rows, pageFirst, pageFrequency);

        // 插入广告后重新定位当前视频
        for (int i = 1; i < items.size(); i++) {
            // Ads shift the rows, so the start video is found again by video number, searching
            // from index 1. For example, rows [A,B,C] with position 1 and an ad inserted at index
            // 1 give items [A,ad,B,C]; B is found at 2, so currentIndex and playingIndex both
            // become 2. If no later row matches, currentIndex keeps its intent value and
            // playingIndex stays 0.
            Object object = items.get(i);
            if (object instanceof VideoListBean.DataBean.RowsBean) {
                if (((VideoListBean.DataBean.RowsBean) items.get(i)).getVideoNumber().equals(rows.get(currentIndex).getVideoNumber())) {
                    currentIndex = i;
                    playingIndex = i;
                    break;
                }
            }
        }

        // The player does not exist yet, so this call only sets the mute icon from the stored
        // flag.
        refreshVolumeIcon();
        registerWallpaperCallback();
        // One player instance is reused for every page; playVideo detaches it and attaches it to
        // the selected page's container.
        player = new IjkVideoView(context);
        player.setLooping(true);
        videoController = new TiktokVideoController(context);
        player.setVideoController(videoController); // 设置控制器
        player.setPlayOnMobileNetwork(true);
        // 设置视频画面缩放模式
        player.setScreenScale(5);
        //开始播放
        videoController.setStartPlayCallback(new TiktokVideoController.VideoStartCallback() {
            @Override
            public void onPlaying() {
                // Playback actually starting shows the network is back, so the offline banner is
                // hidden here.
                ll_no_network.setVisibility(View.GONE);
                try {
                    // Reports the play to the presenter. A failed cast or lookup is caught and
                    // printed, so it cannot stop playback.
                    presenter.playVideo((VideoListBean.DataBean.RowsBean) items.get(playingIndex));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNetworkUnavailable() {
                // The controller reports the lost connection, and the banner then lets the user
                // retry through onViewClicked.
                ll_no_network.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPlayError() {

            }
        });

        // The adapter gets this activity as its callback target for onPlay, onShare, onMore and
        // the other item actions.
        adapter = new VideoListAdapter(context, items, this, listType);
        layoutManager = new ViewPagerLayoutManager(context, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Jumps straight to the relocated start video, so the first layout shows the page the user
        // tapped.
        recyclerView.scrollToPosition(currentIndex);

        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // The first play waits until the pager has laid out its first page, because
                // playVideo looks up the container on child 0. When offline, only the banner is
                // shown and nothing plays.
                if (!NetWorkUtils.isConnected()) {
                    ll_no_network.setVisibility(View.VISIBLE);
                    return;
                } else {
                    ll_no_network.setVisibility(View.GONE);
                }

                try {
                    playVideo((VideoListBean.DataBean.RowsBean) items.get(playingIndex));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Releases the player only when the page leaving the screen is the current one.
                // The cover thumbnail is hidden whenever any page is released.
                if (currentIndex == position) {
                    player.release();
                }
                videoController.getThumb().setVisibility(View.GONE);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Cancels the controller's pending loading before anything else, even when the
                // same page is selected again.
                videoController.cancelPendingLoading();

                // Selecting the current page again is a no-op.
                if (currentIndex == position) {
                    return;
                }

                if (!NetWorkUtils.isConnected()) {
                    ll_no_network.setVisibility(View.VISIBLE);
                    return;
                } else {
                    ll_no_network.setVisibility(View.GONE);
                }

                Object object = items.get(position);

                // For a row, the swipe is reported before currentIndex moves, because reportSwipe
                // compares the new position with the old currentIndex to find the direction.
                if (items.get(position) instanceof VideoListBean.DataBean.RowsBean) {
                    VideoListBean.DataBean.RowsBean item = (VideoListBean.DataBean.RowsBean) object;
                    rlCloseVoice.setVisibility(View.VISIBLE);
                    reportSwipe(position, item);
                    currentIndex = position;
                    playVideo(item);
                    playingIndex = position;
                    // 接近列表末尾时加载下一页
                    if (items.size() - position < 5) {
                        // Prefetches when fewer than 5 items remain from this position. With 20
                        // items, selecting position 16 leaves 4, so the next page is requested.
                        // Each row selected inside that tail requests another page number.
                        pageNum += 1;
                        initInjector();
                    }
                } else {
                    // An ad page moves currentIndex but leaves playingIndex on the last video, and
                    // hides the mute button.
                    currentIndex = position;
                    rlCloseVoice.setVisibility(View.GONE);
                }
            }
        });

        // For the tags list, the next page is requested as soon as setup runs instead of waiting
        // for the user to near the end.
        if (listType == 4) {
            pageNum = pageNum + 1;
            initInjector();
        }

        // The entry statistics use the row at playingIndex, so this cast expects the start item to
        // be a video.
        VideoListBean.DataBean.RowsBean rowsBean = (VideoListBean.DataBean.RowsBean) items.get(playingIndex);
        // Small-video entry sends three events: a view, a detail view and a play.
        if (listType == 3) {
            StatisticsUtils.reportSmallVideoView(rowsBean.getVideoNumber(), rowsBean.getTitle());
            StatisticsUtils.reportSmallDetailView(rowsBean.getVideoType() + "", rowsBean.getVideoNumber(), rowsBean.getTitle(), rowsBean.getVideoSource(), "小视频");
            StatisticsUtils.reportSmallVideoPlay(rowsBean.getVideoType() + "", rowsBean.getVideoNumber(), rowsBean.getTitle(), rowsBean.getVideoSource(), "小视频");
        }
        if (listType == 2) { //壁纸页操作
            StatisticsUtils.reportWallpaperDetailView(rowsBean.getVideoType() + "", rowsBean.getVideoNumber(), rowsBean.getTitle(), rowsBean.getVideoSource(), "壁纸");
        } else if (listType == 1) { //来电页操作
            StatisticsUtils.reportCallDetailView(rowsBean.getVideoType() + "", rowsBean.getVideoNumber(), rowsBean.getTitle(), rowsBean.getVideoSource(), "来电");
        }

        // Every listType reports the generic detail view, with the row's category number.
        StatisticsUtils.reportVideoDetailView(rowsBean.getVideoType() + "", rowsBean.getVideoNumber(), rowsBean.getTitle(), rowsBean.getVideoSource(), rowsBean.getCategoryNumber());

        if (rows != null && rows.size() > 0) {
            VideoListBean.DataBean.RowsBean rowsBeanFirst = rows.get(0);
            // Category entry is reported with the first row of the list that was passed in, not
            // with the start row.
            if (listType == 5) {
                StatisticsUtils.reportMoreCateVideoEnter(rowsBeanFirst.getVideoType() + "", rowsBeanFirst.getVideoNumber(), rowsBeanFirst.getTitle(), rowsBeanFirst.getVideoSource(), rowsBeanFirst.getCategoryNumber(), listType);
            }
        }
        if (listType == 5) {
            // Reports the detail view with value 1; onDestroy reports the matching 2 for the same
            // list type.
            StatisticsUtils.reportMoreCateDetailView(1);
        }
    }

    private void playVideo(VideoListBean.DataBean.RowsBean item) {
        // Uses child 0 as the current page, which assumes the pager lays out only the selected
        // page. playVideo, onEvent(ForwardEvent) and onComment all depend on this.
        View itemView = recyclerView.getChildAt(0);
        // A page without a container view plays nothing, and no statistics are sent.
        FrameLayout container = itemView.findViewById(R.id.container);
        if (null != container) {
            videoController.getThumb().setVisibility(View.VISIBLE);
            // Shows the cover, resized to width 720, in the controller's thumbnail until video
            // frames arrive.
            ImageLoader.loadImage(ImageUrlUtils.resizeImageUrl(item.getVideoCover(), 720), videoController.getThumb(), 0);

            adapter.startTranslationAnimation(itemView.findViewById(R.id.img_call_up));

            // A view can have only one parent, and addView throws if the player is still attached
            // to the previous page's container.
            ViewParent viewParent = player.getParent();
            if (viewParent instanceof FrameLayout) {
                ((FrameLayout) viewParent).removeView(player);
            }
            container.addView(player);
            String video = item.getVideoAddress();
            // The address is routed through the cache proxy, so replaying or scrolling back can
            // use cached data.
            String url = VideoCacheManager.getInstance().getProxy().getProxyUrl(video);
            player.setUrl(url);
            player.setScreenScale(5);
            player.start();
            // Applies the stored mute setting to the newly started stream.
            refreshVolumeIcon();
            // Types 1 and 5 both send the call-play event, told apart by the listType argument.
            // Types 3, 4 and 6 fall through to the generic video-play event.
            if (listType == 2) { //壁纸页进入，取分类Id和分类名
                StatisticsUtils.reportWallpaperPlay(item.getVideoType() + "", item.getVideoNumber(), item.getTitle(), tagNumber, tagName);
            } else if (listType == 1) { //来电进入，取分类Id和分类名
                StatisticsUtils.reportCallPlay(item.getVideoType() + "", item.getVideoNumber(), item.getTitle(), tagNumber, tagName, listType);
            } else if (listType == 5) {
                StatisticsUtils.reportCallPlay(item.getVideoType() + "", item.getVideoNumber(), item.getTitle(), tagNumber, tagName, listType);
            } else {
                StatisticsUtils.reportVideoPlay(item.getVideoType() + "", item.getVideoNumber(), item.getTitle(), tagNumber, tagName);
            }
        }
    }

    /**
     * Only issues the request for the current pageNum; showVideoListItems appends whatever page
     * the view receives. A listType outside 1 to 6 requests nothing.
     */
    private void initInjector() {
        if (listType == 1) {
            presenter.loadHomeVideos(pageNum, pageSize, 1);
        } else if (listType == 2) {
            presenter.loadHomeVideos(pageNum, pageSize, 2);
        } else if (listType == 3) {
            presenter.loadVideoSmallList(pageNum, pageSize);
        } else if (listType == 4) {
            presenter.loadVideoTags(tagNumber, pageNum, pageSize);
        } else if (listType == 5) {
            presenter.loadVideoCategories(tagNumber, pageNum, pageSize);
        } else if (listType == 6) {
            presenter.loadMyFavorites(pageNum, pageSize);
        }

    }

    @OnClick({R.id.rl_close_voice, R.id.rl_back, R.id.ll_no_network})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Retry: refreshes the banner from the connection state, then replays the current page
            // whatever that state was.
            case R.id.ll_no_network:
                if (!NetWorkUtils.isConnected()) {
                    ll_no_network.setVisibility(View.VISIBLE);
                } else {
                    ll_no_network.setVisibility(View.GONE);
                }

                if ((items.get(currentIndex)) instanceof VideoListBean.DataBean.RowsBean) {
                    rlCloseVoice.setVisibility(View.VISIBLE);
                    // Releases the player first so start begins again with the page's URL instead
                    // of resuming the old state.
                    player.release();
                    playVideo((VideoListBean.DataBean.RowsBean) items.get(currentIndex));
                    playingIndex = currentIndex;
                    // Uses the same prefetch rule as onPageSelected: fewer than 5 items left from
                    // currentIndex requests the next page.
                    if (items.size() - currentIndex < 5) {
                        pageNum += 1;
                        initInjector();
                    }
                } else {
                    // On an ad page there is no video to restart, so the item is rebound and the
                    // ad loads again.
                    rlCloseVoice.setVisibility(View.GONE);
                    adapter.notifyItemChanged(currentIndex);
                }
                break;
            case R.id.rl_close_voice:
                // A true flag means sound on. The flag is flipped, the volume set to match, and a
                // toast is shown only when muting.
                boolean volTag = ApplicationDelegate.getInstance().getVideoVolTag();
                if (volTag) {
                    ApplicationDelegate.getInstance().setVideoVolTag(false);
                    player.setVolume(0, 0);
                    ToastUtils.show("已静音");
                } else {
                    ApplicationDelegate.getInstance().setVideoVolTag(true);
                    player.setVolume(1, 1);
                }
                // After the flip, the new state is !volTag, so the open-voice icon appears when
                // sound was just turned on.
                imgCloseVoice.setBackgroundResource(!volTag ? R.mipmap.icon_open_voice : R.mipmap.icon_close_voice);
                VideoListBean.DataBean.RowsBean rowsBean = (VideoListBean.DataBean.RowsBean) items.get(playingIndex);
                // The same tap is reported under a different event depending on whether the
                // adapter says an ad is visible.
                if (adapter.hasAdVisible()) {
                    StatisticsUtils.reportPreviewHorn(rowsBean.getVideoType() + "", rowsBean.getVideoNumber(), rowsBean.getTitle(), rowsBean.getVideoSource(), rowsBean.getCategoryNumber(), listType);
                } else {
                    StatisticsUtils.reportHornClick(rowsBean.getVideoType() + "", rowsBean.getVideoNumber(), rowsBean.getTitle(), rowsBean.getVideoSource(), rowsBean.getCategoryNumber(), listType);
                }
                break;
            case R.id.rl_back:
                // Category lists report the return click before finish, and finish may still show
                // the back ad first.
                VideoListBean.DataBean.RowsBean rowsBeanBack = (VideoListBean.DataBean.RowsBean) items.get(playingIndex);
                if (listType == 5) {
                    StatisticsUtils.reportMoreCateReturnClick(rowsBeanBack.getVideoType() + "", rowsBeanBack.getVideoNumber(), rowsBeanBack.getTitle(), rowsBeanBack.getVideoSource(), rowsBeanBack.getCategoryNumber(), listType);
                }
                finish();
                break;
        }
    }

    private void refreshVolumeIcon() {
        // Reads the app-wide mute flag, so every screen that uses it agrees. The player check
        // allows the call in initData before the player exists.
        boolean volTag = ApplicationDelegate.getInstance().getVideoVolTag();
        if (null != player) {
            if (volTag) {
                player.setVolume(1, 1);
            } else {
                player.setVolume(0, 0);
            }
        }
        imgCloseVoice.setBackgroundResource(volTag ? R.mipmap.icon_open_voice : R.mipmap.icon_close_voice);
    }

    /**
     * 显示设置菜单弹窗
     */
    @Override
    public void onPlay(VideoListBean.DataBean.RowsBean item) {
        // Packs the row, its tags and listType for the menu dialog. showFragment replaces any
        // earlier instance under the same tag, and the first-time guide runs afterwards.
        SetShowMenuFragment setShowMenuFragment = new SetShowMenuFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_video_bean", item);
        args.putString("extra_trans_from", "VideoDetailsActivity");
        args.putString("extra_cat_title", tagName);
        args.putInt("listType", listType);
        args.putString("extra_cat_id", tagNumber);
        setShowMenuFragment.setArguments(args);
        showFragment(setShowMenuFragment, "SetShowMenuFragment");
        showNoviceGuide();
    }

    /**
     * 打开选择联系人页面
     */
    @Override
    public void onShare(VideoListBean.DataBean.RowsBean item) {
        // Opens the contacts screen with the row and source marker "2". The chosen contacts are
        // expected back as a ConstactExtraBean event.
        Bundle args = new Bundle();
        args.putSerializable("extra_video_bean", item);
        args.putString("extra_contacts_from", "2");
        navigate("/main/ContactsActivity", args);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConstactExtraBean bean) {
        // Accepts only contact results tagged "2", the source value onShare sends, and
        // only with at least one contact.
        if (bean != null && bean.videoBean != null && bean.contactsList != null && bean.contactsList.size() > 0 && TextUtils.equals("2", bean.from)) {
            // Reopens the menu dialog with the chosen contacts, replacing any SetShowMenuFragment
            // already shown under that tag.
            showFragment(SetShowMenuFragment.newInstance(bean.contactsList, bean.videoBean, "VideoDetailsActivity", tagNumber, tagName, listType), "SetShowMenuFragment");
        }
    }

    /**
     * Category codes exist only for listType 1 to 4; other types send an empty category. Falls
     * back to pendingBean, set by onMore, and returns an empty array when both are null.
     */
    private String[] buildExtraInfo(VideoListBean.DataBean.RowsBean bean) {
        String category = "";
        if (listType == 1) {
            category = "1-1";
        } else if (listType == 2) {
            category = "1-2";
        } else if (listType == 3) {
            category = "3";
        } else if (listType == 4) {
            category = "1-3";
        }
        // Receivers read the array by position: category, video number, title, tag number, tag
        // name. For example, listType 2 with a row gives {"1-2", number, title, tagNumber,
        // tagName}.
        if (bean != null) {
            return new String[]{category, bean.getVideoNumber(), bean.getTitle(), tagNumber, tagName};
        } else if (pendingBean != null) {
            return new String[]{category, pendingBean.getVideoNumber(), pendingBean.getTitle(), tagNumber, tagName};
        } else {
            return new String[]{};
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RingSetEvent event) {
        // Drops events from other screens. The ring menu opened in onMore is created with this
        // same source string.
        if (event == null || !TextUtils.equals("VideoDetailsActivity", event.from)) {
            return;
        }

        // The presence of a video bean selects the call-show path; without one, the audio at
        // ringAddress is set as the ringtone.
        if (null != event.videoBean) {
            // 来电秀
            BooleanCallback callback = setOther -> openRingAutoFix(event, setOther);
            // When confirmed, the setting is applied now; otherwise a continue dialog is shown first
            // and the same call runs on confirm.
            if (event.confirmed) {
                RingtoneHelper.applyVideoRingtone(this, event.from, event.ringMode, event.ringTarget, event.videoBean, callback);
            } else {
                DialerHelper.showContinueDialog(this, () -> handleRingCallback(event, callback));
            }
        } else {
            // 铃声
            BooleanCallback callback = setOther -> openWallpaperAutoFix(event, setOther);
            // The ringtone branch passes openWallpaperAutoFix as the completion callback, which
            // reports the result on the auto-fix screen.
            if (event.confirmed) {
                PermissionDialogHelper.applyRingtone(true, this, event.ringTarget, event.videoNumber, event.ringTitle, event.ringAddress, event.from, callback);
            } else {
                DialerHelper.showContinueDialog(getActivity(), () -> handleWallpaperCallback(event, callback));
            }
        }
    }

    /**
     * Only when this app is the default dialer does it open the auto-fix result screen; otherwise
     * it asks for the call permission again. The setOther flag from the helper is forwarded
     * unchanged.
     */
    private void openRingAutoFix(RingSetEvent event, boolean setOther) {
        if (RingtoneHelper.isDefaultDialer()) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_video_number", event.videoBean.getVideoNumber());
            bundle.putString("extra_trans_from", event.from);
            bundle.putBoolean("extra_set_other", setOther);
            bundle.putStringArray("extra_info", buildExtraInfo(event.videoBean));
            bundle.putString("extra_what", "extra_what_ring");
            ARouter.getInstance().build("/fix/AutoFixCompleteActivity").with(bundle).navigation();
        } else {
            DialerHelper.showCallPermissionDialog(getActivity(), null);
        }
    }

    private void handleRingCallback(RingSetEvent event, BooleanCallback callback) {
        // Runs the same helper call as the confirmed branch, so confirming through the dialog ends
        // the same way.
        RingtoneHelper.applyVideoRingtone(this, event.from, event.ringMode, event.ringTarget, event.videoBean, callback);
    }

    private void openWallpaperAutoFix(RingSetEvent event, boolean setOther) {
        // Closes the ring menu before leaving the screen; any error while dismissing is ignored so
        // the navigation still runs.
        try {
            if (ringMenuFragment != null && ringMenuFragment.isVisible()) {
                ringMenuFragment.dismiss();
            }
        } catch (Exception e) {
        }

        Bundle bundle = new Bundle();
        bundle.putString("extra_video_number", event.videoNumber);
        bundle.putString("extra_trans_from", event.from);
        bundle.putBoolean("extra_set_other", setOther);
        bundle.putBoolean("extra_set_ring", true);
        // This path runs only when the event has no video bean, so buildExtraInfo falls back to
        // pendingBean, the row whose ring menu was opened in onMore.
        bundle.putStringArray("extra_info", buildExtraInfo(event.videoBean));
        bundle.putString("extra_what", "extra_what_ring");
        ARouter.getInstance().build("/fix/AutoFixCompleteActivity").with(bundle).navigation();
    }

    private void handleWallpaperCallback(RingSetEvent event, BooleanCallback callback) {
        // Same helper call as the confirmed ringtone branch, so both routes apply the ringtone
        // with identical arguments.
        PermissionDialogHelper.applyRingtone(true, this, event.ringTarget, event.videoNumber, event.ringTitle, event.ringAddress, event.from, callback);
    }

    /**
     * Kept so openWallpaperAutoFix can dismiss the menu it opened.
     */
    SetRingMenuFragment ringMenuFragment;
    SetWallPageFragment wallPageFragment;
    /**
     * Last row passed to onMore; buildExtraInfo uses it when a ring event arrives without a bean.
     */
    VideoListBean.DataBean.RowsBean pendingBean;

    private void registerWallpaperCallback() {
        // Installs a callback on the static VideoWallpaper setter. When a wallpaper is confirmed,
        // the presenter records the current row if that page is a video; the success toast is
        // shown either way.
        VideoWallpaper.setCallback(new CacheCleanListener() {
            @Override
            public void onConfirm() {
                Object object = items.get(currentIndex);
                if (object instanceof VideoListBean.DataBean.RowsBean) {
                    presenter.setWallpaper((VideoListBean.DataBean.RowsBean) object);
                }
                ToastUtils.show("设置壁纸成功");
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onFollow(VideoListBean.DataBean.RowsBean item) {
        // Routes straight to the auto-fix screen with wallpaper flags and the item's extra info.
        // Unlike the ring routes, it sends no video number extra.
        Bundle args = new Bundle();
        args.putBoolean("extra_set_wall", true);
        args.putStringArray("extra_info", buildExtraInfo(item));
        args.putString("extra_what", "extra_what_wall");
        ARouter.getInstance().build("/fix/AutoFixCompleteActivity").with(args).navigation();
    }

    /**
     * 显示设置视频壁纸弹窗
     */
    @Override
    public void onDelete(VideoListBean.DataBean.RowsBean item) {
        // Opens the wallpaper dialog, replacing any earlier one under the same tag. The reference
        // is kept in wallPageFragment.
        wallPageFragment = SetWallPageFragment.newInstance(listType
                , item.getVideoNumber()
                , item.getTitle()
                , item.getVideoAddress()
                , tagNumber
                , tagName
                , item.getVideoType() + ""
                , DISCOVERY_FRAGMENT_TAG
                , tagName);
        showFragment(wallPageFragment, "SetWallPageFragment_discovery");

        // Each listType reports its own set-wallpaper event; types 4 and 6 report nothing here.
        if (listType == 3) {
            StatisticsUtils.reportWallpaperSetShow(item.getVideoNumber(), item.getTitle(), item.getVideoSource(), "小视频", listType);
        } else if (listType == 2) {
            StatisticsUtils.reportWallpaperSetWallpaper(item.getVideoType() + "", item.getVideoNumber(), item.getTitle(), item.getVideoSource(), "壁纸");
        } else if (listType == 1) {
            StatisticsUtils.reportCallSetWallpaper(item.getVideoType() + "", item.getVideoNumber(), item.getTitle(), item.getVideoSource(), "来电");
        } else if (listType == 5) {
            StatisticsUtils.reportWallpaperSetShow(item.getVideoNumber(), item.getTitle(), item.getVideoSource(), tagName, listType);
        }
    }

    @Override
    public void onMore(VideoListBean.DataBean.RowsBean item) {
        // Stored before the menu opens, so a later ring event without a bean can still name this
        // row.
        pendingBean = item;
        ringMenuFragment = SetRingMenuFragment.newInstance(listType
                , item.getVideoNumber()
                , item.getTitle()
                , item.getVideoAddress()
                , "VideoDetailsActivity"
                , tagNumber
                , tagName
                , item.getVideoType() + ""
                , tagName);
        showFragment(ringMenuFragment, "SetRingMenuFragment_detail");

        // Reports the ring menu per listType, as onDelete does; types 4 and 6 send nothing.
        if (listType == 3) {
            StatisticsUtils.reportSetRingShow(item.getVideoType() + "", item.getVideoNumber(), item.getTitle(), item.getVideoSource(), "小视频", listType);
        } else if (listType == 2) {
            StatisticsUtils.reportWallpaperSetRing(item.getVideoType() + "", item.getVideoNumber(), item.getTitle(), item.getVideoSource(), "壁纸");
        } else if (listType == 1) {
            StatisticsUtils.reportCallSetRing(item.getVideoType() + "", item.getVideoNumber(), item.getTitle(), item.getVideoSource(), "来电");
        } else if (listType == 5) {
            StatisticsUtils.reportSetRingShow(item.getVideoType() + "", item.getVideoNumber(), item.getTitle(), item.getVideoSource(), tagName, listType);
        }
    }

    /**
     * 分享
     */
    @Override
    public void onCollect(VideoListBean.DataBean.RowsBean rowsBean) {
        // Passes this activity's name as the source; onEvent(ForwardEvent) accepts only events
        // carrying that same string.
        ShareDialogUtils.showShareDialog(context, rowsBean.getVideoNumber(), "VideoDetailsActivity", "分享到", rowsBean, listType);
        StatisticsUtils.reportShareClick(rowsBean.getVideoType() + "", rowsBean.getVideoNumber(), rowsBean.getTitle(), rowsBean.getVideoSource(), rowsBean.getCategoryNumber(), listType);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ForwardEvent event) {
        // Every row with the forwarded video number gets its count raised by one, for example 9 to
        // 10, and the new count is shown on screen. The presenter is told once per matching row.
        if (event.from.equals("VideoDetailsActivity")) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof VideoListBean.DataBean.RowsBean) {
                    VideoListBean.DataBean.RowsBean item = (VideoListBean.DataBean.RowsBean) items.get(i);
                    if (item.getVideoNumber().equals(event.videoNumber)) {
                        int forwardNumber = item.getForwardNumber();
                        forwardNumber++;
                        item.setForwardNumber(forwardNumber);
                        View playingView = recyclerView.getChildAt(0);
                        TextView tvShareNumber = playingView.findViewById(R.id.tv_share_number);
                        if (null != tvShareNumber) {
                            tvShareNumber.setText("" + CountFormatter.formatCount(item.getForwardNumber()));
                        }
                        presenter.shareVideo2(item);

                    }
                }
            }
        }
    }

    @Override
    public void showVideoListItems(VideoListBean bean) {
        // Only in isThree mode does a non-empty tags page replace the list instead of extending
        // it. currentIndex and playingIndex are not reset when that happens.
        if (isThree) {
            List<VideoListBean.DataBean.RowsBean> rows = bean.data.getRows();
            if (rows != null && rows.size() != 0) {
                if (listType == 4) {
                    items.clear();
                }

            }

        }
        items.addAll(bean.data.getRows());

        // Ads are placed by looking only at the newly received rows, then the whole adapter is
        // refreshed because items may have grown or been replaced.
        VideoListUtils.insertAds(items, bean.data.getRows(), pageFirst, pageFrequency);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDownload(VideoListBean.DataBean.RowsBean videoBeans) {
        // Reads the row's current like state: true sends likeVideo, false sends cancelLikeVideo.
        // The click is reported either way.
        if (videoBeans.isLikeState()) {
            presenter.likeVideo(videoBeans);
        } else {
            presenter.cancelLikeVideo(videoBeans);
        }
        StatisticsUtils.reportLikeClick(videoBeans.getVideoType() + "", videoBeans.getVideoNumber(), videoBeans.getTitle(), videoBeans.getVideoSource(), videoBeans.getCategoryNumber(), listType);
    }

    @Override
    public void onComment(VideoListBean.DataBean.RowsBean dataBean) {
        // The share count on screen is updated only when the row is the one playing. The row is
        // then posted on the default EventBus in every case.
        if (dataBean.getVideoNumber().equals(((VideoListBean.DataBean.RowsBean) items.get(playingIndex)).getVideoNumber())) {
            View playingView = recyclerView.getChildAt(0);
            TextView tvShareNumber = playingView.findViewById(R.id.tv_share_number);
            if (null != tvShareNumber) {
                tvShareNumber.setText(CountFormatter.formatCount(dataBean.getForwardNumber()));
            }
        }
        EventBus.getDefault().post(dataBean);
    }

    /**
     * Removes any fragment already under the tag, then adds the dialog in a separate transaction.
     * Both commits allow state loss so a call after the state is saved does not throw, and any
     * exception is swallowed.
     */
    public void showFragment(DialogFragment dialogFragment, String tag) {
        try {
            FragmentTransaction mFragTransaction = getSupportFragmentManager().beginTransaction();
            Fragment mFrag = getSupportFragmentManager().findFragmentByTag(tag);
            if (mFrag != null) {
                getSupportFragmentManager().beginTransaction().remove(mFrag).commitAllowingStateLoss();
            }
            mFragTransaction.addToBackStack(null);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(dialogFragment, tag).commitAllowingStateLoss();
        } catch (Exception e) {

        }
    }

    /**
     * 新手引导
     */
    private void showNoviceGuide() {
        // The flag is written before navigating, so the guide opens at most once. The 300 ms delay
        // lets the menu dialog appear first.
        boolean tag = GuideStore.getBoolean(this, "NOVICE_GUIDE_4", false);
        if (tag) {
            return;
        }
        GuideStore.putBoolean(context, "NOVICE_GUIDE_4", true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                navigate("/main/NGuideActivity");
            }
        }, 300);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Volume-key changes resync the player and icon with the stored flag; the other command
        // shows the call permission dialog.
        if (event.equals("VOLUME_CHANGED_ACTION")) {
            refreshVolumeIcon();
        } else if (event.equals("VideoDetailsActivityshowChangeToolsDialog")) {
            DialerHelper.showCallPermissionDialog(getActivity(), null);
        }
    }

    @Override
    public void setActivityComponent(ActivityComponent activityComponent) {
        // Lets the component inject the presenter and other dependencies into this activity.
        activityComponent.inject(this);
    }

    @Override
    public Activity getActivity() {
        // Returns this activity as the view's host for dialogs and helpers.
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When returning to the screen, a video page resumes the shared player, while an ad page
        // is rebound so the ad loads again. The permission guide check runs either way.
        if (items.size() > 0) {
            Object object = items.get(currentIndex);
            if (object instanceof VideoListBean.DataBean.RowsBean) {
                refreshVolumeIcon();
                player.resume();
                refreshVolumeIcon();
            } else if (object instanceof TTDrawFeedAd) {
                adapter.notifyItemChanged(currentIndex);
            }
        }
        RingtoneHelper.showPermissionGuide(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the video and strips any ad view on the current page, so neither keeps playing in
        // the background.
        player.pause();
        toggleAdView(true);
    }

    @Override
    protected void onDestroy() {
        // Frees the player and cancels pending loading before unregistering. Category lists also
        // report the closing detail view, value 2.
        player.release();
        videoController.cancelPendingLoading();
        if (listType == 5) {
            StatisticsUtils.reportMoreCateDetailView(2);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onAdDismissed() {

    }

    /**
     * Returns this activity as the host for lazy loading.
     */
    @Override
    public Activity tryLazyLoad() {
        return this;
    }

    /**
     * Acts only when the current page is an ad. Hiding removes the ad's views from child 0's root
     * view; showing rebinds the item so the ad builds again.
     */
    private void toggleAdView(boolean isHide) {
        if (items != null && items.size() > 0 && items.get(currentIndex) instanceof TTDrawFeedAd) {
            if (isHide) {
                View itemView = recyclerView.getChildAt(0);
                RelativeLayout root = itemView.findViewById(R.id.root_view);
                if (root != null) {
                    root.removeAllViews();
                }
            } else {
                adapter.notifyItemChanged(currentIndex);
            }
        }
    }

    @Override
    public void finish() {
        // With the back ad on, a persisted counter counts exits. With frequency 3, the first three
        // exits close at once and leave the counter at 1, 2, then 3; the fourth exit finds 3,
        // shows the ad and resets the counter to 0. In that case closing waits for the ad
        // callbacks.
        if (AppDictionaryData.getConfig().backAdEnabled) {
            VideoListBean.DataBean.RowsBean rowsBean = (VideoListBean.DataBean.RowsBean) this.items.get(playingIndex);
            StatisticsUtils.reportVideoDetailReturn(rowsBean.getVideoType() + "", rowsBean.getVideoNumber(), rowsBean.getTitle(), rowsBean.getVideoSource(), rowsBean.getCategoryNumber());
            // 返回次数达到配置频率时先展示广告
            int count = com.common.config.ConfigStore.get("videoDetailsBack", 0).intValue();
            if (count >= AppDictionaryData.getConfig().backAdConfig.frequency) {
                //全屏视频广告
                showFullScreenAd(rowsBean);
                com.common.config.ConfigStore.put("videoDetailsBack", 0);
            } else {
                count++;
                com.common.config.ConfigStore.put("videoDetailsBack", count);
                super.finish();
            }
        } else {
            super.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK and to VideoWallpaper, which handles its own
        // request codes.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        VideoWallpaper.handleActivityResult(this, requestCode);
    }

    /**
     * 全屏视频广告
     */
    private void showFullScreenAd(VideoListBean.DataBean.RowsBean dataBean) {
        // Requests one full-screen video ad sized to the screen. Only a load error, a null ad or a
        // skip closes the activity from here.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_FULL_SCREEN_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(DeviceUtils.getScreenWidth(), DeviceUtils.getScreenHeight())
                .setAdCount(1)
                .setOrientation(1)
                .build();
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative ttAdNative = ttAdManager.createAdNative(context);
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                VideoDetailsActivity.super.finish();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // A null ad closes the activity like a failed load.
                if (ad == null) {
                    VideoDetailsActivity.super.finish();
                    return;
                }
                ad.showFullScreenVideoAd(VideoDetailsActivity.this);

                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // Ad impressions are reported per listType. For type 1, the label depends
                        // on tagName, which initData fills in when no tag was passed.
                        if (listType == 1) {
                            if (tagName.equals("来电")) {
                                StatisticsUtils.reportAdShowPosition("call_video_list_page", "1", "无");
                            } else if (tagName.equals("壁纸")) {
                                StatisticsUtils.reportAdShowPosition("wallpaper_video_list_page", "1", "无");
                            } else {
                                StatisticsUtils.reportAdShowPosition("call_or_wallpaper_video_more_cate_page", "1", "无");
                            }

                            StatisticsUtils.reportAdShowAt("call_video_list_page", "hot", "热门", "1", "无");
                        }
                        if (listType == 2) {
                            StatisticsUtils.reportAdShowPosition("最新", "2", "无");
                        }

                        if (listType == 3) {
                            StatisticsUtils.reportSmallAdShow("1", "无", listType);
                        }

                        if (listType == 5 ||
                                listType == 4) {
                            StatisticsUtils.reportTagAdShow("else_cate", "分类", "3", "无", listType);
                        }


                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (listType == 1) {
                            if (tagName.equals("来电")) {
                                StatisticsUtils.reportAdClickAt("call_video_list_page", "1", "无");
                            } else if (tagName.equals("壁纸")) {
                                StatisticsUtils.reportAdClickAt("wallpaper_video_list_page", "1", "无");
                            } else {
                                StatisticsUtils.reportAdClickAt("call_or_wallpaper_video_more_cate_page", "1", "无");
                            }
                        }
                        if (listType == 2) {
                            StatisticsUtils.reportHomeAdClickWithCate("newest", "最新", "2", "无");
                        }
                        if (listType == 3) {
                            StatisticsUtils.reportSmallAdClick("1", "无", listType);
                        }
                        if (listType == 5 ||
                                listType == 4) {
                            StatisticsUtils.reportTagAdClick("else_cate", "分类", "3", "无", listType);
                        }
                    }

                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {
                        // Decrements the counter, clamped at 0, and then calls the overridden
                        // finish again. With frequency 3, the counter reset to 0 stays 0, and
                        // finish raises it to 1 and closes.
                        int count = com.common.config.ConfigStore.get("videoDetailsBack", 0).intValue();
                        count--;
                        if (count < 0) {
                            count = 0;
                        }
                        com.common.config.ConfigStore.put("videoDetailsBack", count);
                        finish();
                    }
                });

            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    /**
     * Direction comes from comparing the new position with the old currentIndex: a higher position
     * is a slide up, a lower one a slide down. For example, moving from 4 to 5 reports a slide up
     * for the row at 5. Category and tag lists, small videos and the others each use their own
     * event.
     */
    private void reportSwipe(int position, VideoListBean.DataBean.RowsBean item) {
        if (position > currentIndex) {
            if (listType == 5 || listType == 4) {
                StatisticsUtils.reportMoreCateSlideUp(item.getVideoNumber(), item.getTitle(), item.getVideoSource(), "分类视频", listType);
            } else {
                if (listType == 3) {
                    StatisticsUtils.reportSmallVideoSlideUp(item.getVideoNumber(), item.getTitle());
                } else {
                    StatisticsUtils.reportHomeVideoSlideUpShow(item.getVideoNumber(), item.getTitle(), tagNumber, tagName, item.getVideoNumber(), item.getTitle());
                }
            }
        }
        if (position < currentIndex) {
            if (listType == 5 || listType == 4) {
                StatisticsUtils.reportMoreCateSlideDown(item.getVideoNumber(), item.getTitle(), item.getVideoNumber(), item.getTitle(), listType);
            } else {
                if (listType == 3) {
                    StatisticsUtils.reportSmallVideoSlideDown(item.getVideoNumber(), item.getTitle());
                } else {
                    StatisticsUtils.reportHomeVideoSlideDownShow(item.getVideoNumber(), item.getTitle(), tagNumber, tagName, item.getVideoNumber(), item.getTitle());
                }
            }
        }
    }

    @Override
    public void showVideoDetail(VideoDetailBean videoDetailBean) {
    }

    @Override
    public void onReport(VideoListBean.DataBean.RowsBean item) {

    }
}
