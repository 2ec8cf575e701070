/*
 * Sets a downloaded audio file as the phone's default ringtone or as the ringtone of chosen
 * contacts, once runtime permissions are in place. applyRingtoneFrom checks a fixed set of
 * contact, phone-state, call-log and storage permissions. If they are all held and the
 * "PERMISSION_ALLOW" flag is set, it goes to downloadAndApply; if they are held but the flag is
 * unset, it routes to "/main/AutoFixActivity"; otherwise it shows the custom permission dialog.
 * downloadAndApply skips the download when the URL's hash is already recorded, then
 * applyOnlineRing reports the choice to the server and applyLocalRing writes the ringtone and
 * saves the state. A single loading dialog travels down this whole chain and is dismissed by
 * whichever step ends it.
 */
package com.quatatec.zuilaidian.utils.permission;

import android.Manifest;
import android.app.Dialog;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppApplication;
import com.quatatec.zuilaidian.app.AppConfig;
import com.quatatec.zuilaidian.app.inject.module.NetworkModule;
import com.quatatec.zuilaidian.base.BaseEntity;
import com.quatatec.zuilaidian.common.ViewClickListener;
import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;
import com.quatatec.zuilaidian.ui.main.widget.GuideStore;
import com.quatatec.zuilaidian.utils.FileDownloader;
import com.quatatec.zuilaidian.utils.StatisticsUtils;
import com.quatatec.zuilaidian.utils.ToastUtils;
import com.quatatec.zuilaidian.utils.callhelper.BooleanCallback;
import com.quatatec.zuilaidian.utils.callhelper.RingtoneHelper;
import com.quatatec.zuilaidian.utils.callhelper.RingtoneSetter;
import com.quatatec.zuilaidian.utils.encypt.EncryptUtil;
import com.quatatec.zuilaidian.utils.prefs.UserPreferences;
import com.quatatec.zuilaidian.utils.rx.CodeMessageSubscriber;
import com.quatatec.zuilaidian.utils.rx.RxSchedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请权限默认弹框
 */
public class PermissionDialogHelper {

    /**
     * 申请权限默认弹框
     *
     * @param appliedForPermission 已经申请过权限
     * @param activity        context
     * @param videoNumber     设置壁纸id
     * @param ringName        铃声名称
     * @param ringUrl         铃声连接
     */
    public static void applyRingtone(boolean appliedForPermission,
                                     FragmentActivity activity,
                                     @Nullable List<ConstactsBean> ringtoneAppliedContacts,
                                     String videoNumber,
                                     String ringName,
                                     String ringUrl,
                                     String transFrom,
                                     final BooleanCallback callback) {
        // Passes null for phoneNum. applyOnlineRing picks applyVideo or applyByPhone only by
        // whether videoNumber is empty.
        applyRingtoneFrom(appliedForPermission, activity, ringtoneAppliedContacts,
                videoNumber, null, ringName, ringUrl, transFrom, callback);
    }

