/*
 * Shows a bottom sheet dialog in which the user picks whether a video wallpaper plays with sound
 * or muted, then applies that wallpaper. newInstance packs the video, ring, category and source
 * values into the arguments Bundle, and onCreateView binds the views and copies those values into
 * fields. A tap on either option first requests storage permission. Only when the grant callback
 * runs does it set the mute flag on VideoWallpaper, report an event chosen by fromType, apply the
 * wallpaper through WallpaperApplier and close the dialog. A denial only reports which kind of
 * refusal happened, and the dialog stays open.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.utils.StatisticsUtils;
import com.quatatec.zuilaidian.utils.wallpaper.WallpaperApplier;
import com.quatatec.zuilaidian.utils.videowall.VideoWallpaper;

import java.util.List;

public class SetWallPageFragment extends DialogFragment {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroy; the binding throws if
     * unbind runs a second time, so it must be called once per bind.
     */
    Unbinder unbinder;
    private String videoNumber, ringName, catId, catTitle;
    private String catType;
    private String ringUrl;
    private String transFrom;
    // Source page: 3 short video, 2 wallpaper, 1 incoming call, -1 explore, 5 category "more" list
    private int fromType;
    private String tagName;

    /**
     * Each key written here must match the key read back in onCreateView. videoNumber and ringName
     * are stored with putSerializable yet read with getString, which works because the stored
     * object is a String.
     */
    public static SetWallPageFragment newInstance(int from, String videoNumber, String ringName, String ringUrl, String transFrom,
                                                  String catId, String catTitle, String catType, String tagName) {
        // fromType belongs to each instance and is kept in the arguments Bundle, so it is restored
        // when the fragment is recreated.
        SetWallPageFragment fragment = new SetWallPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_from_type", from);
        bundle.putSerializable("extra_video_number", videoNumber);
        bundle.putString("extra_ring_url", ringUrl);
        bundle.putString("extra_trans_from", transFrom);
        bundle.putSerializable("extra_ring_name", ringName);
        bundle.putString("extra_cat_id", catId);
        bundle.putString("extra_cat_title", catTitle);
        bundle.putString("extra_cat_type", catType);
        bundle.putString("tagName", tagName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A dimAmount of 0 leaves the content behind the dialog undarkened.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.dimAmount = 0.0f;
        getDialog().getWindow().setAttributes(params);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the sheet spans the full width and is only
        // as tall as its layout.
        getDialog().getWindow().setLayout(-1, -2);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_wall_page, container, false);
        // A transparent window background lets only the layout's own drawing show, and the next
        // two calls anchor the dialog to the bottom edge with the BottomDialogAnimation style for
        // showing and hiding.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        // Binding attaches the click listeners for both options, routed to onViewClicked.
        unbinder = ButterKnife.bind(this, view);
        this.videoNumber = getArguments().getString("extra_video_number");
        this.ringName = getArguments().getString("extra_ring_name");
        this.ringUrl = getArguments().getString("extra_ring_url");
        this.transFrom = getArguments().getString("extra_trans_from");
        this.catId = getArguments().getString("extra_cat_id");
        this.catTitle = getArguments().getString("extra_cat_title");
        this.catType = getArguments().getString("extra_cat_type");
        this.tagName = getArguments().getString("tagName");
        // getInt yields 0 when the key is absent; 0 matches none of the fromType branches, so no
        // voice-mode event is reported but the wallpaper is still applied.
        this.fromType = getArguments().getInt("extra_from_type");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Both options share this handler; view is final so the permission callback, which runs later,
     * can still read which option was tapped.
     */
    @OnClick({R.id.ll_model_sound, R.id.ll_model_unsound})
    public void onViewClicked(final View view) {
        PermissionUtils.permission(PermissionConstants.STORAGE)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        // The permission-allowed event is reported only when the granted list
                        // names READ_EXTERNAL_STORAGE; the wallpaper is applied either way once
                        // this callback runs.
                        if (granted!=null&&granted.contains(Manifest.permission.READ_EXTERNAL_STORAGE)){
                            StatisticsUtils.reportStartPageOption("start_file_authority_click", "访问设备上的照片、媒体内容以及文件设置点击", "allow");
                        }
                        switch (view.getId()) {
                            case R.id.ll_model_sound:
                                VideoWallpaper.setMuted(false);
                                // For example, tapping the sound option with fromType 3 calls
                                // reportSmallVoiceMode with muted false; fromType 5 uses
                                // reportMoreCateVoiceMode, which takes tagName in place of catType
                                // and has no label argument.
                                if (fromType == 3) {
                                    StatisticsUtils.reportSmallVoiceMode(catType, videoNumber, ringName, catId, "小视频", false);
                                } else if (fromType == 2) {
                                    StatisticsUtils.reportWallpaperVoiceMode(catType, videoNumber, ringName, catId, "壁纸", false);
                                } else if (fromType == 1) {
                                    StatisticsUtils.reportCallVoiceMode(catType, videoNumber, ringName, catId, "来电", false);
                                } else if (fromType == -1) {
                                    StatisticsUtils.reportExploreVoiceMode(catType, videoNumber, ringName, catId, "探索", false);
                                } else if (fromType == 5) {
                                    StatisticsUtils.reportMoreCateVoiceMode(videoNumber, ringName, catId, tagName, false);
                                }
                                break;
                            case R.id.ll_model_unsound:
                                VideoWallpaper.setMuted(true);
                                if (fromType == 3) {
                                    StatisticsUtils.reportSmallVoiceMode(catType, videoNumber, ringName, catId, "小视频", true);

                                } else if (fromType == 2) {
                                    StatisticsUtils.reportWallpaperVoiceMode(catType, videoNumber, ringName, catId, "壁纸", true);

                                } else if (fromType == 1) {
                                    StatisticsUtils.reportCallVoiceMode(catType, videoNumber, ringName, catId, "来电", true);

                                } else if (fromType == -1) {
                                    StatisticsUtils.reportExploreVoiceMode(catType, videoNumber, ringName, catId, "探索", true);

                                } else if (fromType == 5) {
                                    StatisticsUtils.reportMoreCateVoiceMode(videoNumber, ringName, catId, tagName, true);
                                }
                                break;
                        }
                        // The mute flag is set above before the wallpaper is applied, and the
                        // dialog closes only after apply returns.
                        WallpaperApplier.apply(getActivity(), videoNumber, ringUrl);
                        dismiss();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // A permission can be reported as denied forever, denied, or both if it
                        // appears in both lists, each with its own option label.
                        if (permissionsDeniedForever!=null&&permissionsDeniedForever.contains(Manifest.permission.READ_EXTERNAL_STORAGE)){
                            StatisticsUtils.reportStartPageOption("start_file_authority_click", "访问设备上的照片、媒体内容以及文件设置点击", "reject_chexbox");
                        }
                        if (permissionsDenied!=null&&permissionsDenied.contains(Manifest.permission.READ_EXTERNAL_STORAGE)){
                            StatisticsUtils.reportStartPageOption("start_file_authority_click", "访问设备上的照片、媒体内容以及文件设置点击", "reject");
                        }
                    }
                }).request();


    }
}
