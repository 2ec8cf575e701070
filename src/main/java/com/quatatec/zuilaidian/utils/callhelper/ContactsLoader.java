package com.quatatec.zuilaidian.utils.callhelper;

import android.Manifest;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quatatec.zuilaidian.app.AppApplication;
import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;
import com.quatatec.zuilaidian.utils.prefs.UserPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide cache of contacts loaded from the phone provider. The field is set eagerly, so the
 * null branch in getInstance never runs in practice.
 */
public class ContactsLoader {
    private List<ConstactsBean> contacts = new ArrayList<>();
    private boolean contactsRequested;

    private static ContactsLoader instance = new ContactsLoader();

    public static ContactsLoader getInstance() {
        if (instance == null) {
            synchronized (ContactsLoader.class) {
                instance = new ContactsLoader();
            }
        }
        return instance;
    }

    private ContactsLoader() {
    }

    public void requestContacts(FragmentActivity activity, ContactsCallback contactsCallback) {

        if (PermissionUtils.isGranted(Manifest.permission.READ_CONTACTS)) {
            queryContacts(activity, contactsCallback);
        } else {
            // On M and above, once a request has been made, a denied permission with no rationale
            // allowed is treated as permanently refused and reported without prompting. Below M,
            // this is always false and the code goes on to request.
            boolean once = contactsRequested && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS);
            if (once) {
                activity.runOnUiThread(() -> {
                    if (contactsCallback != null) {
                        contactsCallback.onFailure("通讯录权限未开启");
                    }
                });
            } else {
                // The callback runs on whatever thread RxPermissions emits on. Failure is posted
                // to the UI thread explicitly.
                contactsRequested = true;
                new RxPermissions(activity)
                        .request(Manifest.permission.READ_CONTACTS)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                queryContacts(activity, contactsCallback);
                            } else {
                                activity.runOnUiThread(() -> {
                                    if (contactsCallback != null) {
                                        contactsCallback.onFailure("通讯录权限未开启");
                                    }
                                });
                            }
                        });
            }

        }
    }

    /**
     * 查询联系人
     *
     * @param contactsCallback
     */
    private void queryContacts(FragmentActivity activity, ContactsCallback contactsCallback) {
        // Cached contacts are delivered right away, and a fresh query still follows, so the
        // callback can fire twice: once with the cache and once with fresh data.
        if (contacts != null && contacts.size() > 0) {
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(() -> {
                    if (contactsCallback != null) {
                        contactsCallback.onContactsLoaded(contacts);
                    }
                });
            }
        }
        // The provider query runs off the main thread. Results are posted back only if the
        // activity is still alive.
        new Thread() {
            @Override
            public void run() {

                ContentResolver cr = AppApplication.getInstance().getContentResolver();
                // The Phone URI returns one row per number, so contacts appear more than once; the
                // CONTACT_ID check below keeps the first row of each contact.
                Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null,
                        ContactsContract.Data.SORT_KEY_PRIMARY); //排序  注意字段如果写错会抛异常
                if (cursor != null) {
                    List<ConstactsBean> lists = new ArrayList<>();
                    List<String> contactlist = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        String contractID = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                        // contains() on a list makes this step quadratic in the number of
                        // contacts.
                        if (contactlist.contains(contractID)) continue;
                        else {
                            contactlist.add(contractID);
                            ConstactsBean constactData = new ConstactsBean();
                            String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER));
                            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            String phone = "";
                            constactData.contactName = name;
                            // The provider returns HAS_PHONE_NUMBER as the string "1" for true.
                            if ("1".equalsIgnoreCase(hasPhone)) { //有手机号 判断数字1
                                //contactName的所有数据
                                Cursor phones = AppApplication.getInstance().getContentResolver()
                                        .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                                null,
                                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contractID,
                                                null,
                                                null);
                                if (phones != null) {
                                    while (phones.moveToNext()) {
                                        if (TextUtils.isEmpty(phone)) {
                                            phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                        } else {
                                            phone += "," + phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                        }
                                    }

                                    phones.close();
                                }
                            }
                            constactData.contactPhone = phone;
                            constactData.contactId = contractID;
                            lists.add(constactData);
                        }
                    }

                    cursor.close();
                    UserPreferences userPreferences = new UserPreferences();
                    List<ConstactsBean> contactsList = userPreferences.getContactsList();
                    // Copies the saved ringtone and video choices onto fresh contacts whose ids
                    // match, so per-contact settings survive a reload.
                    if (contactsList != null && contactsList.size() > 0) {
                        for (int i = 0; i < lists.size(); i++) {
                            ConstactsBean constactData = lists.get(i);

                            for (int j = 0; j < contactsList.size(); j++) {
                                ConstactsBean bean = contactsList.get(j);
                                if (TextUtils.equals(constactData.contactId, bean.contactId)) {
                                    constactData.ringToneName = bean.ringToneName;
                                    constactData.ringUrl = bean.ringUrl;
                                    constactData.videoPath = bean.videoPath;
                                    constactData.videoName = bean.videoName;
                                    constactData.videoCover = bean.videoCover;
                                    constactData.contentType = bean.contentType;
                                    constactData.contentId = bean.contentId;
                                    constactData.contentTit = bean.contentTit;
                                    constactData.contentCateId = bean.contentCateId;
                                    constactData.contentCateName = bean.contentCateName;
                                }
                            }

                        }
                    }

                    // An empty result is reported as a failure, and the cache is left unchanged.
                    if (lists.size() == 0) {
                        if (activity != null && !activity.isFinishing()) {
                            activity.runOnUiThread(() -> {
                                if (contactsCallback != null) {
                                    contactsCallback.onFailure("貌似还没找到联系人呢");
                                }
                            });
                        }
                        return;
                    }
                    if (activity != null && !activity.isFinishing()) {
                        activity.runOnUiThread(() -> {
                            // The cache is replaced on the UI thread, so the earlier cached
                            // delivery never sees a half-filled list.
                            contacts.clear();
                            contacts.addAll(lists);
                            if (contactsCallback != null) {
                                contactsCallback.onContactsLoaded(contacts);
                            }
                        });

                    }

                }

            }
        }.start();

    }
}