    /**
     * Full entry point, which also takes a phone number. The dialog buttons and the permission
     * callbacks call it again, so every pass repeats the permission check from scratch.
     */
    public static void applyRingtoneFrom(boolean appliedForPermission,
                                         FragmentActivity activity,
                                         @Nullable List<ConstactsBean> ringtoneAppliedContacts,
                                         String videoNumber, String phoneNum,
                                         String ringName,
                                         String ringUrl,
                                         String transFrom,
                                         final BooleanCallback callback) {
        // An empty name, or one longer than 8 characters, is replaced by the fixed default. For
        // example, a 10-character name becomes "手机铃声", while an 8-character name is kept. The name
        // is later prefixed with "3D动态壁纸-" to form the ringtone title.
        if (TextUtils.isEmpty(ringName) || ringName.length() > 8) {
            ringName = "手机铃声";
        }
        // Holds the same eight permissions as the array in showPermissionDialog. The two lists
        // must change together, or the dialog's "already granted" shortcut and this check will
        // disagree.
        String[] permission = new String[]{
                Manifest.permission.READ_CONTACTS, //读取联系人
                Manifest.permission.WRITE_CONTACTS, //写入联系人
                Manifest.permission.GET_ACCOUNTS, //获取联系人账号
                Manifest.permission.READ_PHONE_STATE, //获取手机号码
                Manifest.permission.READ_CALL_LOG, //获取通讯记录
                Manifest.permission.WRITE_CALL_LOG, //写入通讯记录
                Manifest.permission.READ_EXTERNAL_STORAGE, //获取存储
                Manifest.permission.WRITE_EXTERNAL_STORAGE //获取存储
        };
        // The flag defaults to false. With all permissions held but the flag never set, the
        // request goes to AutoFixActivity instead of being applied directly. Nothing in this class
        // writes the flag.
        boolean allowed = GuideStore.getBoolean(activity, "PERMISSION_ALLOW", false);
        if (RingtoneHelper.isAllGranted(permission)) {
            if (allowed) {
                downloadAndApply(activity, ringtoneAppliedContacts, videoNumber,phoneNum, ringName, ringUrl, callback);
            } else {
                // The list is passed as a Serializable extra, and null passes through as a null
                // extra. A list type that is not Serializable would throw ClassCastException here.
                Serializable ringData = (Serializable) ringtoneAppliedContacts;
                // The callback is not forwarded on this route, so it is never invoked when the
                // request goes to AutoFixActivity.
                ARouter.getInstance().build("/main/AutoFixActivity")
                        .withString("extra_video_number", videoNumber)
                        .withString("extra_phone_num", phoneNum)
                        .withSerializable("extra_constacts_list", ringData)
                        .withString("extra_ring_name", ringName)
                        .withString("extra_ring_url", ringUrl)
                        .withString("extra_trans_from", transFrom)
                        .navigation();
            }
        } else {
            // Some permission is missing. appliedForPermission is passed through so the dialog's
            // open button knows whether to request again or to open the app settings page.
            showPermissionDialog(appliedForPermission, activity,
                    ringtoneAppliedContacts, videoNumber,phoneNum, ringName, ringUrl,transFrom, callback);
        }
    }

    /**
     * 下载并设置铃声
     */
    public static void downloadAndApply(FragmentActivity activity,
                                        List<ConstactsBean> ringtoneAppliedContacts,
                                        String videoNumber,String phoneNum, String ringName,
                                        String ringUrl,
                                        final BooleanCallback callback) {
        // The dialog is shown before any cache check and then handed down the chain. Each ending
        // path (download failure, server error, local apply) dismisses it.
        final Dialog progressDialog = RingtoneHelper.createLoadingDialog(activity, "下载", false);
        progressDialog.show();
        // Stays empty unless some stored path equals the URL's hash, so it works as a found
        // marker.
        String allVideo = "";
        boolean needDownload = true;

        UserPreferences preferences = new UserPreferences();
        String defaultVideoUrl = preferences.getDefaultVideoUrl();
        // Downloads are saved under AppConfig.downloadDir with this hash as the file name. The
        // same URL therefore always maps to the same file and the same stored record.
        String md5RingUrl = EncryptUtil.md5(ringUrl);
        // Checks the three single stored paths. A match on any of them means this URL was
        // downloaded for an earlier use.
        if (TextUtils.equals(defaultVideoUrl, md5RingUrl)) {
            allVideo = md5RingUrl;
        }
        if (TextUtils.equals(preferences.getDefaultRingUrl(), md5RingUrl)) {
            allVideo = md5RingUrl;
        }
        if (TextUtils.equals(preferences.getWallPaperUrl(), md5RingUrl)) {
            allVideo = md5RingUrl;
        }
        // The saved contact records are scanned only when none of the single paths matched. A hit
        // on either videoPath or ringUrl of any record counts, and the scan stops at the first
        // hit.
        if (TextUtils.isEmpty(allVideo)){
            List<ConstactsBean> savedContacts = preferences.getContactsList();
            if (savedContacts.size()>0) {
                for (ConstactsBean bean :
                        savedContacts) {
                    if (TextUtils.equals(md5RingUrl, bean.videoPath) || TextUtils.equals(md5RingUrl, bean.ringUrl)) {
                        allVideo = md5RingUrl;
                        break;
                    }
                }
            }
        }

        // The decision rests on the stored records and on the file still being on disk.
        if (!TextUtils.isEmpty(allVideo) && new File(AppConfig.downloadDir + md5RingUrl).exists()) {
            needDownload = false;
        }
        // Cached: goes straight to the server call on the current thread, reusing the dialog shown
        // above.
        if (!needDownload) {
            applyOnlineRing(progressDialog, activity, ringtoneAppliedContacts, videoNumber, phoneNum,
                    ringName, ringUrl, callback);
        } else {
            // Not cached: downloads first. applyOnlineRing is reached later from the download
            // listener.
            downloadInBackground(activity, progressDialog,
                    ringtoneAppliedContacts, videoNumber,phoneNum, ringName, ringUrl, callback);
        }
    }

