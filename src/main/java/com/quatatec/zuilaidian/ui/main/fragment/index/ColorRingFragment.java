/*
 * Ring list page backed by ColorRingPresenter that loads its rows in a chain. onLazyLoad requests
 * categories; showCategories resets the list to one type-2 entry and requests more;
 * showCategoryDetail appends a type-3 entry and requests recommendations; showRecommend appends a
 * type-4 entry. Audio preview through the shared AudioPlayer is stopped on refresh, pause, hiding
 * and leaving the home tab, and the adapter is redrawn. From onCreate to onDestroy it listens on
 * EventBus: PlayEvents tagged with fromTag remember selectedRow, contact results and RingSetEvents
 * apply that row through PermissionDialogHelper, and ringCallback opens the completion page on
 * success.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.component.FragmentComponent;
import com.quatatec.zuilaidian.base.BaseFragment;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingBean;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingCatBean;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingRecommendBean;
import com.quatatec.zuilaidian.ui.main.bean.ConstactExtraBean;
import com.quatatec.zuilaidian.ui.main.contract.ColorRingView;
import com.quatatec.zuilaidian.ui.main.fragment.index.colorring.ColorRingAdapter;
import com.quatatec.zuilaidian.ui.main.presenter.ColorRingPresenter;
import com.quatatec.zuilaidian.utils.CommonUtils;
import com.quatatec.zuilaidian.utils.DialerHelper;
import com.quatatec.zuilaidian.utils.StatisticsUtils;
import com.quatatec.zuilaidian.utils.AudioPlayer;
import com.quatatec.zuilaidian.utils.callhelper.BooleanCallback;
import com.quatatec.zuilaidian.utils.callhelper.RingtoneHelper;
import com.quatatec.zuilaidian.utils.event.PlayEvent;
import com.quatatec.zuilaidian.utils.event.RingSetEvent;
import com.quatatec.zuilaidian.utils.event.TabSelectedEvent;
import com.quatatec.zuilaidian.utils.event.TabClickEvent;
import com.quatatec.zuilaidian.utils.permission.PermissionDialogHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ColorRingFragment extends BaseFragment<ColorRingPresenter> implements ColorRingView{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading_page_ly)
    RelativeLayout loadingPageLy;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_no_network)
    LinearLayout ll_no_network;
    /**
     * Entries are beans tagged by setType: 2 for categories, 3 for category detail and 4 for
     * recommendations, in that order after a full load.
     */
    private List<ColorRingBean> ringList = new ArrayList<>();
    /**
     * Marks this page in PlayEvent, RingSetEvent and the completion page extras; events carrying
     * another from value are ignored here.
     */
    String fromTag = "CRF";


    @Override
    protected void setFragmentComponent(FragmentComponent fragmentComponent) {
        fragmentComponent.injectColorRingFragment(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_color_ring;
    }

    @Override
    public void showNoNetwork() {
        ll_no_network.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new ColorRingAdapter(ringList,context));
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            // If isClickTooFast(1500) is true, the spinner closes after 1000 ms with no reload.
            // Otherwise any playing preview stops first, because the reload rebuilds the rows
            // under it.
            if (CommonUtils.isClickTooFast(1500)){
                mRefreshLayout.finishRefresh(1000);
                return;
            }
            if (AudioPlayer.getInstance().isPlaying()){
                AudioPlayer.getInstance().stop();
            }
            onLazyLoad();
            // Closes the spinner after a fixed 1000 ms, not when the chain's data arrives.
            mRefreshLayout.finishRefresh(1000);
        });
        // First load at view setup; the no-network layout below reruns the same chain when tapped.
        onLazyLoad();
        ll_no_network.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLazyLoad();
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        presenter.loadCategory(0,4);
    }

    @Override
    public void showCategories(ColorRingCatBean categoryBean) {
        ll_no_network.setVisibility(View.GONE);
        // Clearing before inserting is what lets a refresh start over, since the later show
        // methods only append.
        ringList.clear();
        ringList.add(0, categoryBean.setType(2));
        recyclerView.getAdapter().notifyDataSetChanged();
        presenter.loadCategoryMore(10,13);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // recyclerView may still be null here, because ViewPager can call setUserVisibleHint
        // before the view exists. The redraw follows the stop so the rows reflect it.
        if (!isVisibleToUser) {
            if (AudioPlayer.getInstance().isPlaying()){
                AudioPlayer.getInstance().stop();
                if (recyclerView != null) recyclerView.getAdapter().notifyDataSetChanged();
            }
            StatisticsUtils.reportRingListView(2);
        } else {
            StatisticsUtils.reportRingListView(1);
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onColorRingPlay(PlayEvent event) {
        // Only playback events from this list with type 10 start audio.
        if (TextUtils.equals(event.from, fromTag) && event.autoPlay && event.type == 10){
            presenter.playAudio(event.data.getAudioNumber());
        }
    }

    @Override
    public void showCategoryDetail(ColorRingCatBean categoryBean) {
        ll_no_network.setVisibility(View.GONE);
        // Appends without clearing, so a second call with no showCategories in between leaves two
        // type-3 entries.
        ringList.add(categoryBean.setType(3));
        recyclerView.getAdapter().notifyDataSetChanged();
        presenter.loadRecommend("AC010",0,30);
    }

    @Override
    public void onPause() {
        super.onPause();
        // No null check here, unlike setUserVisibleHint, because the views are bound while the
        // fragment is resumed.
        if (AudioPlayer.getInstance().isPlaying()){
            AudioPlayer.getInstance().stop();
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void showRecommend(ColorRingRecommendBean bean) {
        // Adding at ringList.size() appends, which keeps recommendations last.
        ringList.add(ringList.size(), bean.setType(4));
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabSelectedEvent event){
        // Leaving the home tab (position 0), which holds this page, stops the preview.
        if (event != null && event.position != 0){
            if (AudioPlayer.getInstance().isPlaying()){
                AudioPlayer.getInstance().stop();
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        RingtoneHelper.showPermissionGuide(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate until onDestroy, a span wider than the view's.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Last row from this page's PlayEvents, null until one arrives. Contact results,
     * RingSetEvents, ringCallback and forceLazyLoad all read it.
     */
    private ColorRingRecommendBean.DataBean.RowsBean selectedRow;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayEvent event){
        // Remembered only for this page's PlayEvents, so later ring setting uses the last row seen
        // here.
        if (TextUtils.equals(event.from, fromTag)) this.selectedRow = event.data;
        if (TextUtils.equals(event.from, fromTag) && event.type == 1){
            if (selectedRow != null){
                // Type 1 sets the ring with no contacts chosen; type 2 first opens contact
                // picking.
                PermissionDialogHelper.applyRingtoneFrom(true,getActivity(),null,null,selectedRow.getAudioNumber(),
                        selectedRow.getTitle(),selectedRow.getAudioAddress(), fromTag, ringCallback);
            }
        }else if (TextUtils.equals(event.from, fromTag) && event.type == 2){
            //通讯录
            Bundle bundle = new Bundle();
            // "4" tags the contacts request as this page's; the ConstactExtraBean handler below
            // accepts only results whose from is "4".
            bundle.putString("extra_contacts_from","4");
            ARouter.getInstance()
                    .build("/main/ContactsActivity")
                    .with(bundle)
                    .navigation();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConstactExtraBean bean){
        // Needs a non-empty contact list from this page's request and a remembered row; the ring
        // is then applied to those contacts.
        if (bean != null && bean.contactsList != null && bean.contactsList.size() > 0 && TextUtils.equals("4",bean.from)){
            if (selectedRow != null)
            PermissionDialogHelper.applyRingtoneFrom(true,getActivity(),bean.contactsList,null,selectedRow.getAudioNumber(),
                    selectedRow.getTitle(),selectedRow.getAudioAddress(), fromTag, ringCallback);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RingSetEvent event){
        if (event != null && TextUtils.equals(fromTag, event.from)){
            // Only events without a video bean are handled here. These paths read selectedRow without
            // a null check, so a row must already have been chosen.
            if (event.videoBean == null){
                // A confirmed event applies the remembered row to event.ringTarget at once.
                // Otherwise the user is asked first, and startRingSet runs only on continue.
                if (event.confirmed){
                    //设置彩铃
                    PermissionDialogHelper.applyRingtoneFrom(true,getActivity(),event.ringTarget,null,selectedRow.getAudioNumber(),
                            selectedRow.getTitle(),selectedRow.getAudioAddress(), event.from, ringCallback);
                }else {
                    DialerHelper.showContinueDialog(getActivity(), new DialerHelper.ContinueCallback() {
                        @Override
                        public void onContinue() {
                            startRingSet(event);
                        }
                    });
                }
            }
        }
    }

    private void startRingSet(RingSetEvent event) {
        // Takes the title and address from the event but the audio number from selectedRow.
        PermissionDialogHelper.applyRingtoneFrom(true,getActivity(),event.ringTarget,null,selectedRow.getAudioNumber(),
                event.ringTitle,event.ringAddress, event.from, ringCallback);
    }

    /**
     * On success, opens the completion page with the remembered row, fromTag and setOther; if no
     * row is selected, nothing opens.
     */
    private BooleanCallback ringCallback = new BooleanCallback() {
        @Override
        public void success(boolean setOther) {
            if (selectedRow != null) {
                Bundle bundle = new Bundle();
                bundle.putString("extra_video_number", selectedRow.getAudioNumber());
                bundle.putString("extra_trans_from", fromTag);
                bundle.putBoolean("extra_set_other", setOther);
                bundle.putBoolean("extra_set_ring", true);
                bundle.putStringArray("extra_info", forceLazyLoad());
                bundle.putString("extra_what", "extra_what_ring");
                ARouter.getInstance()
                        .build("/fix/AutoFixCompleteActivity")
                        .with(bundle)
                            .navigation();
            }
        }
    };

    private String[] forceLazyLoad(){
        // Builds the five completion-page info strings. The first is the audio type turned into
        // text by concatenation (audio type 3 gives "3"), followed by the number, the title, the
        // recommend code also used by loadRecommend, and a fixed label.
        return new String[]{"" + selectedRow.getAudioType(), selectedRow.getAudioNumber(),
                selectedRow.getTitle(), "AC010", "人气推荐"};
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dblclickRefresh(TabClickEvent event) {
        // Acts only while this page is visible. autoRefresh then runs the refresh listener set in
        // initViews, fast-click guard included.
        if (event.tabName.equals("首页") && getUserVisibleHint()) {
            recyclerView.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }
    }
}
