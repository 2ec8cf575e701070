/*
 * Applies a downloaded video as a caller's ringtone and call-screen video, and looks those
 * assignments up again when a call arrives. applyVideoRingtone leads to checkPermissionsAndApply,
 * which shows the permission dialog, routes to AutoFixActivity, or calls prepareRingtone.
 * prepareRingtone downloads the file only when it is not already stored and referenced, then
 * fetchRingtoneInfo asks the server to apply it and saveRingtoneData writes either per-contact or
 * default assignments into UserPreferences. getVideoPathByPhone and getContactByPhone read those
 * preferences back at call time. The static guideDialog is shared between showPermissionDialog,
 * which creates it, and showPermissionGuide, which fills it and clears it on dismiss.
 */
package com.quatatec.zuilaidian.utils.callhelper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.telecom.TelecomManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.tmall.ultraviewpager.UltraViewPager;
import com.quatatec.asmhelp.util.DeviceInfo;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppApplication;
import com.quatatec.zuilaidian.app.AppConfig;
import com.quatatec.zuilaidian.app.inject.module.NetworkModule;
import com.quatatec.zuilaidian.base.BaseEntity;
import com.quatatec.zuilaidian.common.ViewClickListener;
import com.quatatec.zuilaidian.ui.main.adapter.GuidePagerAdapter;
import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.widget.GuideStore;
import com.quatatec.zuilaidian.utils.DeviceUtils;
import com.quatatec.zuilaidian.utils.FileDownloader;
import com.quatatec.zuilaidian.utils.StatisticsUtils;
import com.quatatec.zuilaidian.utils.ToastUtils;
import com.quatatec.zuilaidian.utils.encypt.EncryptUtil;
import com.quatatec.zuilaidian.utils.prefs.UserPreferences;
import com.quatatec.zuilaidian.utils.rx.CodeMessageSubscriber;
import com.quatatec.zuilaidian.utils.rx.RxSchedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class RingtoneHelper {

    /**
     * The permission dialog currently in use. showPermissionDialog replaces it on every call, and
     * the dismiss listener installed by showPermissionGuide resets it to null.
     */
    public static Dialog guideDialog;

    /**
     * Only 11-character inputs are split 3-4-4 with hyphens, so "12345678901" becomes
     * "123-4567-8901". Null, empty or other-length inputs are returned unchanged.
     */
    public static String formatPhoneNumber(String phoneNumber) {
        String newPhoneNumber = phoneNumber;
        if (TextUtils.isEmpty(phoneNumber)) {
            return newPhoneNumber;
        } else if (phoneNumber.length() == 11) {
            newPhoneNumber = phoneNumber.substring(0, 3) + "-" + phoneNumber.substring(3, 7) + "-" + phoneNumber.substring(7);
        }
        return newPhoneNumber;
    }

    /**
     * Returns true outright for a fixed list of device model strings. On other devices with API 23
     * or later, it compares the system default dialer package with this app's package and returns
     * false if TelecomManager is unavailable. Below API 23 it falls back to whether the app is an
     * enabled notification listener.
     */
    public static boolean isDefaultDialer() {
        if(DeviceInfo.getModel().equalsIgnoreCase("NTS-AL00")
                || DeviceInfo.getModel().equalsIgnoreCase("NCE-AL10")
                || DeviceInfo.getModel().equalsIgnoreCase("vivo Y67A")
                || DeviceInfo.getModel().equalsIgnoreCase("vivo Y66")
                || DeviceInfo.getModel().equalsIgnoreCase("PLK-TL01H")){
            return true;
        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                TelecomManager telecomManager = (TelecomManager) AppApplication.getInstance().getSystemService(Context.TELECOM_SERVICE);
                if (telecomManager != null) {
                    return TextUtils.equals(telecomManager.getDefaultDialerPackage(), AppApplication.getInstance().getPackageName());
                }
            } else {
                return isNotificationListenerEnabled();
            }
            return false;
        }
    }

    public static boolean isNotificationListenerEnabled() {
        try {
            String packageName = AppApplication.getInstance().getPackageName();
            // The secure setting holds flattened component names joined by colons. The result is
            // true as soon as one of them parses to a component in this package.
            String flat = Settings.Secure.getString(AppApplication.getInstance().getContentResolver(),
                    "enabled_notification_listeners");

            if (!TextUtils.isEmpty(flat)) {
                final String[] names = flat.split(":");

                for (String name : names) {
                    final ComponentName cn = ComponentName.unflattenFromString(name);

                    if (cn != null) {
                        if (TextUtils.equals(packageName, cn.getPackageName())) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading or parsing the setting is only printed, and the method
            // then answers false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Titles that are empty or longer than 8 characters are replaced by a fixed default title,
     * because saveRingtoneData stores the title and builds the ringtone name from it. The flow
     * always starts with fromGuide true, so the first missing-permission case uses the runtime
     * request rather than the settings screen.
     */
    public static void applyVideoRingtone(final FragmentActivity activity, final String transFrom, final boolean isVideo, final List<ConstactsBean> list, VideoListBean.DataBean.RowsBean videoBean, final BooleanCallback callback) {
        if (videoBean != null) {
            if (TextUtils.isEmpty(videoBean.getTitle()) || videoBean.getTitle().length() > 8) {
                videoBean.setTitle("手机动态壁纸");
            }
        }
        checkPermissionsAndApply(true, activity, transFrom, isVideo, list, videoBean, callback);
    }

    public static void checkPermissionsAndApply(boolean fromGuide, final FragmentActivity activity, final String transFrom, final boolean isVideo, final List<ConstactsBean> list, final VideoListBean.DataBean.RowsBean videoBean, final BooleanCallback callback) {
        // The eight permissions the apply flow needs. showPermissionDialog checks the same array
        // before letting the flow continue.
        String[] permissionArray = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Until the PERMISSION_ALLOW flag has been stored as true, even a user with every
        // permission granted is sent to AutoFixActivity instead of applying directly.
        boolean permissionAllow = GuideStore.getBoolean(activity, "PERMISSION_ALLOW", false);
        if (isAllGranted(permissionArray)) {
            if (permissionAllow) {
                prepareRingtone(activity, isVideo, list, videoBean, callback);
            } else {
                // The same arguments are forwarded as extras. The contact list is cast to
                // Serializable, so a List implementation that is not serializable fails here with
                // a ClassCastException.
                ARouter.getInstance().build("/main/AutoFixActivity")
                        .withSerializable("extra_video", videoBean)
                        .withSerializable("extra_constacts_list", (Serializable) list)
                        .withBoolean("extra_video_is_video", isVideo)
                        .withString("extra_trans_from", transFrom)
                        .navigation();
            }
        } else {
            // fromGuide is passed through because showPermissionDialog uses it to choose between a
            // runtime request and the app settings screen.
            showPermissionDialog(fromGuide, activity, transFrom, isVideo, list, videoBean, callback);
        }
    }

    public static void prepareRingtone(final FragmentActivity activity, final boolean isVideo, final List<ConstactsBean> list, final VideoListBean.DataBean.RowsBean videoBean, final BooleanCallback callback) {
        // This dialog is not cancelable and stays up until saveRingtoneData, a failure handler or
        // the download error handler dismisses it.
        final Dialog dialog = createPhoneDialog(activity, "应用中", false);
        dialog.show();

        UserPreferences prefs = new UserPreferences();
        String curVideoUrl = prefs.getDefaultVideoUrl();
        // Downloaded files are named by EncryptUtil.encrypt of the video URL. The stored default
        // URL and each contact's videoPath hold that same name, which is why a plain string
        // comparison finds existing assignments.
        String videoName = EncryptUtil.encrypt(videoBean.getVideoAddress());

        String alreadyRingtone = null;
        if (TextUtils.equals(curVideoUrl, videoName)) {
            alreadyRingtone = videoName;
        }

        if (TextUtils.isEmpty(alreadyRingtone)) {
            List<ConstactsBean> contactsList = prefs.getContactsList();
            // The stored contacts are searched only when the video is not already the default.
            if (contactsList.size() > 0) {
                for (ConstactsBean bean :
                        contactsList) {
                    if (TextUtils.equals(videoName, bean.videoPath)) {
                        alreadyRingtone = videoName;
                        break;
                    }
                }
            }
        }

        // If the video is already the default or is assigned to some contact and its file is still
        // on disk, the download is skipped and the apply request is sent straight away.
        if (TextUtils.isEmpty(alreadyRingtone) || !new File(AppConfig.downloadDir + videoName).exists()) {
            downloadVideo(activity, dialog, list, isVideo, videoBean, callback);
        } else {
            fetchRingtoneInfo(activity, dialog, list, isVideo, videoBean, callback);
        }
    }

    /**
     * The download runs on a new thread. Every listener callback checks that the activity is not
     * finishing and then switches to the UI thread before touching the dialog. If the activity is
     * finishing, nothing is done and the dialog is left as it is.
     */
    private static void downloadVideo(final Activity activity, final Dialog dialog, final List<ConstactsBean> list, final boolean isVideo, final VideoListBean.DataBean.RowsBean videoBean, final BooleanCallback callback) {
        final String videoUrl = videoBean.getVideoAddress();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The file name is recomputed from the URL so that it equals the name
                // prepareRingtone looked for on disk.
                final String videoName = EncryptUtil.encrypt(videoUrl);
                FileDownloader.getInstance().download(videoUrl, AppConfig.downloadDir, videoName, new FileDownloader.DownloadListener() {
                    @Override
                    public void onSuccess(File file) {
                        if (!activity.isFinishing()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    fetchRingtoneInfo(activity, dialog, list, isVideo, videoBean, callback);
                                }
                            });
                        }
                    }

                    @Override
                    public void onProgress(final int progress) {
                        if (!activity.isFinishing()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The progress label is rebuilt on each update; a progress of
                                    // 42 shows "应用中42%".
                                    TextView tv = (TextView) dialog.findViewById(R.id.apply_tv);
                                    tv.setText("应用中" + progress + "%");
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!activity.isFinishing()) {
                            activity.runOnUiThread(() -> showFailure(dialog));
                        }
                    }

                    private void showFailure(Dialog dialog) {
                        dialog.dismiss();
                        ToastUtils.show("设置失败");
                    }
                });
            }
        }).start();
    }

    private static void fetchRingtoneInfo(final Activity activity, final Dialog dialog, final List<ConstactsBean> list, final boolean isVideo, final VideoListBean.DataBean.RowsBean videoBean, final BooleanCallback callback) {
        // Resets the label, dropping any download percentage left by downloadVideo.
        TextView tv = (TextView) dialog.findViewById(R.id.apply_tv);
        tv.setText("应用中");
        NetworkModule networkModule = new NetworkModule(AppApplication.getInstance());
        // The server is asked to apply the video by its number, with the work done on an IO thread
        // and the result delivered on the main thread. Preferences change only in handleSuccess,
        // so a rejected or failed request leaves the local assignments untouched.
        networkModule.provideApiService().applyVideo(videoBean.getVideoNumber()).compose(RxSchedulers.ioMainTransformer())
                .subscribe(new CodeMessageSubscriber<BaseEntity>() {
                    @Override
                    public void handleSuccess(BaseEntity data) {
                        saveRingtoneData(activity, dialog, list, isVideo, videoBean, callback);
                    }

                    @Override
                    public void handleCodeError(String s, String s1) {
                        // Code errors show the server's message (the second argument) before the
                        // dialog is closed.
                        Toast.makeText(AppApplication.getInstance(), s1, Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }

                    @Override
                    public void handleFailure(String s) {
                        Toast.makeText(AppApplication.getInstance(), s, Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }

                    // handleError closes the dialog and reports the failure.
                    @Override
                    public void handleError() {
                        dialog.dismiss();
                        ToastUtils.show("设置失败");
                    }
                });
    }

    /**
     * Works in two modes. With a non-empty contact list, each contact receives the video fields
     * and is merged into the stored list. With a null or empty list, the video becomes the default
     * for all callers. When isVideo is false the file is also set as the phone's ringtone on a
     * background thread. The callback gets true for the contact mode and false for the default
     * mode.
     */
    private static void saveRingtoneData(final Activity activity, final Dialog dialog, final List<ConstactsBean> list, final boolean isVideo, final VideoListBean.DataBean.RowsBean videoBean, final BooleanCallback callback) {
        final String videoUrl = videoBean.getVideoAddress();
        final String videoName = videoBean.getTitle();
        final String videoCover = videoBean.getVideoCover();
        final String videoEncryptName = EncryptUtil.encrypt(videoUrl);

        final String contentType = videoBean.getVideoType() + "";
        final String contentId = videoBean.getVideoNumber();
        final String contentTit = videoBean.getTitle();
        final String contentCateId = videoBean.getCategoryNumber();
        final String contentCateName = videoBean.getCategoryNumber();

        UserPreferences prefs = new UserPreferences();
        if (list != null && list.size() > 0) {
            List<Long> contactIds = new ArrayList<>();
            for (ConstactsBean bean : list) {
                bean.videoPath = videoEncryptName;
                bean.videoName = videoName;
                bean.videoCover = videoCover;
                bean.contentType = contentType;
                bean.contentId = contentId;
                bean.contentTit = contentTit;
                bean.contentCateId = contentCateId;
                bean.contentCateName = contentCateName;
                // Contact ids that do not parse as numbers are skipped silently. Such a contact
                // still stores the video but gets no ringtone.
                if (!isVideo) {
                    try {
                        contactIds.add(Long.parseLong(bean.contactId));
                    } catch (Exception e){
                    }
                    bean.ringToneName = "3D动态壁纸-" + videoName;
                } else {
                    // In video-only mode the ringtone itself is not changed, so the recorded
                    // ringtone name is built from the current default video name.
                    bean.ringToneName = "3D动态壁纸-" + prefs.getDefaultVideoName();
                }
            }

            if (!isVideo) {
                try {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            File file = new File(AppConfig.downloadDir + videoEncryptName);
                            RingtoneSetter.setRingtoneForContactIds(AppApplication.getInstance(), file, "3D动态壁纸-" + videoName, contactIds);
                        }
                    }).start();
                } catch (Exception e){
                }
            }

            // Stored entries equal to the chosen ones, as decided by ConstactsBean.equals, are
            // removed first. The rest are then appended after the new entries, so the latest
            // choice replaces the older one. The caller's list itself is modified and saved.
            List<ConstactsBean> tempList = prefs.getContactsList();
            if (tempList != null && tempList.size() > 0) {
                tempList.removeAll(list);
            }

            list.addAll(tempList);

            //保存
            prefs.setContactsList(list);
        } else {
            // These defaults are what getVideoPathByPhone and getContactByPhone fall back to when
            // no stored contact matches.
            prefs.setDefaultVideoUrl(videoEncryptName);
            prefs.setDefaultVideoName(videoName);
            prefs.setDefaultVideoCover(videoCover);
            prefs.setDefaultContentType(contentType);
            prefs.setDefaultContentId(contentId);
            prefs.setDefaultContentTitle(contentTit);
            prefs.setDefaultContentCateId(contentCateId);
            prefs.setDefaultContentCateName(contentCateName);
            if (!isVideo) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        RingtoneSetter.setRingtone(AppApplication.getInstance(), AppConfig.downloadDir + videoEncryptName, "3D动态壁纸-" + videoName);
                    }
                }).start();
            }
        }

        // The dialog closes and the callback fires immediately, while a ringtone thread may still
        // be running.
        dialog.dismiss();
        if (callback != null) {
            callback.success(list != null && list.size() > 0);
        }
    }

    /**
     * Removes spaces and hyphens from each stored contact's phone string. It then compares either
     * the whole string or each comma-separated part with phoneNumber exactly, so the incoming
     * number must already be in that plain form. For example, a stored "123 4567-8901,555" matches
     * both "12345678901" and "555".
     */
    public static String getVideoPathByPhone(String phoneNumber) {
        String videoUrl = null;
        UserPreferences prefs = new UserPreferences();
        List<ConstactsBean> tempList = prefs.getContactsList();
        for (ConstactsBean bean : tempList) {
            String tempPhone = bean.contactPhone.trim().replaceAll(" ", "").replaceAll("-", "");
            if (!TextUtils.isEmpty(tempPhone)) {
                if (tempPhone.contains(",")) {
                    String[] array = tempPhone.split(",");
                    for (String str : array) {
                        if (TextUtils.equals(phoneNumber, str)) {
                            videoUrl = bean.videoPath;
                            break;
                        }
                    }
                } else {
                    if (TextUtils.equals(phoneNumber, tempPhone)) {
                        videoUrl = bean.videoPath;
                        break;
                    }
                }
            }
        }
        // When no contact matches, the default video is used. The stored name is then prefixed
        // with the download directory; if neither exists, null or the empty value is returned as
        // is.
        if (TextUtils.isEmpty(videoUrl)) {
            videoUrl = prefs.getDefaultVideoUrl();
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            videoUrl = AppConfig.downloadDir + videoUrl;
        }
        Log.e("44444444", "videoUrl : " + videoUrl);
        return videoUrl;
    }

    /**
     * Uses the same normalisation and matching as getVideoPathByPhone. It never returns null: when
     * nothing matches, it returns a new bean with only the default content type, id and title
     * filled in.
     */
    public static ConstactsBean getContactByPhone(String phoneNumber) {
        UserPreferences prefs = new UserPreferences();
        List<ConstactsBean> cachedList = prefs.getContactsList();
        ConstactsBean objectBean = null;
        for (ConstactsBean bean : cachedList) {
            String tempPhone = bean.contactPhone.trim().replaceAll(" ", "").replaceAll("-", "");
            if (!TextUtils.isEmpty(tempPhone)) {
                if (tempPhone.contains(",")) {
                    String[] array = tempPhone.split(",");
                    for (String str : array) {
                        if (TextUtils.equals(phoneNumber, str)) {
                            objectBean = bean;
                            break;
                        }
                    }
                } else {
                    if (TextUtils.equals(phoneNumber, tempPhone)) {
                        objectBean = bean;
                        break;
                    }
                }
            }
        }
        if (objectBean == null) {
            objectBean = new ConstactsBean();
            objectBean.contentType = prefs.getDefaultContentType();
            objectBean.contentId = prefs.getDefaultContentId();
            objectBean.contentTit = prefs.getDefaultContentTitle();
        }
        return objectBean;
    }

    /**
     * Registers a file as a ringtone row in MediaStore and makes it the default phone ringtone.
     * Rows with the same path are deleted before the insert. If the insert returns null, the row
     * found by the earlier query is updated and its id is used to build the URI. Any exception
     * leaves newUri null, so the default ringtone is not changed.
     */
    private static void insertRingtoneToMediaStore(Context context, String path,String locaPath) {
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, locaPath);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        // On one device brand, matched by a substring of Build.BRAND, the content URI's external
        // volume segment is rewritten to internal.
        if(android.os.Build.BRAND.contains("samsung")){
            uri = Uri.parse(uri.toString().replace("external", "internal"));
        }
        Uri newUri = null;
        try {
            Cursor cursor = context.getContentResolver().query(
                    uri,
                    null,
                    MediaStore.MediaColumns.DATA + "=?",
                    new String[]{file.getAbsolutePath()}, null);

            // The id is read only so that it can be logged.
            String deleteId = "";
            if (cursor.moveToFirst()) {
                deleteId = cursor.getString(cursor.getColumnIndex("_id"));
            }

            Log.e("AGameRing" , "deleteId:" + deleteId);
            context.getContentResolver()
                    .delete(uri,
                            MediaStore.MediaColumns.DATA + "=?",
                            new String[]{file.getAbsolutePath()});
            newUri = context.getContentResolver().insert(uri, values);
            if(newUri == null) {
                if (cursor.moveToFirst()) {
                    if (cursor.getCount() > 0) {
                        String id = cursor.getString(0);
                        context.getContentResolver().update(uri, values, MediaStore.MediaColumns.DATA + "=?", new String[]{path});
                        newUri = ContentUris.withAppendedId(uri, Long.valueOf(id));
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if(newUri != null)
            try {
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri);
            } catch (Exception e){
                Log.e("44444444", "e : " + e.getMessage());
            }
    }

    /**
     * 创建自定义的加载对话框
     */
    public static Dialog createLoadingDialog(Context context, String msg, boolean enlargeLogo) {
        // The boolean controls both back-key cancelling and cancelling by touching outside the
        // dialog.
        Dialog loadingDialog = new Dialog(context, R.style.live_loading);// 创建自定义样式dialog
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_cache_img_set, null);// 得到加载view
        TextView tv = (TextView) v.findViewById(R.id.apply_tv);
        tv.setText(msg);
        loadingDialog.setContentView(v);// 设置布局
        loadingDialog.setCancelable(enlargeLogo);// 是否可以按“返回键”消失
        loadingDialog.setCanceledOnTouchOutside(enlargeLogo);// 点击加载框以外的区域
        return loadingDialog;
    }

    public static Dialog createPhoneDialog(Context context, String msg, boolean enlargeLogo) {
        Dialog loadingDialog = new Dialog(context, R.style.live_loading);// 创建自定义样式dialog
        LayoutInflater inflater = LayoutInflater.from(context);
        // prepareRingtone and fetchRingtoneInfo later look up apply_tv in this dialog, so the
        // dialog_phone_set layout must keep that view id.
        View v = inflater.inflate(R.layout.dialog_phone_set, null);// 得到加载view
        TextView tv = (TextView) v.findViewById(R.id.apply_tv);
        tv.setText(msg);
        loadingDialog.setContentView(v);// 设置布局
        loadingDialog.setCancelable(enlargeLogo);// 是否可以按“返回键”消失
        loadingDialog.setCanceledOnTouchOutside(enlargeLogo);// 点击加载框以外的区域
        return loadingDialog;
    }

    //根据号码获取联系人名字， 通过对号码匹配，找到第一个不为null的名字就行了，因为联系人与号码如果保存不是对应关系的话，会有很多条，
    public static String getContactName(Context context, String number) {
        // The lock on the class lets only one lookup run at a time.
        synchronized (RingtoneHelper.class) {
            // Numbers shorter than 11 characters return an empty string. Only the first 11
            // characters are used to build the spaced and hyphenated forms, so the query matches
            // the raw number, "123 4567 8901" or "123-4567-8901".
            if (TextUtils.isEmpty(number) || number.length() < 11) {
                return "";
            }
            String contactName = null;
            StringBuffer sb = new StringBuffer();
            sb.append(number.subSequence(0, 3));
            sb.append(" ");
            sb.append(number.substring(3, 7));
            sb.append(" ");
            sb.append(number.substring(7, 11));
            String temp = sb.toString();
            sb.setLength(0);
            sb.append(number.subSequence(0, 3));
            sb.append("-");
            sb.append(number.substring(3, 7));
            sb.append("-");
            sb.append(number.substring(7, 11));
            String temp2 = sb.toString();
            Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.NUMBER + " in(?,?,?)", new String[]{number, temp, temp2}, null);  //电话号码
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    if (!TextUtils.isEmpty(contactName)) {
                        break;
                    }
                }
                cursor.close();
            }
            // When no row has a non-empty name, a fixed unknown-caller label is returned instead
            // of null.
            if (TextUtils.isEmpty(contactName)) {
                contactName = "未知来电";
            }
            return contactName;
        }
    }

    /**
     * Acts only while guideDialog is showing, which is why showPermissionDialog calls it after
     * show(). It adds one pager page per missing group: page one for contacts, pages two and four
     * for phone, page three for storage.
     */
    public static void showPermissionGuide(Activity activity) {
        if (guideDialog != null && guideDialog.isShowing()) {
            UltraViewPager view_pager = (UltraViewPager) guideDialog.findViewById(R.id.view_pager);
            List<View> list = new ArrayList<>();
            View vOne = LayoutInflater.from(activity).inflate(R.layout.permission_one_view, null);
            View vTwo = LayoutInflater.from(activity).inflate(R.layout.permission_two_view, null);
            View vThree = LayoutInflater.from(activity).inflate(R.layout.permission_three_view, null);
            View vFour = LayoutInflater.from(activity).inflate(R.layout.permission_four_view, null);

            // Each flag is true when at least one permission of that group is not granted.
            boolean contactsGranted = isGroupDenied(PermissionConstants.CONTACTS);
            boolean phoneGranted = hasAnyDenied(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG});
            boolean storageGranted = isGroupDenied(PermissionConstants.STORAGE);

            if (contactsGranted) {
                list.add(vOne);
            }
            if (phoneGranted) {
                list.add(vTwo);
                list.add(vFour);
            }
            if (storageGranted) {
                list.add(vThree);
            }

            // The dismiss listener clears the static reference, so a later dismiss from any path
            // leaves guideDialog null.
            guideDialog.setOnDismissListener(di -> onGuideDismiss(di));
            if (list.size() > 0) {
                Bitmap bgBit = BitmapFactory.decodeResource(AppApplication.getInstance().getResources(), R.mipmap.banner_dot_on);
                Bitmap btBit = BitmapFactory.decodeResource(AppApplication.getInstance().getResources(), R.mipmap.banner_dot_off);
                view_pager.initIndicator();
                view_pager.getIndicator().setFocusIcon(bgBit)
                        .setNormalIcon(btBit)
                        .setIndicatorPadding(DeviceUtils.dpToPx(3.0F))
                        .setMargin(0, 0, 0, 0)
                        .setGravity(Gravity.CENTER | Gravity.BOTTOM)
                        .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                        .build();
                view_pager.setAdapter(new GuidePagerAdapter(list));
            } else {
                // When nothing is missing, the open button is clicked from code. Its handler then
                // runs exactly as if the user had tapped it, before the dialog is dismissed.
                guideDialog.findViewById(R.id.open_tv).performClick();
                guideDialog.dismiss();
            }
        }
    }

    private static void onGuideDismiss(DialogInterface dialog) {
        guideDialog = null;
    }

    /**
     * Each call replaces the static guideDialog. The close button dismisses it and reports
     * failure. The open button continues the flow once every permission is granted. Otherwise it
     * opens the app settings screen when fromGuide is false, or requests the three groups at
     * runtime when fromGuide is true.
     */
    public static void showPermissionDialog(final boolean fromGuide, final FragmentActivity activity, final String transFrom, final boolean isVideo, final List<ConstactsBean> list, final VideoListBean.DataBean.RowsBean videoBean, final BooleanCallback callback) {
        guideDialog = new Dialog(activity, R.style.base_dialog_style);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_ask_permission, null);
        view.findViewById(R.id.close_iv).setOnClickListener(new ViewClickListener() {
            @Override
            protected void onSafeClick(View view) {
                if (guideDialog != null) {
                    guideDialog.dismiss();
                }
                ToastUtils.show("设置失败");
            }
        });
        String[] permissionArray = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        view.findViewById(R.id.open_tv).setOnClickListener(new ViewClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (isAllGranted(permissionArray)) {
                    if (guideDialog != null) {
                        guideDialog.dismiss();
                    }
                    checkPermissionsAndApply(true, activity, transFrom, isVideo, list, videoBean, callback);
                } else {
                    shouldShowRationale(activity, permissionArray);
                    if (!fromGuide) {
                        // 直接打开系统设置
                        PermissionUtils.launchAppDetailsSettings();
                    } else {
                        // The dialog is dismissed before the request, so a later call to
                        // showPermissionDialog builds a fresh one.
                        guideDialog.dismiss();
                        PermissionUtils.permission(PermissionConstants.CONTACTS, PermissionConstants.PHONE, PermissionConstants.STORAGE)
                                .callback(new PermissionUtils.FullCallback() {
                                    @Override
                                    public void onGranted(List<String> grantedList) {
                                        // Re-entering with fromGuide true re-checks every
                                        // permission and the PERMISSION_ALLOW flag before
                                        // applying.
                                        checkPermissionsAndApply(true, activity, transFrom, isVideo, list, videoBean, callback);
                                        if (grantedList != null) {
                                            if (grantedList.contains(Manifest.permission.CALL_PHONE)) {
                                                StatisticsUtils.reportStartPageOption("start_call_authority_click", "使用电话权限设置点击", "allow");
                                                StatisticsUtils.reportStartPageOption("start_device_authority__click", "读取设备通话状态及识别码设置点击", "allow");
                                            }
                                            if (grantedList.contains(Manifest.permission.READ_CONTACTS)) {
                                                StatisticsUtils.reportStartPageOption("start_address_authority_click", "访问通讯录设置点击", "allow");
                                            }
                                            if (grantedList.contains(Manifest.permission.READ_CALL_LOG)) {
                                                StatisticsUtils.reportStartPageOption("start_call_log_click", "访问手机通话记录设置点击", "allow");
                                            }
                                            if (grantedList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                                StatisticsUtils.reportStartPageOption("start_file_authority_click", "访问设备上的照片、媒体内容以及文件设置点击", "allow");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> deniedList, List<String> deniedForeverList) {
                                        // Re-entering with fromGuide false means a later tap on
                                        // the open button goes to the settings screen instead of
                                        // asking again.
                                        checkPermissionsAndApply(false, activity, transFrom, isVideo, list, videoBean, callback);
                                        if (deniedList != null) {
                                            if (deniedList.contains(Manifest.permission.CALL_PHONE)) {
                                                // Analytics labels are "allow" for granted,
                                                // "reject_chexbox" for denied and "reject" for
                                                // denied forever.
                                                StatisticsUtils.reportStartPageOption("start_call_authority_click", "使用电话权限设置点击", "reject_chexbox");//不在询问 ，拒绝
                                                StatisticsUtils.reportStartPageOption("start_device_authority__click", "读取设备通话状态及识别码设置点击", "reject_chexbox");
                                            }
                                            if (deniedList.contains(Manifest.permission.READ_CONTACTS)) {
                                                StatisticsUtils.reportStartPageOption("start_address_authority_click", "访问通讯录设置点击", "reject_chexbox");
                                            }
                                            if (deniedList.contains(Manifest.permission.READ_CALL_LOG)) {
                                                StatisticsUtils.reportStartPageOption("start_call_log_click", "访问手机通话记录设置点击", "reject_chexbox");
                                            }

                                            if (deniedList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                                StatisticsUtils.reportStartPageOption("start_file_authority_click", "访问设备上的照片、媒体内容以及文件设置点击", "reject_chexbox");
                                            }
                                        }
                                        if (deniedForeverList != null) {
                                            if (deniedForeverList.contains(Manifest.permission.CALL_PHONE)) {
                                                StatisticsUtils.reportStartPageOption("start_call_authority_click", "使用电话权限设置点击", "reject");
                                                StatisticsUtils.reportStartPageOption("start_device_authority__click", "读取设备通话状态及识别码设置点击", "reject");
                                            }
                                            if (deniedForeverList.contains(Manifest.permission.READ_CONTACTS)) {
                                                StatisticsUtils.reportStartPageOption("start_address_authority_click", "访问通讯录设置点击", "reject");
                                            }
                                            if (deniedForeverList.contains(Manifest.permission.READ_CALL_LOG)) {
                                                StatisticsUtils.reportStartPageOption("start_call_log_click", "访问手机通话记录设置点击", "reject");
                                            }

                                            if (deniedForeverList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                                StatisticsUtils.reportStartPageOption("start_file_authority_click", "访问设备上的照片、媒体内容以及文件设置点击", "reject");
                                            }
                                        }
                                    }
                                }).request();
                    }
                }
            }
        });
        guideDialog.setContentView(view);
        guideDialog.setCancelable(true);// 是否可以按“返回键”消失
        guideDialog.setCanceledOnTouchOutside(true);// 点击加载框以外的区域
        guideDialog.show();

        // Must run after show(), because showPermissionGuide does nothing for a dialog that is not
        // showing.
        showPermissionGuide(activity);
    }

    /**
     * @Description: 唤醒手机屏幕并解锁
     */
    public static void wakeUpScreen(Context mContext) {
        try {
            KeyguardManager keyguardManager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
            // Disables the keyguard through KeyguardLock. The wake lock with ACQUIRE_CAUSES_WAKEUP
            // is acquired and released at once, only to turn the screen on. All failures are
            // ignored.
            KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("unLock");
            // 解除锁屏
            keyguardLock.disableKeyguard();
            // 获取电源管理器对象
            PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
            wl.acquire();
            wl.release();
        } catch (Exception e) {
        }
    }

    /**
     * Expands the groups into the permissions that PermissionUtils.getPermissions() also lists. It
     * returns true as soon as one of them has no rationale to show, and always returns false below
     * API 23.
     */
    public static boolean shouldShowRationaleForGroups(Activity activity, final String... groups) {
        Set<String> permissions = new LinkedHashSet<>();
        for (String group : groups) {
            for (String permission : PermissionConstants.getPermissions(group)) {
                if (PermissionUtils.getPermissions().contains(permission)) {
                    permissions.add(permission);
                }
            }
        }
        boolean flag = false;
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!activity.shouldShowRequestPermissionRationale(permission)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Same test as shouldShowRationaleForGroups, but over an explicit array. An empty array gives
     * false.
     */
    public static boolean shouldShowRationale(Activity activity, String[] permissions) {
        boolean flag = false;
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!activity.shouldShowRequestPermissionRationale(permission)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Returns false at the first permission that is not granted. It returns true below API 23, and
     * also when the groups resolve to no listed permissions.
     */
    public static boolean isAllPermissionsGranted(final String... groups) {
        Set<String> permissions = new LinkedHashSet<>();
        for (String group : groups) {
            for (String permission : PermissionConstants.getPermissions(group)) {
                if (PermissionUtils.getPermissions().contains(permission)) {
                    permissions.add(permission);
                }
            }
        }
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!PermissionUtils.isGranted(permission)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks one permission at a time and stops at the first one missing. It always returns true
     * below API 23 or for an empty array.
     */
    public static boolean isAllGranted(String[] permissions) {
        boolean flag = false;
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!PermissionUtils.isGranted(new String[]{permission})) {
                    return false;
                }
            }
        }
        flag = true;
        return flag;
    }

    /**
     * The inverse test for a single group: true at the first permission of the group that is not
     * granted, and always false below API 23.
     */
    public static boolean isGroupDenied(final String group) {
        Set<String> permissions = new LinkedHashSet<>();
        for (String permission : PermissionConstants.getPermissions(group)) {
            if (PermissionUtils.getPermissions().contains(permission)) {
                permissions.add(permission);
            }
        }
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!PermissionUtils.isGranted(permission)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true at the first permission that is not granted, and always returns false below API
     * 23.
     */
    public static boolean hasAnyDenied(String[] permissions) {
        boolean flag = false;
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!PermissionUtils.isGranted(new String[]{permission})) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    public static String getCallDurationText(Context mContext, String callNumber) {
        ContentResolver cr = mContext.getContentResolver();
        long timeLeast = 0L;
        try {
            // Takes the newest call-log row for the exact number. The stored duration is in
            // seconds and is converted to milliseconds for formatDuration. No row or any error
            // gives "00:00".
            Cursor cursor = cr.query(CallLog.Calls.CONTENT_URI, null, CallLog.Calls.NUMBER + "=?", new String[]{callNumber}, CallLog.Calls.DATE + " desc");
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        timeLeast = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION));
                        Log.e("44444444", "timeLeast : " + timeLeast);
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
        }
        return formatDuration(timeLeast * 1000);
    }

    /**
     * Formats milliseconds as minutes and seconds, each padded to at least two digits, with
     * seconds rounded to the nearest whole second. For example, 125400 ms is 2 minutes and 5.4
     * seconds, giving "02:05". Minutes are not capped, so 6000000 ms gives "100:00".
     */
    public static String formatDuration(long ms) {
        String txt = "";
        try {
            long min;
            long second;
            min = ms / (1000 * 60);
            second = Math.round((float) (ms % (1000 * 60)) / 1000);
            if (min < 10) {
                txt += "0";
            }
            txt += min + ":";
            if (second < 10) {
                txt += "0";
            }
            txt += second;
        } catch (Exception e) {
        }
        return txt;
    }
}