    /**
     * 在后台线程下载
     */
    private static void downloadInBackground(FragmentActivity activity,
                                             Dialog progressDialog,
                                             List<ConstactsBean> ringtoneAppliedContacts,
                                             String videoNumber,String phoneNum, String ringName,
                                             String ringUrl,
                                             final BooleanCallback callback) {
        //新建线程下载
        new Thread(() ->
                downloadRing(ringUrl, activity, progressDialog,
                        ringtoneAppliedContacts,videoNumber,phoneNum, ringName, callback)).start();

    }

    /**
     * 下载
     */
    private static void downloadRing(String ringtoneUrl,
                                     FragmentActivity activity,
                                     Dialog progressDialog,
                                     List ringtoneAppliedContacts,
                                     String videoNumber, String phoneNum,
                                     String ringName,
                                     final BooleanCallback callback) {
        // Uses the same hash naming as downloadAndApply, so a later request for this URL finds the
        // record and skips the download.
        String videoName = EncryptUtil.md5(ringtoneUrl);
        // Listener callbacks may run off the main thread, so every UI change goes through
        // runOnUiThread. Each one is skipped while the activity is finishing, and in that case the
        // dialog stays up and the callback never fires.
        FileDownloader.getInstance().download(ringtoneUrl, AppConfig.downloadDir, videoName, new FileDownloader.DownloadListener() {
            @Override
            public void onProgress(int progress) {
                if (!activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 下载中显示进度数字，使用 runOnUiThread更新页面
                            TextView progressTv = progressDialog.findViewById(R.id.apply_tv);
                            // Shows the percentage inside the loading dialog; for example, a
                            // progress of 42 displays "下载中42%".
                            progressTv.setText("下载中" + progress + "%");
                        }
                    });
                }
            }

            @Override
            public void onSuccess(File file) {
                //下载成功，回到主线程应用铃声
                if (!activity.isFinishing()) {
                    // Passes on the original URL rather than the file, because applyLocalRing
                    // derives the file path by hashing the URL again.
                    activity.runOnUiThread(() ->
                            applyOnlineRing(progressDialog, activity,
                                    ringtoneAppliedContacts, videoNumber,phoneNum, ringName, ringtoneUrl, callback));
                }
            }

            @Override
            public void onError(Exception e) {
                Log.e("777", String.valueOf(e.getMessage()));
                if (!activity.isFinishing()) {
                    activity.runOnUiThread(() -> showDownloadFailed(progressDialog));
                }
            }

