/*
 * Binds one video row of a list to its views, handles taps on it, and runs a two-step first-use
 * guide on the home list. bind stores the item, presenter, list type, preview listener and
 * position, then stops any running bounce animation, sets the layout and texts, installs click
 * listeners and may start the guide. Most taps first check whether the setShowTip panel is open;
 * if it is, they only close it, and otherwise they pass the item to a VideoItemView method and
 * report to StatisticsUtils. A like is applied to the item at once and sent to the presenter
 * through a main-looper Handler 100 ms later. The bounce animator is kept in callUpIcon's tag so
 * that a later bind or a preview close can cancel it.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index.ad;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppConfig;
import com.quatatec.zuilaidian.common.AppSettings;
import com.quatatec.zuilaidian.ui.main.contract.VideoItemView;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoListAdapter;
import com.quatatec.zuilaidian.ui.main.widget.GuideStore;
import com.quatatec.zuilaidian.utils.NetWorkUtils;
import com.quatatec.zuilaidian.utils.event.NoviceGuideEvent;
import com.quatatec.zuilaidian.utils.ImageUrlUtils;
import com.quatatec.zuilaidian.utils.CommonUtils;
import com.quatatec.zuilaidian.utils.DeviceUtils;
import com.quatatec.zuilaidian.utils.ImageLoader;
import com.quatatec.zuilaidian.utils.StatisticsUtils;
import com.quatatec.zuilaidian.utils.CountFormatter;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Holders are reused across items, and bind overwrites every field below. Some view state, such as
 * callUpIcon's tag and translation, would carry over from the previous item, so bind resets it.
 */
public class VideoItemHolder extends AdHolder {

    protected SimpleDraweeView coverImage;
    protected ImageView likeIcon;
    protected ImageView shareIcon;
    protected ImageView callUpIcon;
    protected ImageView setRingIcon;
    protected FrameLayout container;
    protected TextView likeNumber;
    protected TextView shareNumber;
    protected TextView videoName;
    protected TextView playNumber;
    protected TextView setPhoneShow;
    protected TextView videoTag;
    protected LinearLayout setShowTip;
    protected LinearLayout setTaLayout;
    protected LinearLayout setDefaultLayout;
    protected LinearLayout setTaSecondLayout;
    protected LinearLayout setDefaultSecondLayout;
    protected LinearLayout setScreenLayout;
    protected LinearLayout setPhoneShowLayout;
    protected LinearLayout likeLayout;
    protected LinearLayout shareLayout;
    protected RelativeLayout detailsLayout;
    protected RelativeLayout previewLayout;
    protected RelativeLayout rootLayout;

    /**
     * Item from the latest bind. Every click handler and guide callback reads this field, so they
     * act on whichever item is bound now.
     */
    private VideoListBean.DataBean.RowsBean video;
    /**
     * Context from bind, used for GuideStore writes. Guide flag reads and NewbieGuide use
     * presenter.tryLazyLoad() instead.
     */
    protected Context context2;

    private boolean hideDetails;
    private VideoItemView presenter;

    /**
     * Besides 0, 1 and 2, onDetailsClick also branches on 3, 4 and 5 to choose statistics labels.
     * Only 0 gives the larger details margin, posts the preview-ring events and allows the guides.
     */
    private int listType;//0:首页列表，1：来电秀提示列表，2：壁纸提示列表
    /**
     * Told the item position, with true or false, when this row opens or closes its preview.
     */
    private VideoListAdapter.ItemStateListener previewListener;
    private int itemPosition;

