/*
 * Shows a bottom-anchored, undimmed dialog with two ways to apply a video for a list of contacts,
 * the original-ringtone row and the video-and-ringtone row. Contacts, the video bean and labels
 * arrive in the argument Bundle and are read in onCreateView. Each choice sends a statistics
 * report, passes the data to RingtoneHelper.applyVideoRingtone with a flag for the choice, and
 * dismisses. On success the callback opens the completion screen when the app is the default
 * dialer, and otherwise posts a string event. A novice-guide event of type 4 clicks the first row
 * automatically.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.utils.StatisticsUtils;
import com.quatatec.zuilaidian.utils.event.NoviceGuideEvent;
import com.quatatec.zuilaidian.utils.callhelper.BooleanCallback;
import com.quatatec.zuilaidian.utils.callhelper.RingtoneHelper;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetShowMenuFragment extends DialogFragment {
    Unbinder unbinder;
    /**
     * Must be Serializable at runtime: newInstance casts it to Serializable to store it, so a list
     * that is not serializable fails there with a ClassCastException.
     */
    private List<ConstactsBean> constactsList;
    /**
     * This is the row that the guide event clicks automatically.
     */
    @BindView(R.id.ll_set_video_ori_ringtone)
    LinearLayout llSetPhone;
    @BindView(R.id.ll_set_video_and_ringtone)
    LinearLayout llSetRing;

    private VideoListBean.DataBean.RowsBean video;
    private String transFrom;
    private String catTitle;
    private int listType;

    public static SetShowMenuFragment newInstance(List<ConstactsBean> constactsList, VideoListBean.DataBean.RowsBean video, String transFrom, String catId, String catTitle, int listType) {
        SetShowMenuFragment fragment = new SetShowMenuFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_video_bean", video);
        bundle.putString("extra_trans_from", transFrom);
        bundle.putString("extra_cat_id", catId);
        bundle.putString("extra_cat_title", catTitle);
        bundle.putInt("listType", listType);
        bundle.putSerializable("extra_constacts_list", (Serializable) constactsList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.0f;
        window.setAttributes(windowParams);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subscribed here and unsubscribed in onDestroyView, so guide events reach the fragment
        // only while its view exists.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_set_show_menu, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        unbinder = ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        // Unchecked cast: the list is assumed to hold ConstactsBean as stored by newInstance, and
        // a null list is passed on unchanged.
        constactsList = (List<ConstactsBean>) arguments.getSerializable("extra_constacts_list");
        video = (VideoListBean.DataBean.RowsBean) arguments.getSerializable("extra_video_bean");
        transFrom = arguments.getString("extra_trans_from");
        catTitle = arguments.getString("extra_cat_title");
        listType = arguments.getInt("listType");
        return view;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoviceGuideEvent event) {
        // Type 4 clicks the first row after 400 ms, through the same report, apply and dismiss
        // path as a tap; the Handler uses the main looper because ThreadMode.MAIN delivers here,
        // and the null check skips the click once unbind has cleared the field.
        if (event.type == 4) {
            //手动触发点击设置拨号
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {


                    if (llSetPhone != null) {
                        llSetPhone.performClick();
                    }

                }
            }, 400);

        }

    }

    @Override
    public void onDestroyView() {
        // Unregistering before unbind stops guide events from arriving after the views are
        // released.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ll_set_video_ori_ringtone, R.id.ll_set_video_and_ringtone})
    public void onViewClicked(View view) {
        // The report runs only when video is non-null, but the apply call runs either way, with
        // the flag true for the original-ringtone row and false for the other row.
        switch (view.getId()) {
            case R.id.ll_set_video_ori_ringtone:
                if (video != null) {
                    StatisticsUtils.reportKeepOriginalSoundClick(video.getVideoNumber(), video.getTitle(), video.getVideoSource(), video.getCategoryNumber(), listType);
                }
                RingtoneHelper.applyVideoRingtone(getActivity(), transFrom, true, constactsList, video, callback);
                dismiss();
                break;

            case R.id.ll_set_video_and_ringtone:
                if (video != null) {
                    StatisticsUtils.reportPhoneRingClick(video.getVideoNumber(), video.getTitle(), video.getVideoSource(), video.getCategoryNumber(), listType);
                }
                RingtoneHelper.applyVideoRingtone(getActivity(), transFrom, false, constactsList, video, callback);
                dismiss();
                break;
        }
    }

    /**
     * Dismisses first; needs video to be non-null. If the app is not the default dialer, transFrom
     * with "showChangeToolsDialog" appended is posted, so transFrom "index" gives
     * "indexshowChangeToolsDialog".
     */
    private BooleanCallback callback = new BooleanCallback() {
        @Override
        public void success(boolean setOther) {
            dismiss();
            if (RingtoneHelper.isDefaultDialer()) {
                Bundle bundle = new Bundle();
                bundle.putString("extra_video_number", video.getVideoNumber());
                bundle.putString("extra_trans_from", transFrom);
                bundle.putBoolean("extra_set_other", setOther);
                bundle.putStringArray("extra_info", getExtraInfo());
                bundle.putString("extra_what", "extra_what_call_show");
                bundle.putInt("listType", listType);
                ARouter.getInstance().build("/fix/AutoFixCompleteActivity")
                        .with(bundle)
                        .navigation();
            } else {
                EventBus.getDefault().post(transFrom + "showChangeToolsDialog");
            }
        }
    };

    /**
     * The order is videoType, videoNumber, title, categoryNumber, catTitle, and the first entry is
     * turned into text by concatenation.
     */
    private String[] getExtraInfo() {
        return new String[]{video.getVideoType() + "", video.getVideoNumber(), video.getTitle(),
                video.getCategoryNumber(), catTitle};
    }
}