            // Ends the chain on failure: dismisses the dialog and shows a toast. The
            // BooleanCallback is not called.
            private void showDownloadFailed(Dialog progressDialog) {
                progressDialog.dismiss();
                ToastUtils.show("设置失败");
            }
        });
    }

    /**
     * 设置网络铃声
     */
    private static void applyOnlineRing(Dialog progressDialog,
                                        FragmentActivity activity,
                                        List<ConstactsBean> ringtoneAppliedContacts,
                                        String videoNumber, String phoneNum,
                                        String ringName,
                                        String ringUrl,
                                        final BooleanCallback callback) {
        // Reuses the loading dialog's text view, which switches from the download progress to
        // "应用中" while the server call runs.
        TextView applyTv = progressDialog.findViewById(R.id.apply_tv);
        applyTv.setText("应用中");
        (!TextUtils.isEmpty(videoNumber)
                ? new NetworkModule(AppApplication.getInstance()).provideApiService().applyVideo(videoNumber)
                : new NetworkModule(AppApplication.getInstance()).provideApiService().applyByPhone(phoneNum))
                .compose(RxSchedulers.ioMainTransformer())
                .subscribe(new CodeMessageSubscriber<BaseEntity>() {
                    // The ringtone is set on the device only after the server accepts the request.
                    // A server error leaves the device settings unchanged.
                    @Override
                    public void handleSuccess(BaseEntity entity) {
                        applyLocalRing(progressDialog, ringtoneAppliedContacts, ringName, ringUrl, callback);
                    }
                    @Override
                    public void handleCodeError(String code, String message) {
                        // Shows the server's message and ends the chain. The BooleanCallback is
                        // not invoked.
                        Toast.makeText(AppApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        // Error outcome: the same handling as a code error, with a toast and
                        // dismissal, and no callback.
                        Toast.makeText(AppApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }

                    // Does nothing, so dismissing the dialog depends entirely on the branches
                    // above and on applyLocalRing.
                    @Override
                    public void handleError() {
                        //不处理
                    }
                });
    }

    /**
     * 设置本地铃声
     */
    private static void applyLocalRing(Dialog progressDialog,
                                       List<ConstactsBean> ringtoneAppliedContacts,
                                       String ringName,
                                       String ringUrl,
                                       final BooleanCallback callback) {
        // Recomputes the hash from the URL. The file is expected at downloadDir + hash, joined by
        // plain string concatenation, so downloadDir must end with a path separator.
        String ringVideoPath = EncryptUtil.md5(ringUrl);
        UserPreferences preferences = new UserPreferences();
        // A non-empty contact list means a per-contact ringtone. A null or empty list means the
        // global default ringtone.
        if (ringtoneAppliedContacts != null && ringtoneAppliedContacts.size() > 0) {
            List<Long> contactIds = new ArrayList<>();
            for (ConstactsBean ringContact : ringtoneAppliedContacts) {
                // Modifies the caller's beans in place, so the records saved below carry the title
                // and the file hash.
                ringContact.ringToneName = "3D动态壁纸-" + ringName;
                ringContact.ringUrl = ringVideoPath;
                try {
                    // An id that does not parse as a long is skipped silently. That contact's bean
                    // is still saved below but gets no ringtone.
                    contactIds.add(Long.parseLong(ringContact.contactId));
                } catch (Exception e) {
                }
            }
            try {
                // The contacts write runs on a plain thread that nobody waits for. The dialog is
                // dismissed and the callback fires before the write finishes.
                new Thread(() -> {
                    //为所选联系人设置铃声
                    File ringFile = new File(AppConfig.downloadDir + ringVideoPath);
                    RingtoneSetter.setRingtoneForContactIds(AppApplication.getInstance(), ringFile, "3D动态壁纸-" + ringName, contactIds);
                }).start();
            } catch (Exception e) {
            }

            //如果已经有的，移除
            List<ConstactsBean> savedContacts = preferences.getContactsList();
            // removeAll matches older entries through ConstactsBean.equals, so only records it
            // treats as equal to the newly applied ones are dropped.
            if (savedContacts != null && savedContacts.size() > 0){
                savedContacts.removeAll(ringtoneAppliedContacts);
            }
            //保存数据
            ringtoneAppliedContacts.addAll(savedContacts);
            preferences.setContactsList(ringtoneAppliedContacts);
        } else {
            // Global case: stores the name and file hash for the default ringtone before the
            // system setting is written.
            preferences.setDefaultRingName(ringName);
            preferences.setDefaultRingUrl(ringVideoPath);
            //设置全局铃声
            new Thread(() -> {
                // Like the per-contact write, this runs unawaited on its own thread.
                RingtoneSetter.setRingtone(AppApplication.getInstance(), AppConfig.downloadDir + ringVideoPath, "3D动态壁纸-" + ringName);
            }).start();
        }
        // Dismissed right away, while the background write may still be running.
        progressDialog.dismiss();
        if (callback != null) {
            // The boolean tells the caller which kind of ringtone was applied: true for contacts,
            // false for global. It does not signal success. The list was only enlarged by addAll,
            // so it is non-empty exactly when it was non-empty on entry.
            if (ringtoneAppliedContacts != null && ringtoneAppliedContacts.size() > 0) {
                callback.success(true);
            } else {
                callback.success(false);
            }
        }
    }

    /**
     * 自定义申请权限弹框
     *
     * @param appliedForPermission 已经申请过权限
     * @param activity        context
     * @param videoNumber     视频id
     * @param ringName        铃声名称
     * @param ringUrl         铃声连接
     */
    public static void showPermissionDialog(boolean appliedForPermission,
                                            FragmentActivity activity,
                                            List<ConstactsBean> ringtoneAppliedContacts,
                                            String videoNumber,
                                            String phoneNum,
                                            String ringName,
                                            String ringUrl,
                                            String transFrom,
                                            final BooleanCallback callback) {
        // Kept in a static field of RingtoneHelper so that the button handlers and
        // showPermissionGuide can reach it. Each call replaces the reference without dismissing
        // any earlier dialog.
        RingtoneHelper.guideDialog = new Dialog(activity, R.style.base_dialog_style);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_ask_permission, null);
        // Close button: counts as a refusal, so it dismisses the dialog and shows a failure toast.
        // The BooleanCallback is not called.
        inflate.findViewById(R.id.close_iv).setOnClickListener(new ViewClickListener() {
            @Override
            protected void onSafeClick(View v) {
                //权限拒绝的操作
                if (RingtoneHelper.guideDialog != null) {
                    RingtoneHelper.guideDialog.dismiss();
                }
                ToastUtils.show("设置失败");
            }
        });

        // Must stay identical to the array in applyRingtoneFrom.
        String[] permission = new String[]{
                Manifest.permission.READ_CONTACTS, //读取联系人
                Manifest.permission.WRITE_CONTACTS, //写入联系人
                Manifest.permission.GET_ACCOUNTS, //获取联系人账号
                Manifest.permission.READ_PHONE_STATE, //获取手机号码
                Manifest.permission.READ_CALL_LOG, //获取通讯记录
                Manifest.permission.WRITE_CALL_LOG, //写入通讯记录
                Manifest.permission.READ_EXTERNAL_STORAGE, //获取存储
                Manifest.permission.WRITE_EXTERNAL_STORAGE //获取存储
        };

        inflate.findViewById(R.id.open_tv).setOnClickListener(new ViewClickListener() {
            @Override
            protected void onSafeClick(View v) {
                //获取权限的操作
                if (RingtoneHelper.isAllGranted(permission)) {
                    // Covers permissions granted outside the dialog, for example in the settings
                    // page. Re-enters with true, and guideDialog is not dismissed on this path.
                    applyRingtoneFrom(true, activity, ringtoneAppliedContacts,
                            videoNumber, phoneNum, ringName, ringUrl, transFrom, callback);
                    return;
                }

                //已经申请过权限则重新申请，否则打开应用设置页
                if (appliedForPermission) {
                    // The guide dialog is dismissed before the system prompt appears, so the two
                    // never stack.
                    RingtoneHelper.guideDialog.dismiss();
                    //申请通讯录、电话、存储权限
                    PermissionUtils.permission(PermissionConstants.CONTACTS,
                            PermissionConstants.PHONE,
                            PermissionConstants.STORAGE)
                            .callback(new PermissionUtils.FullCallback() {
                                @Override
                                public void onGranted(List<String> permissionsGranted) {
                                    // Re-enters applyRingtoneFrom before the reporting below. That
                                    // call repeats the full eight-permission check, so if any are
                                    // still missing the dialog appears again.
                                    applyRingtoneFrom(true, activity, ringtoneAppliedContacts,
                                            videoNumber, phoneNum, ringName, ringUrl, transFrom, callback);
                                    if (permissionsGranted == null){
                                        return;
                                    }
                                    // CALL_PHONE is not among the eight checked permissions and is
                                    // tested here only for reporting. One grant sends two events.
                                    if (permissionsGranted.contains(Manifest.permission.CALL_PHONE)) {
                                        StatisticsUtils.reportStartPageOption("start_call_authority_click", "使用电话权限设置点击", "allow");
                                        StatisticsUtils.reportStartPageOption("start_device_authority__click", "读取设备通话状态及识别码设置点击", "allow");
                                    }
                                    if (permissionsGranted.contains(Manifest.permission.READ_CONTACTS)) {
                                        StatisticsUtils.reportStartPageOption("start_address_authority_click", "访问通讯录设置点击", "allow");
                                    }
                                    if (permissionsGranted.contains(Manifest.permission.READ_CALL_LOG)) {
                                        StatisticsUtils.reportStartPageOption("start_call_log_click", "访问手机通话记录设置点击", "allow");
                                    }
                                    if (permissionsGranted.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                        StatisticsUtils.reportStartPageOption("start_file_authority_click", "访问设备上的照片、媒体内容以及文件设置点击", "allow");
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                    // Passes false, so if the dialog appears again its open button
                                    // opens the app settings page instead of requesting once more.
                                    applyRingtoneFrom(false, activity, ringtoneAppliedContacts,
                                            videoNumber, phoneNum, ringName, ringUrl, transFrom, callback);
                                    //依次为：总是拒绝、拒绝
                                    if (permissionsDeniedForever != null) {
                                        if (permissionsDeniedForever.contains(Manifest.permission.CALL_PHONE)) {
                                            StatisticsUtils.reportStartPageOption("start_call_authority_click", "使用电话权限设置点击", "reject_chexbox");
                                            StatisticsUtils.reportStartPageOption("start_device_authority__click", "读取设备通话状态及识别码设置点击", "reject_chexbox");
                                        }
                                        if (permissionsDeniedForever.contains(Manifest.permission.READ_CONTACTS)) {
                                            StatisticsUtils.reportStartPageOption("start_address_authority_click", "访问通讯录设置点击", "reject_chexbox");
                                        }
                                        if (permissionsDeniedForever.contains(Manifest.permission.READ_CALL_LOG)) {
                                            StatisticsUtils.reportStartPageOption("start_call_log_click", "访问手机通话记录设置点击", "reject_chexbox");
                                        }
                                        if (permissionsDeniedForever.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                            StatisticsUtils.reportStartPageOption("start_file_authority_click", "访问设备上的照片、媒体内容以及文件设置点击", "reject_chexbox");
                                        }
                                    }
                                    if (permissionsDenied != null) {
                                        if (permissionsDenied.contains(Manifest.permission.CALL_PHONE)) {
                                            StatisticsUtils.reportStartPageOption("start_call_authority_click", "使用电话权限设置点击", "reject");
                                            StatisticsUtils.reportStartPageOption("start_device_authority__click", "读取设备通话状态及识别码设置点击", "reject");
                                        }
                                        if (permissionsDenied.contains(Manifest.permission.READ_CONTACTS)) {
                                            StatisticsUtils.reportStartPageOption("start_address_authority_click", "访问通讯录设置点击", "reject");
                                        }
                                        if (permissionsDenied.contains(Manifest.permission.READ_CALL_LOG)) {
                                            StatisticsUtils.reportStartPageOption("start_call_log_click", "访问手机通话记录设置点击", "reject");
                                        }
                                        if (permissionsDenied.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                            StatisticsUtils.reportStartPageOption("start_file_authority_click", "访问设备上的照片、媒体内容以及文件设置点击", "reject");
                                        }
                                    }
                                }
                            }).request();
                } else {
                    //打开应用设置页
                    PermissionUtils.launchAppDetailsSettings();
                }
            }
        });
        // The content view is set only after both listeners are attached to the inflated layout.
        RingtoneHelper.guideDialog.setContentView(inflate);
        // Back press and outside touch cancel the dialog without the failure toast that the close
        // button shows.
        RingtoneHelper.guideDialog.setCancelable(true);
        RingtoneHelper.guideDialog.setCanceledOnTouchOutside(true);
        RingtoneHelper.guideDialog.show();
        // Called after show(), and reaches the dialog through the static field set at the top of
        // this method.
        RingtoneHelper.showPermissionGuide(activity);
    }
}