    /**
     * The item layout must contain every id looked up here, because bind and bindListeners use
     * each field without null checks.
     */
    public VideoItemHolder(View itemView) {
        super(itemView);

        coverImage = itemView.findViewById(R.id.img_cover);
        likeIcon = itemView.findViewById(R.id.img_likeState);
        shareIcon = itemView.findViewById(R.id.img_share);
        callUpIcon = itemView.findViewById(R.id.img_call_up);
        setRingIcon = itemView.findViewById(R.id.img_set_phone_ring);
        container = itemView.findViewById(R.id.container);
        likeNumber = itemView.findViewById(R.id.tv_like_number);
        shareNumber = itemView.findViewById(R.id.tv_share_number);
        videoName = itemView.findViewById(R.id.tv_video_name);
        playNumber = itemView.findViewById(R.id.tv_play_number);
        setPhoneShow = itemView.findViewById(R.id.tv_set_phone_show);
        videoTag = itemView.findViewById(R.id.tv_video_tag);
        setShowTip = itemView.findViewById(R.id.ll_set_show_tip);
        setTaLayout = itemView.findViewById(R.id.ll_set_ta);
        setDefaultLayout = itemView.findViewById(R.id.ll_set_default);
        setTaSecondLayout = itemView.findViewById(R.id.ll_set_ta_2);
        setDefaultSecondLayout = itemView.findViewById(R.id.ll_set_default_2);
        setScreenLayout = itemView.findViewById(R.id.ll_set_screen);
        setPhoneShowLayout = itemView.findViewById(R.id.ll_set_phone_show);
        likeLayout = itemView.findViewById(R.id.ll_like);
        shareLayout = itemView.findViewById(R.id.ll_share);
        detailsLayout = itemView.findViewById(R.id.rl_details);
        previewLayout = itemView.findViewById(R.id.rl_preview);
        rootLayout = itemView.findViewById(R.id.rl_root);

    }


