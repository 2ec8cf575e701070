/*
 * Shows a bottom-anchored, undimmed dialog with two ways to apply a ringtone: as the default
 * ringtone right away, or after picking contacts. Ring data comes through the argument Bundle and
 * is copied into fields in onCreateView. The default choice calls
 * PermissionDialogHelper.applyRingtone with no contacts. The contacts choice opens the contacts
 * screen with origin "3", and the picked list returns as a ConstactExtraBean over EventBus, which
 * applies the ringtone to those contacts. A successful apply opens the completion screen, and each
 * click also sends a statistics report chosen by ringType.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.bean.ConstactExtraBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.utils.permission.PermissionDialogHelper;
import com.quatatec.zuilaidian.utils.StatisticsUtils;
import com.quatatec.zuilaidian.utils.callhelper.BooleanCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetRingMenuFragment extends DialogFragment {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private String videoNumber;
    private String ringName;
    private String catType;
    private String ringUrl;
    private String transFrom;
    VideoListBean.DataBean.RowsBean video;
    private String catId;
    private String catTitle;
    private String tag;
    // screen the menu was opened from: 1 call, 2 wallpaper, 3 small video, -1 explore, 5 ringtone
    private int ringType;


    /**
     * All values, ringType included, travel in the Bundle and are read back in onCreateView, so
     * they are restored when the fragment is recreated.
     */
    public static SetRingMenuFragment newInstance(int type,String videoNumber, String ringName, String ringUrl, String transFrom, String catId, String catTitle, String catType, String tag) {

        SetRingMenuFragment fragment = new SetRingMenuFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_ring_type", type);
        // videoNumber and ringName are stored with putSerializable but read back with getString; a
        // String value satisfies both.
        bundle.putSerializable("extra_video_number", videoNumber);
        bundle.putSerializable("extra_ring_name", ringName);
        bundle.putString("extra_ring_url", ringUrl);
        bundle.putString("extra_trans_from", transFrom);
        bundle.putString("extra_cat_id", catId);
        bundle.putString("extra_cat_title", catTitle);
        bundle.putString("extra_cat_type", catType);
        // The tag reaches only the report sent for ringType 5.
        bundle.putString("tagName", tag);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // A dimAmount of 0 leaves the screen behind the dialog undimmed; the layout then spans the
        // full width and fits its height to the content.
        windowParams.dimAmount = 0.0f;
        window.setAttributes(windowParams);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so the ConstactExtraBean event is still
        // received while the contacts screen covers this dialog, as long as the fragment has not
        // been destroyed.
        EventBus.getDefault().register(this);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // state is deliberately not saved
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_ring_menu, container, false);
        // A transparent window background means only the inflated layout is drawn; gravity pins
        // the dialog to the bottom edge and the style gives its show and hide animation.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(R.style.BottomDialogAnimation);

        unbinder = ButterKnife.bind(this, view);

        // getArguments must be non-null, so the fragment has to be created through newInstance; a
        // missing string key reads as null, and a missing ringType reads as 0, which matches none
        // of the report branches.
        videoNumber = getArguments().getString("extra_video_number");
        ringName = getArguments().getString("extra_ring_name");
        ringUrl = getArguments().getString("extra_ring_url");
        transFrom = getArguments().getString("extra_trans_from");

        catId = getArguments().getString("extra_cat_id");
        catTitle = getArguments().getString("extra_cat_title");
        catType=getArguments().getString("extra_cat_type");
        tag = getArguments().getString("tagName");
        ringType = getArguments().getInt("extra_ring_type");
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the click listeners bound in onCreateView; a second unbind would throw.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_set_ring_to_other, R.id.ll_set_defaultringtone})
    public void onViewClicked(View view) {
        // Both branches send the same report for each ringType, and the boolean argument is true
        // for the default-ringtone row and false for the contacts row.
        switch (view.getId()) {
            case R.id.ll_set_defaultringtone:
                // A null contact list makes this the default-ringtone path; the dialog is
                // dismissed right after the call returns, whether or not the callback has fired
                // yet.
                PermissionDialogHelper.applyRingtone(true,getActivity(),null,videoNumber,ringName,ringUrl,transFrom,callback);
                dismiss();
                // ringType 3 and 5 share one report method, but for 5 the arguments become
                // videoNumber, ringName, catTitle and tag instead of catType, videoNumber,
                // catTitle and a fixed label.
                if (ringType == 3) {
                    StatisticsUtils.reportRingSetForTaWithDefault(catType, videoNumber, catTitle, "\u5c0f\u89c6\u9891", true, ringType);
                } else if (ringType == 2) {
                    StatisticsUtils.reportWallpaperSetRingForTa(catType, videoNumber, catTitle, "\u58c1\u7eb8", true);
                } else if (ringType == 1) {
                    StatisticsUtils.reportCallSetRingForTa(catType, videoNumber, catTitle, "\u6765\u7535", true);
                } else if (ringType == -1) {
                    StatisticsUtils.reportExploreSetRingForTa(catType, videoNumber, catTitle, "\u63a2\u7d22", true);
                } else if (ringType == 5) {
                    StatisticsUtils.reportRingSetForTaWithDefault(videoNumber, ringName, catTitle, tag, true, ringType);
                }
                break;
            case R.id.ll_set_ring_to_other:

                Bundle bundle = new Bundle();
                // onEvent acts only on events whose origin is "3", so contact results meant for
                // other callers are not applied here.
                bundle.putString("extra_contacts_from", "3");
                // Unlike the default branch, no dismiss happens here; the dialog stays until the
                // apply callback dismisses it.
                ARouter.getInstance().build("/main/ContactsActivity")
                        .with(bundle)
                        .navigation();

                if (ringType == 3) {
                    StatisticsUtils.reportRingSetForTaWithDefault(catType, videoNumber, catTitle, "\u5c0f\u89c6\u9891", false, ringType);
                } else if (ringType == 2) {
                    StatisticsUtils.reportWallpaperSetRingForTa(catType, videoNumber, catTitle, "\u58c1\u7eb8", false);
                } else if (ringType == 1) {
                    StatisticsUtils.reportCallSetRingForTa(catType, videoNumber, catTitle, "\u6765\u7535", false);
                } else if (ringType == -1) {
                    StatisticsUtils.reportExploreSetRingForTa(catType, videoNumber, catTitle, "\u63a2\u7d22", false);
                } else if (ringType == 5) {
                    StatisticsUtils.reportRingSetForTaWithDefault(videoNumber, ringName, catTitle, tag, false, ringType);
                }
                break;
            default:
                break;

        }
    }
    /**
     * On success, setOther is passed to the completion screen together with extra_set_ring true
     * and the ring details, and the dialog is closed; exceptions from building the bundle,
     * navigating or dismissing are caught and ignored.
     */
    private BooleanCallback callback = new BooleanCallback() {
        @Override
        public void success(boolean setOther) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("extra_video_number", videoNumber);
                bundle.putString("extra_trans_from", transFrom);
                bundle.putBoolean("extra_set_other", setOther);
                bundle.putBoolean("extra_set_ring", true);
                bundle.putStringArray("extra_info", getExtraInfo());
                bundle.putString("extra_what", "extra_what_ring");
                ARouter.getInstance().build("/fix/AutoFixCompleteActivity")
                        .with(bundle)
                        .navigation();
                dismiss();
            } catch (Exception ex) {

            }
        }
    };
    /**
     * Delivered on the main thread; null beans, null or empty contact lists and any origin other
     * than "3" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConstactExtraBean bean) {

        if (null != bean && null != bean.contactsList && bean.contactsList.size() > 0) {

            if(TextUtils.equals("3",bean.from)){
                PermissionDialogHelper.applyRingtone(true,getActivity(),bean.contactsList,videoNumber,ringName,ringUrl,transFrom,callback);
            }
        }
    }

    /**
     * The order is catType, videoNumber, ringName, catId, catTitle; appending "" turns a null
     * catType into the text "null", while the other null entries stay null.
     */
    private String[] getExtraInfo() {
        return new String[]{catType + "", videoNumber, ringName, catId, catTitle};
    }
}
