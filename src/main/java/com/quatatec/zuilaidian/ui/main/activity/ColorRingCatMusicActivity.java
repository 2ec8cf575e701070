/*
 * Shows one ring-tone category as a paged list, lets the user preview one tone at a time, and
 * starts ring-setting flows for the chosen row. The category id, title and background come from
 * the intent. loadData asks the presenter for pages of 20, and showRecommend either replaces or
 * appends the rows and then advances pageIndex. Row taps post PlayEvents on EventBus tagged with
 * transFrom, and this activity's own subscribers receive them. Those subscribers store
 * selectedRow, report playback, apply a ring through PermissionDialogHelper, or open the contacts
 * picker, whose ConstactExtraBean reply comes back here. playingPosition is shared by the adapter,
 * refresh and onPause, and EventBus registration spans onCreate to onDestroy.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.component.ActivityComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingCatBean;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingRecommendBean;
import com.quatatec.zuilaidian.ui.main.bean.ConstactExtraBean;
import com.quatatec.zuilaidian.ui.main.contract.ColorRingView;
import com.quatatec.zuilaidian.ui.main.presenter.ColorRingCatMusicPresenter;
import com.quatatec.zuilaidian.utils.CommonUtils;
import com.quatatec.zuilaidian.utils.CountFormatter;
import com.quatatec.zuilaidian.utils.DeviceUtils;
import com.quatatec.zuilaidian.utils.DialerHelper;
import com.quatatec.zuilaidian.utils.ImageLoader;
import com.quatatec.zuilaidian.utils.StatisticsUtils;
import com.quatatec.zuilaidian.utils.AudioPlayer;
import com.quatatec.zuilaidian.utils.callhelper.BooleanCallback;
import com.quatatec.zuilaidian.utils.callhelper.RingtoneHelper;
import com.quatatec.zuilaidian.utils.event.RingSetEvent;
import com.quatatec.zuilaidian.utils.event.PlayEvent;
import com.quatatec.zuilaidian.utils.permission.PermissionDialogHelper;
import com.quatatec.zuilaidian.widget.statusbar.StatusBarHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ColorRingCatMusicActivity extends BaseActivity<ColorRingCatMusicPresenter> implements ColorRingView {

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
    @BindView(R.id.bg)
    ImageView bg;

    /**
     * Zero-based index of the next page to request: it is reset to 0 by refreshList and
     * incremented once per page received in showRecommend.
     */
    int pageIndex = 0;
    BaseQuickAdapter<ColorRingRecommendBean.DataBean.RowsBean, BaseViewHolder> adapter;
    /**
     * Chooses between replacing the list (true, after a pull-to-refresh) and appending to it
     * (false) in showRecommend; it defaults to false, so the first load appends to the empty
     * adapter.
     */
    private boolean isRefreshing;
    private String categoryId;
    private String categoryTitle;
    private String bgUrl;

    /**
     * Adapter index of the row being previewed, or -1 when none is; convert reads it to style each
     * row.
     */
    private int playingPosition = -1;
    /**
     * Row whose ring is being applied, taken from the last PlayEvent tagged with transFrom; the
     * ring callback and the contact handlers read its audio fields.
     */
    private ColorRingRecommendBean.DataBean.RowsBean selectedRow;
    /**
     * Tag put on every PlayEvent posted here and on ring requests, so the handlers below ignore
     * events from other screens.
     */
    String transFrom = "CRA";

    /**
     * Called by the ring-applying flow; on success it opens the completion screen with this row's
     * number, whether other targets were set, and the extra info array, and does nothing if no row
     * is selected.
     */
    private BooleanCallback ringtoneCallback = new BooleanCallback() {
        @Override
        public void success(boolean setOther) {
            if (selectedRow != null) {
                Bundle bundle = new Bundle();
                bundle.putString("extra_video_number", selectedRow.getAudioNumber());
                bundle.putString("extra_trans_from", transFrom);
                bundle.putBoolean("extra_set_other",setOther);
                bundle.putBoolean("extra_set_ring", true);
                bundle.putStringArray("extra_info", buildExtraInfo());
                bundle.putString("extra_what","extra_what_ring");
                ARouter.getInstance().build("/fix/AutoFixCompleteActivity").with(bundle).navigation();
            }
        }

        // Fixed five-slot order read by the receiving screen: audio type as text, audio number,
        // title, category id, category title.
        private String[] buildExtraInfo() {
            String[] extraInfo = new String[5];
            extraInfo[0] = ""+ selectedRow.getAudioType();
            extraInfo[1] = selectedRow.getAudioNumber();
            extraInfo[2] = selectedRow.getTitle();
            extraInfo[3] = categoryId;
            extraInfo[4] = categoryTitle;
            return extraInfo;
        }
    };

    public void netError(){

    }

    @Override
    public void setActivityComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_color_ring_cat_music;
    }

    @Override
    protected void setupStatusBar() {
        super.setupStatusBar();
        StatusBarHelper.setStatusBar(this, true, false);
    }

    @Override
    protected void initData() {
        // Pushes the title bar down by the status bar height, so it sits below the status bar.
        int statusBarHeight = DeviceUtils.getStatusBarHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llTitle.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        if(getIntent() != null) {
            categoryTitle = getIntent().getStringExtra("extra_cat_title");
            categoryId = getIntent().getStringExtra("extra_cat_id");
            bgUrl = getIntent().getStringExtra("extra_cat_bg");
        }

        tvLabel.setText(""+categoryTitle);
        if(bgUrl != null){
            ImageLoader.loadImage(bgUrl, bg, 0);
        }

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The no-network view retries with the current pageIndex, so the same page is asked for
        // again.
        llNoNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> onRefresh(refreshLayout));
        mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> onLoadMore(refreshLayout));

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BaseQuickAdapter<ColorRingRecommendBean.DataBean.RowsBean, BaseViewHolder>(R.layout.adatper_cr_item_recomm) {
            @Override
            protected void convert(BaseViewHolder helper, ColorRingRecommendBean.DataBean.RowsBean item) {
                helper.setText(R.id.tvMusicName, item.getTitle());
                helper.setText(R.id.tvSinger, item.getSinger());
                helper.setText(R.id.tvPlayCount, CountFormatter.formatCount(item.getShowListenNumber()));
                ImageView iv = helper.getView(R.id.ivLogo);

                // Position is looked up in the data list rather than taken from the holder; it is
                // compared with playingPosition and reported 1-based in statistics.
                final int position = adapter.getData().indexOf(item);

                // Three styles: nothing playing, this row playing (pink with a spinning logo), or
                // another row playing. Non-playing rows cancel any rotation left on a recycled
                // view.
                if (playingPosition == -1) {
                    helper.getView(R.id.llset).setVisibility(View.GONE);
                    helper.setImageResource(R.id.ivCv, R.mipmap.icon_music_cc_resume);
                    helper.setImageResource(R.id.ivHint, R.mipmap.erji);

                    helper.setTextColor(R.id.tvMusicName, getResources().getColor(R.color.white));
                    helper.setTextColor(R.id.tvSinger, getResources().getColor(R.color.color_white_60));
                    helper.setTextColor(R.id.tvPlayCount, getResources().getColor(R.color.color_white_60));
                    Animation animation = iv.getAnimation();
                    if (animation != null) {
                        animation.cancel();
                    }

                } else {

                    if (playingPosition == position) {
                        helper.getView(R.id.llset).setVisibility(View.VISIBLE);
                        helper.setImageResource(R.id.ivCv, R.mipmap.icon_music_cc_pause);
                        helper.setImageResource(R.id.ivHint, R.mipmap.erji_red);
                        helper.setTextColor(R.id.tvMusicName, getResources().getColor(R.color.color_E7387A));
                        helper.setTextColor(R.id.tvSinger, getResources().getColor(R.color.color_E7387A_60));
                        helper.setTextColor(R.id.tvPlayCount, getResources().getColor(R.color.color_E7387A_60));

                        // Spins the logo around its own centre once every 5000 ms; a repeat count
                        // of -1 makes it endless, and the linear interpolator keeps the speed
                        // constant.
                        Animation animation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                        animation.setDuration(5000);
                        animation.setRepeatCount(-1);
                        animation.setInterpolator(new LinearInterpolator());
                        iv.startAnimation(animation);

                    } else {
                        helper.getView(R.id.llset).setVisibility(View.GONE);
                        helper.setImageResource(R.id.ivCv, R.mipmap.icon_music_cc_resume);
                        helper.setImageResource(R.id.ivHint, R.mipmap.erji);

                        helper.setTextColor(R.id.tvMusicName, getResources().getColor(R.color.white));
                        helper.setTextColor(R.id.tvSinger, getResources().getColor(R.color.color_white_60));
                        helper.setTextColor(R.id.tvPlayCount, getResources().getColor(R.color.color_white_60));
                        Animation animation = iv.getAnimation();
                        if (animation != null) {
                            animation.cancel();
                        }

                    }
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CommonUtils.isClickTooFast())
                            return;

                        // Row 0 is reported as "1".
                        StatisticsUtils.reportRingPopularPlayAlt(String.valueOf(position + 1),item.getCategoryNumber(),item.getTitle(),categoryId, categoryTitle);

                        // The visible set-panel marks this row as the one playing, so a second tap
                        // stops playback instead of restarting it.
                        if (helper.getView(R.id.llset).getVisibility() == View.VISIBLE) {

                            playingPosition = -1;
                            helper.getView(R.id.llset).setVisibility(View.GONE);

                            StatisticsUtils.reportRingPopularPlayDup(String.valueOf(position + 1),item.getCategoryNumber(),item.getTitle(),categoryId, categoryTitle);

                            AudioPlayer.getInstance().stop();
                        } else {

                            playingPosition = position;
                            helper.getView(R.id.llset).setVisibility(View.VISIBLE);

                            // Any preview already running is replaced by this row's audio.
                            AudioPlayer.getInstance().play(item.getAudioAddress(), new PLOnCompletionListener() {
                                @Override
                                public void onCompletion() {
                                    // Loop playback of the same ring
                                    AudioPlayer.getInstance().play(item.getAudioAddress(), this);
                                }
                            });

                            // Increments the displayed listen count locally; for example 999 shows
                            // as 1000 after the rebind below.
                            item.setShowListenNumber(item.getShowListenNumber()+1);

                            // Type 20 with autoPlay is caught by onColorRingPlay on this screen,
                            // which reports the play through the presenter.
                            PlayEvent event = new PlayEvent(20);
                            event.from = transFrom;
                            event.autoPlay = true;
                            event.data = item;
                            EventBus.getDefault().post(event);
                        }

                        // A full rebind is needed so the previously playing row returns to idle
                        // styling and the new row is highlighted.
                        notifyDataSetChanged();
                    }
                });

                helper.getView(R.id.rlSetDef).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CommonUtils.isClickTooFast())
                            return;
                        StatisticsUtils.reportRingSetDefaultAlt(item.getCategoryNumber(),item.getTitle(),categoryId, categoryTitle);
                        // Type 1 is handled in onEvent(PlayEvent), which applies the ring with no
                        // contact list.
                        PlayEvent event = new PlayEvent(1);
                        event.from = transFrom;
                        event.data = item;
                        EventBus.getDefault().post(event);
                    }
                });

                helper.getView(R.id.rlSetUser).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CommonUtils.isClickTooFast())
                            return;
                        StatisticsUtils.reportRingSetForTaAlt(item.getCategoryNumber(),item.getTitle(),categoryId, categoryTitle);
                        // Type 2 makes onEvent(PlayEvent) open the contacts picker.
                        PlayEvent event = new PlayEvent(2);
                        event.from = transFrom;
                        event.data = item;
                        EventBus.getDefault().post(event);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);

        loadData();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        refreshList();
    }

    /**
     * Closes the load-more footer after 1000 ms whatever the result, and clears isRefreshing so
     * the next page is appended.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        mRefreshLayout.finishLoadMore(1000);
        isRefreshing = false;
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onColorRingPlay(PlayEvent event){
        // Acts only on autoPlay events from this screen; type 20 comes from a row tap.
        if(TextUtils.equals(event.from, transFrom) && event.autoPlay){
            if(event.type == 20) {
                presenter.playAudio(event.data.getAudioNumber());
            }
        }
    }

    /**
     * The list is reloaded from page 0, so any preview is stopped and the highlight cleared,
     * because the row indices are about to change.
     */
    private void refreshList() {
        isRefreshing = true;
        pageIndex = 0;
        loadData();
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stop();
        }
        playingPosition = -1;
        mRefreshLayout.finishRefresh(1000);
    }

    private void loadData() {
        presenter.loadRecommend(categoryId, pageIndex, 20);
    }

    @Override
    public void showRecommend(ColorRingRecommendBean recommendBean) {
        // Advances to the next page; after page 0 arrives, a load-more asks for page 1.
        pageIndex++;
        if (isRefreshing) {
            adapter.setNewData(recommendBean.data.getRows());
        } else {
            adapter.addData(recommendBean.data.getRows());
        }

        // A full page of 20 may mean more rows exist, while a short page such as 7 rows ends
        // paging by disabling load-more.
        if(recommendBean.data.getRows().size() == 20){
            mRefreshLayout.setEnableLoadMore(true);
        }else{
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void showCategories(ColorRingCatBean catBean) {

    }

    @Override
    public void showCategoryDetail(ColorRingCatBean catBeans) {

    }

    @Override
    public void onResume() {
        super.onResume();
        RingtoneHelper.showPermissionGuide(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops the preview and rebinds the rows, so none stays highlighted or
        // spinning.
        if(AudioPlayer.getInstance().isPlaying()){
            AudioPlayer.getInstance().stop();
        }
        playingPosition = -1;
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy; the view statistic is sent
        // with 1 here and with 2 on destroy.
        EventBus.getDefault().register(this);
        StatisticsUtils.reportRingTopicListView(1, categoryId, categoryTitle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatisticsUtils.reportRingListBack(categoryId, categoryTitle);
        StatisticsUtils.reportRingTopicListView(2, categoryId, categoryTitle);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayEvent event) {

        // Stored for this screen's PlayEvents only, because the contact handlers read it
        // afterwards.
        if (TextUtils.equals(event.from, transFrom)) selectedRow = event.data;
        // Type 1 applies the ring for the user's own phone: the contact list argument is null.
        if(TextUtils.equals(event.from, transFrom) && event.type == 1){
            if(selectedRow != null) {
                PermissionDialogHelper.applyRingtoneFrom(true, this, null, null, selectedRow.getAudioNumber(), selectedRow.getTitle(),
                        selectedRow.getAudioAddress(), transFrom, ringtoneCallback);
            }
        }else if(TextUtils.equals(event.from, transFrom) && event.type == 2){
            Bundle bundle = new Bundle();
            // "3" marks this screen as the caller; onEvent(ConstactExtraBean) only accepts replies
            // whose from equals "3".
            bundle.putString("extra_contacts_from", "3");
            ARouter.getInstance().build("/main/ContactsActivity").with(bundle).navigation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConstactExtraBean event) {
        // An empty or missing contact selection is ignored, so no ring is applied.
        if (event != null && event.contactsList != null && event.contactsList.size() > 0) {
            if (TextUtils.equals("3", event.from)) {
                if (selectedRow != null) {
                    PermissionDialogHelper.applyRingtoneFrom(true, this, event.contactsList, null, selectedRow.getAudioNumber(),
                            selectedRow.getTitle(), selectedRow.getAudioAddress(), transFrom, ringtoneCallback);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RingSetEvent event) {
        // Events carrying a video bean are ignored here.
        if(event != null && TextUtils.equals(transFrom, event.from) && event.videoBean == null) {
            // A confirmed event applies selectedRow's ring to the event's target straight away.
            if(event.confirmed) {

                PermissionDialogHelper.applyRingtoneFrom(true, this, event.ringTarget, null, selectedRow.getAudioNumber(),
                        selectedRow.getTitle(), selectedRow.getAudioAddress(), event.from, ringtoneCallback);

            }else{
                // When not confirmed, the user confirms first, and the event's own audio fields are
                // used instead of selectedRow.
                DialerHelper.showContinueDialog(this, () -> applyRingtone(event));
            }
        }
    }

    /**
     * Builds the ring request entirely from the event's own number, title and address, run after
     * the continue dialog is accepted.
     */
    private void applyRingtone(RingSetEvent event) {
        PermissionDialogHelper.applyRingtoneFrom(true, this, event.ringTarget, null, event.videoNumber, event.ringTitle,
                event.ringAddress, event.from, ringtoneCallback);
    }
}