    /**
     * Closes the tip panel before the ring icon and screen row pass the item on, so the panel is
     * not left open over their result.
     */
    private void hasAdVisible() {
        if (setShowTip.getVisibility() == View.VISIBLE) {
            setShowTip.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every bind and replaces each listener. The like and share rows are shown only when
     * AppSettings enables like/share.
     */
    private void bindListeners() {

        // 来电秀提示
        setPhoneShowLayout.setOnClickListener(this::onMenuClick);
        // 设置TA
        setTaLayout.setOnClickListener(this::onSetTaClick);
        // 设置系统默认
        setDefaultLayout.setOnClickListener(this::onSetDefaultClick);
        // 设置TA
        setTaSecondLayout.setOnClickListener(this::onSetTaSecondClick);

        // 设置系统默认
        setDefaultSecondLayout.setOnClickListener(this::onSetDefaultSecondClick);

        //收藏按钮
        shareLayout.setOnClickListener(this::onShareClick);

        // 详情
        detailsLayout.setOnClickListener(this::onDetailsClick);

        // 关闭来电秀预览
        previewLayout.setOnClickListener(this::onPreviewCloseClick);

        likeLayout.setVisibility(AppSettings.getInstance().isLikeShareEnabled() ? View.VISIBLE : View.GONE);
        shareLayout.setVisibility(AppSettings.getInstance().isLikeShareEnabled() ? View.VISIBLE : View.GONE);
        // 点赞
        likeLayout.setOnClickListener(this::onLikeClick);

        // Unlike the other rows, the ring icon and screen row do not let an open panel absorb the
        // tap. They close the panel and still call onMore and onDelete respectively.
        setRingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasAdVisible();
                presenter.onMore(video);
            }
        });
        setScreenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasAdVisible();
                presenter.onDelete(video);
            }
        });
    }

    /**
     * Toggles the tip panel and reports the tap in both directions. The report passes the tag text
     * that fillData wrote, so fillData must have run for this item.
     */
    private void onMenuClick(View v) {
        //菜单
        if (setShowTip.getVisibility() == View.VISIBLE) {
            setShowTip.setVisibility(View.GONE);
        } else {
            setShowTip.setVisibility(View.VISIBLE);
        }
        StatisticsUtils.reportSetCallShow(video.getVideoType() + "", video.getVideoNumber(), video.getTitle(), video.getCategoryNumber(), videoTag.getText().toString(), listType);
    }

    /**
     * First-level action: hides the panel, calls presenter.onShare and reports with the current
     * listType.
     */
    private void onSetTaClick(View v) {
        //设置TA
        setShowTip.setVisibility(View.GONE);
        presenter.onShare(video);

        StatisticsUtils.reportSetForTa(video.getVideoType() + "", video.getVideoNumber(), video.getTitle(), video.getCategoryNumber(), video.getCategoryNumber(), listType);
    }

    private void onSetDefaultClick(View v) {
        //设置系统默认
        setShowTip.setVisibility(View.GONE);
        presenter.onPlay(video);

        StatisticsUtils.reportSetDefault(video.getVideoType() + "", video.getVideoNumber(), video.getTitle(), video.getCategoryNumber(), video.getCategoryNumber(), listType);
    }

    /**
     * Same presenter call as onSetTaClick, but it is reported through the preview statistics call,
     * which takes no listType.
     */
    private void onSetTaSecondClick(View v) {
        //设置TA
        setShowTip.setVisibility(View.GONE);
        presenter.onShare(video);
        StatisticsUtils.reportPreviewSetForTa(video.getVideoType() + "", video.getVideoNumber(), video.getTitle(), video.getCategoryNumber(), video.getCategoryNumber());
    }

    /**
     * Same presenter.onPlay call as onSetDefaultClick, reported through the preview statistics
     * call.
     */
    private void onSetDefaultSecondClick(View v) {
        //设置系统默认
        setShowTip.setVisibility(View.GONE);
        presenter.onPlay(video);
        StatisticsUtils.reportPreviewSetDefault(video.getVideoType() + "", video.getVideoNumber(), video.getTitle(), video.getCategoryNumber(), video.getCategoryNumber());
    }

    /**
     * An open panel absorbs the tap; presenter.onCollect runs only when the panel was closed.
     */
    private void onShareClick(View v) {
        if (setShowTip.getVisibility() == View.VISIBLE) {
            setShowTip.setVisibility(View.GONE);
        } else {
            presenter.onCollect(video);
        }
    }

    /**
     * Opening the preview needs the panel closed and a network connection; otherwise nothing
     * changes on screen. The statistics below still run in every case, including when the tap only
     * closed the panel or the device was offline.
     */
    private void onDetailsClick(View v) {
        if (setShowTip.getVisibility() == View.VISIBLE) {
            setShowTip.setVisibility(View.GONE);
        } else {
            if (NetWorkUtils.isConnected()) {
                detailsLayout.setVisibility(View.GONE);
                previewLayout.setVisibility(View.VISIBLE);
                // Tells the adapter this position is now previewing before the bounce starts.
                previewListener.onStateChanged(itemPosition, true);
                startTranslationAnimation(callUpIcon);
                if (listType == 0) {
                    EventBus.getDefault().post("showPreviewRing");
                }
            }
        }
        // Each list type maps to its own page name and label pair. A listType outside 0 to 5
        // reports nothing.
        if (listType == 1) {
            StatisticsUtils.reportVideoEnterFull("call_video_list_page", "1-1", video.getVideoNumber(), video.getTitle(), video.getVideoSource(), "来电");
            StatisticsUtils.reportVideoShowEnter("call_video_list_page", "1-1", video.getVideoNumber(), video.getTitle(), video.getVideoSource(), "来电");
        } else if (listType == 2) {
            StatisticsUtils.reportVideoEnterFull("wallpaper_video_list_page", "1-2", video.getVideoNumber(), video.getTitle(), video.getVideoSource(), "壁纸");
            StatisticsUtils.reportVideoShowEnter("wallpaper_video_list_page", "1-2", video.getVideoNumber(), video.getTitle(), video.getVideoSource(), "壁纸");
        } else if (listType == 3) {
            StatisticsUtils.reportPreviewClickDetail("3", video.getVideoNumber(), video.getTitle(), video.getVideoSource(), "小视频", listType);
            StatisticsUtils.reportPreviewView("3", video.getVideoNumber(), video.getTitle(), video.getVideoSource(), "小视频");
        } else if (listType == 4 || listType == 5) {
            StatisticsUtils.reportPreviewClickDetail("1-3", video.getVideoNumber(), video.getTitle(), video.getVideoSource(), "视频分类", listType);
            StatisticsUtils.reportPreviewView("1-3", video.getVideoNumber(), video.getTitle(), video.getVideoSource(), "视频分类");
        } else if (listType == 0) {
            StatisticsUtils.reportPreviewClickDetail("2", video.getVideoNumber(), video.getTitle(), video.getVideoSource(), "探索", listType);
            StatisticsUtils.reportPreviewView("2", video.getVideoNumber(), video.getTitle(), video.getVideoSource(), "探索");
        }

    }

    /**
     * Reverses onDetailsClick. The animator is cancelled but stays in the tag; bind is what clears
     * the tag and sets translationY back to 0.
     */
    private void onPreviewCloseClick(View v) {
        detailsLayout.setVisibility(View.VISIBLE);
        previewLayout.setVisibility(View.GONE);
        previewListener.onStateChanged(itemPosition, false);
        ObjectAnimator animator = (ObjectAnimator) callUpIcon.getTag();
        if (animator != null) {
            animator.cancel();
        }
        if (listType == 0) {
            EventBus.getDefault().post("closePreviewRing");
        }
    }

    /**
     * Ignores taps that come too fast and taps while offline, so neither changes the count. The
     * toggle is applied locally first, and the presenter call is delayed.
     */
    private void onLikeClick(View v) {
        if (CommonUtils.isClickTooFast()) return;
        if (!NetWorkUtils.isConnected()) return;
        if (setShowTip.getVisibility() == View.VISIBLE) {
            setShowTip.setVisibility(View.GONE);
        } else {
            video.setLikeState(!video.isLikeState());
            // Example: unliked with 10 becomes liked with 11. Liked with 0 would drop to -1 and is
            // clamped to 0 on the next line.
            video.setCollectionNumber(video.isLikeState() ? video.getCollectionNumber() + 1 : video.getCollectionNumber() - 1);
            if(video.getCollectionNumber() < 0)
                video.setCollectionNumber(0);
            likeNumber.setText(CountFormatter.formatCount(video.getCollectionNumber()));
            likeIcon.setBackgroundResource(video.isLikeState() ? R.mipmap.icon_like_video : R.mipmap.icon_unlike);
            // Removing any pending message means several toggles within 100 ms lead to a single
            // presenter.onDownload call, carrying the item as it was last set.
            likeHandler.removeMessages(1);
            Message message = likeHandler.obtainMessage();
            message.what = 1;
            message.obj = video;
            likeHandler.sendMessageDelayed(message, 100);
            // The changed item object itself is the EventBus event.
            EventBus.getDefault().post(video);
        }
    }

    /**
     * Fields are stored first because updateLayout, fillData and the listeners read them. The old
     * animator is cancelled and the icon moved back to translationY 0, since a recycled holder may
     * have been previewing another item.
     */
    @Override
    public void bind(Context context, Object o, VideoItemView listener, boolean isHideDetails, int listType, VideoListAdapter.ItemStateListener previewListener, int itemPosition) {
        this.context2 = context;
        this.presenter = listener;
        this.hideDetails = isHideDetails;
        this.listType = listType;
        this.previewListener = previewListener;
        this.itemPosition = itemPosition;
        video = (VideoListBean.DataBean.RowsBean) o;

        ObjectAnimator oldAnimator = (ObjectAnimator) callUpIcon.getTag();
        if (oldAnimator != null) {
            oldAnimator.cancel();
            callUpIcon.setTag(null);
            callUpIcon.setTranslationY(0);
        }

        updateLayout();
        fillData();

        bindListeners();
        // Runs last so the listeners are already in place when the guide's content tap calls
        // performClick on setPhoneShowLayout.
        showPhoneShowGuide(listType, this, video);
    }

    /**
     * The like icon is chosen from isLikeState here and chosen again the same way in onLikeClick.
     */
    private void fillData() {
        // The cover is requested at a width of 720 through ImageUrlUtils.resizeImageUrl.
        ImageLoader.loadImage(ImageUrlUtils.resizeImageUrl(video.getVideoCover(), 720), coverImage, 0);
        videoName.setText("" + video.getTitle());
        likeNumber.setText(CountFormatter.formatCount(video.getCollectionNumber()));
        shareNumber.setText(CountFormatter.formatCount(video.getForwardNumber()));
        playNumber.setText(CountFormatter.formatCount(video.getView()) + "次播放");
        likeIcon.setBackgroundResource(video.isLikeState() ? R.mipmap.icon_like_video : R.mipmap.icon_unlike);


        // Builds the tag line from the app-wide tag map: for each map key found in the item's tags
        // it appends '#' and the mapped name, then a closing '#'. Example: tags [a, b] with map
        // {a: Funny, b: Cute} give #Funny#Cute#, in the map's iteration order. If nothing matches,
        // the text is just #.
        StringBuffer stringBuffer = new StringBuffer();
        Map<String, String> tagMap = AppConfig.getInstance().getTagMap();
        if (tagMap != null) {
            for (String key : tagMap.keySet()) {
                String value = tagMap.get(key);
                // A key that appears twice in the item's tags is appended twice.
                for (int i = 0; i < video.getTags().size(); i++) {
                    if (key.equals(video.getTags().get(i))) {
                        stringBuffer.append("#" + value);
                    }
                }
            }
        } else {
            // Without a tag map the tag text is cleared and the method returns early.
            videoTag.setText("");
            return;
        }

        stringBuffer.append("#");

        videoTag.setText(stringBuffer);
    }

    /**
     * The home list (listType 0) gives the details block a 56 dp bottom margin; other lists get 26
     * dp. hideDetails then shows one of the details and preview blocks and hides the other.
     */
    private void updateLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) detailsLayout.getLayoutParams();
        if (listType == 0) {
            layoutParams.bottomMargin = DeviceUtils.dpToPx(56.0F);
        } else {
            layoutParams.bottomMargin = DeviceUtils.dpToPx(26.0F);
        }
        detailsLayout.setLayoutParams(layoutParams);

        detailsLayout.setVisibility(hideDetails ? View.GONE : View.VISIBLE);
        previewLayout.setVisibility(hideDetails ? View.VISIBLE : View.GONE);
    }

    /**
     * Bounces the view upward. Seven keyframes split each 1500 ms cycle into six equal fractions:
     * up to -15 dp, up to -30 dp, back to 0, up to -30 dp again, back to 0, then a final fraction
     * holding at 0. The cycle repeats without end until cancelled through the tag.
     */
    public void startTranslationAnimation(View view) {
        ObjectAnimator animator = new ObjectAnimator();
        animator.setPropertyName("translationY");
        animator.setFloatValues(0, DeviceUtils.dpToPx(-15.0F), DeviceUtils.dpToPx(-30.0F), 0, DeviceUtils.dpToPx(-30.0F), 0, 0);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setTarget(view);
        view.setTag(animator);
        animator.start();
    }


    /**
     * Step one of the home-list guide. NOVICE_GUIDE_2 is read first, then set together with flags
     * 3 and 4 before the attachment check, so a later bind skips the guide even when this row was
     * detached and nothing was shown.
     */
    private void showPhoneShowGuide(int listType, final VideoItemHolder holder, final VideoListBean.DataBean.RowsBean video) {
        if (listType != 0) {
            return;
        }
        if (GuideStore.getBoolean(presenter.tryLazyLoad(), "NOVICE_GUIDE_2", false)) {
            return;
        }
        EventBus.getDefault().post(new NoviceGuideEvent(2, false));
        GuideStore.putBoolean(context2, "NOVICE_GUIDE_2", true);
        GuideStore.putBoolean(context2, "NOVICE_GUIDE_3", true);
        GuideStore.putBoolean(context2, "NOVICE_GUIDE_4", true);
        // A null parent means the row is not attached, so there is nothing to highlight.
        if (holder.setPhoneShowLayout.getParent() == null) {
            return;
        }
        com.app.hubert.guide.NewbieGuide.with(presenter.tryLazyLoad())
                .setLabel("grid_view_guide2")
                .alwaysShow(true)
                .setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
                    @Override
                    public void onRemoved(com.app.hubert.guide.core.Controller controller) {
                        // Removing this guide leads into step two. Step two goes ahead only if the
                        // content tap below cleared NOVICE_GUIDE_3.
                        EventBus.getDefault().post(new NoviceGuideEvent(2, true));
                        showSetDefaultGuide(listType, holder, video);
                    }
                    @Override
                    public void onShowed(com.app.hubert.guide.core.Controller controller) {

                    }
                })
                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                        .addHighLight(holder.setPhoneShowLayout, HighLight.Shape.ROUND_RECTANGLE, com.quatatec.zuilaidian.widget.magicIndicator.buildins.UIUtil.dip2px(holder.setPhoneShowLayout.getContext(), 17.0), 0, (RelativeGuide) null)
                        .setLayoutRes(R.layout.view_guide_v_d, new int[]{})
                        .setEverywhereCancelable(false)
                        .setOnLayoutInflatedListener(new com.app.hubert.guide.listener.OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final com.app.hubert.guide.core.Controller controller) {
                                view.findViewById(R.id.content).setOnClickListener(v -> onContentClick(controller, holder, v));
                            }

                            // Clears flags 3 and 4 before removing the guide, so
                            // showSetDefaultGuide in onRemoved finds step two pending. It then
                            // clicks setPhoneShowLayout, which toggles the tip panel through
                            // onMenuClick and reports that tap.
                            private void onContentClick(com.app.hubert.guide.core.Controller controller, VideoItemHolder holder, final View v) {
                                GuideStore.putBoolean(context2, "NOVICE_GUIDE_3", false);
                                GuideStore.putBoolean(context2, "NOVICE_GUIDE_4", false);
                                if (controller != null) {
                                    controller.remove();
                                }
                                holder.setPhoneShowLayout.performClick();
                            }
                        })
                ).show();
    }

    /**
     * 设置手动默认引导
     */
    private void showSetDefaultGuide(int listType, final VideoItemHolder holder, VideoListBean.DataBean.RowsBean video) {
        // Step two follows step one with flag 3: the flag is set before the attachment check.
        // Removing this guide closes the panel and calls presenter.onPlay, the same call as a
        // set-default tap but without statistics.
        if (listType != 0) {
            return;
        }
        if (GuideStore.getBoolean(presenter.tryLazyLoad(), "NOVICE_GUIDE_3", false)) {
            return;
        }
        EventBus.getDefault().post(new NoviceGuideEvent(3, false));
        GuideStore.putBoolean(context2, "NOVICE_GUIDE_3", true);
        if (setDefaultLayout.getParent() == null) {
            return;
        }
        com.app.hubert.guide.NewbieGuide.with(presenter.tryLazyLoad())
                .setLabel("grid_view_guide2")
                .alwaysShow(true)
                .setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
                    @Override
                    public void onRemoved(com.app.hubert.guide.core.Controller controller) {
                        EventBus.getDefault().post(new NoviceGuideEvent(3, true));
                        setShowTip.setVisibility(View.GONE);
                        presenter.onPlay(video);
                    }

                    @Override
                    public void onShowed(com.app.hubert.guide.core.Controller controller) {

                    }
                })
                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                        .addHighLight(setDefaultLayout, HighLight.Shape.RECTANGLE, com.quatatec.zuilaidian.widget.magicIndicator.buildins.UIUtil.dip2px(setDefaultLayout.getContext(), 3.0))
                        .setLayoutRes(R.layout.view_guide_set_def, new int[]{})
                        .setEverywhereCancelable(false)
                        .setOnLayoutInflatedListener(new com.app.hubert.guide.listener.OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final com.app.hubert.guide.core.Controller controller) {
                                view.findViewById(R.id.content).setOnClickListener(v -> onContentClick(controller, v));
                            }

                            // Only removes the guide; the follow-up action is in onRemoved.
                            private void onContentClick(com.app.hubert.guide.core.Controller controller, final View v) {
                                if (controller != null) {
                                    controller.remove();
                                }
                            }
                        })
                ).show();
    }

    /**
     * Bound to the main looper, so presenter.onDownload runs on the UI thread. dispatchMessage
     * calls super first and then handles what 1 itself.
     */
    private Handler likeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == 1) {
                // Uses the item carried in the message rather than the field, so a rebind to
                // another item within the 100 ms still sends the item that was liked.
                final VideoListBean.DataBean.RowsBean video = (VideoListBean.DataBean.RowsBean) msg.obj;
                presenter.onDownload(video);
            }
        }
    };
}
