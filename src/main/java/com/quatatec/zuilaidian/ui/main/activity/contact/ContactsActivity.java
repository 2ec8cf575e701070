/*
 * Lets the user pick several contacts for a call-show video and sends the picks back. The video
 * bean and the origin tag come from the intent extras. Tapping a row flips its isSelect flag, and
 * refreshSelectionState redraws the list and shows the title-bar clear action and the confirm
 * button only while something is selected. Confirming posts a ConstactExtraBean with the selected
 * contacts, the video bean and the origin over EventBus, then finishes. Contacts load once, in
 * initData.
 */
package com.quatatec.zuilaidian.ui.main.activity.contact;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.component.ActivityComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.common.ViewClickListener;
import com.quatatec.zuilaidian.ui.main.presenter.ContactsPresenter;
import com.quatatec.zuilaidian.ui.main.bean.ConstactExtraBean;
import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.utils.callhelper.ContactsCallback;
import com.quatatec.zuilaidian.utils.callhelper.ContactsLoader;
import com.quatatec.zuilaidian.widget.titlebar.TitleBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/ContactsActivity")
public class ContactsActivity extends BaseActivity<ContactsPresenter> {
    @BindView(R.id.contacts_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.sure_tv)
    TextView mSureTv;
    @BindView(R.id.error_ly)
    ViewGroup mErrorLy;
    @BindView(R.id.empty_top_tv)
    TextView mEmptyTopTv;
    @BindView(R.id.empty_end_tv)
    TextView mEmptyEndTv;

    private TextView rightTextView;
    private BaseQuickAdapter adapter;

    /**
     * Taken from the intent and passed back unchanged in the posted event.
     */
    private VideoListBean.DataBean.RowsBean videoBean;
    private String contactsFrom;

    @Override
    public void setActivityComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    public void onEmptyHook() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts;
    }


    @Override
    protected void initData() {
        // The empty-state texts are set here; the load failure replaces the top text with the
        // error.
        mEmptyTopTv.setText("貌似还没找到联系人呢");
        mEmptyEndTv.setVisibility(View.GONE);

        // The activity must be started with extras; without them, getExtras returns null and these
        // lines throw.
        videoBean = (VideoListBean.DataBean.RowsBean) getIntent().getExtras().getSerializable("extra_video_bean");
        contactsFrom = getIntent().getExtras().getString("extra_contacts_from");

        rightTextView = mTitleBar.getRightTextView();
        // Both actions start hidden and appear only once refreshSelectionState counts at least one
        // selection.
        rightTextView.setVisibility(View.GONE);
        mSureTv.setVisibility(View.GONE);

        rightTextView.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The title-bar action clears every selection, which hides both actions again.
                refreshSelectionState(true);
            }
        });
        mSureTv.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Collects the selected beans in list order and sends them without copying them.
                List<ConstactsBean> selectContacts = new ArrayList<>();
                List<ConstactsBean> data = adapter.getData();
                for (ConstactsBean bean : data) {
                    if (bean.isSelect) {
                        selectContacts.add(bean);
                    }
                }
                ConstactExtraBean constactExtraBean = new ConstactExtraBean();
                constactExtraBean.videoBean = videoBean;
                constactExtraBean.contactsList = selectContacts;
                constactExtraBean.from = contactsFrom;
                // Posts before finishing, so EventBus subscribers get the result while this screen
                // closes.
                EventBus.getDefault().post(constactExtraBean);
                finish();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setAdapter(adapter = new BaseQuickAdapter<ConstactsBean, BaseViewHolder>(
                R.layout.adapter_select_contacts) {
            @Override
            protected void convert(BaseViewHolder helper, ConstactsBean item) {
                helper.setText(R.id.name_tv, item.contactName);
                helper.setTextColor(R.id.name_tv, item.isSelect ? Color.parseColor("#FF3B84") : Color.parseColor("#FFFFFF"));
                // Selected rows show their secondary texts in the accent colour at 0x99 alpha.
                helper.setTextColor(R.id.show_name_tv, item.isSelect ? Color.parseColor("#99FF3B84") : Color.parseColor("#FF626379"));
                helper.setTextColor(R.id.ring_name_tv, item.isSelect ? Color.parseColor("#99FF3B84") : Color.parseColor("#FF626379"));

                helper.setImageResource(R.id.shipin_logo, item.isSelect ? R.drawable.shipin_select_iv : R.drawable.shipin_unselect_iv);
                helper.setImageResource(R.id.ring_iv, item.isSelect ? R.mipmap.ring_select_iv : R.mipmap.ring_unselect_iv);

                helper.setChecked(R.id.status_cb, item.isSelect);

                String showNameStr;
                if (!TextUtils.isEmpty(item.videoName)) {
                    // Names longer than 8 characters are cut to 8 plus "..."; empty names get
                    // fixed prompts.
                    showNameStr = item.videoName.length() > 8 ? item.videoName.substring(0, 8) + "..." : item.videoName;
                } else {
                    showNameStr = "还没有设置专属来电秀";
                }
                String ringName;
                if (!TextUtils.isEmpty(item.ringToneName)) {
                    ringName = item.ringToneName.length() > 8 ? item.ringToneName.substring(0, 8) + "..." : item.ringToneName;
                } else {
                    ringName = "还没有设置专属来电铃声哦";
                }
                helper.setText(R.id.ring_name_tv, ringName);
                helper.setText(R.id.show_name_tv, showNameStr);

                helper.setOnClickListener(R.id.item_ly, v -> onItemClick(item, v));
            }


            private void onItemClick(ConstactsBean item, View v) {
                // Flips the flag on the bean held by the adapter, then recounts without clearing.
                item.isSelect = !item.isSelect;
                refreshSelectionState(false);
            }

        });
        // On failure, the actions are hidden and the error text is shown in the empty layout. On
        // success, only the list data is replaced.
        ContactsLoader.getInstance().requestContacts(this, new ContactsCallback() {
            @Override
            public void onFailure(String error) {
                rightTextView.setVisibility(View.GONE);
                mSureTv.setVisibility(View.GONE);

                mErrorLy.setVisibility(View.VISIBLE);
                mEmptyTopTv.setText(error);
            }

            @Override
            public void onContactsLoaded(List<ConstactsBean> contacts) {
                adapter.setNewData(contacts);
            }
        });

    }


    /**
     * With clear true, every bean is unselected before counting, so the count is 0. With clear
     * false, it only counts. For example, with 3 of 5 contacts selected, both actions show and the
     * button text ends in " 3"; after clearing, both are hidden.
     */
    private void refreshSelectionState(boolean clear) {
        List<ConstactsBean> selectContacts = new ArrayList<>();
        List<ConstactsBean> data = adapter.getData();
        for (ConstactsBean bean : data) {
            if (clear) {
                bean.isSelect = false;
            }
            if (bean.isSelect) {
                selectContacts.add(bean);
            }
        }
        // Redraws all rows, because clearing may have changed any of them.
        adapter.notifyDataSetChanged();
        boolean showSure = selectContacts.size() > 0;
        rightTextView.setVisibility(showSure ? View.VISIBLE : View.GONE);
        mSureTv.setVisibility(showSure ? View.VISIBLE : View.GONE);
        mSureTv.setText("确认选择 " + selectContacts.size());
    }
}
