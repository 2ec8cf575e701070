package com.quatatec.zuilaidian.call;

import android.content.ContentValues;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quatatec.zuilaidian.DeviceProviders;
import com.quatatec.zuilaidian.TestSupport;
import com.quatatec.zuilaidian.app.AppConfig;
import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.utils.callhelper.ContactsCallback;
import com.quatatec.zuilaidian.utils.callhelper.ContactsLoader;
import com.quatatec.zuilaidian.utils.callhelper.RingtoneHelper;
import com.quatatec.zuilaidian.utils.encypt.EncryptUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The device the call tests run on: contacts and a call log in content providers registered
 * under the system authorities, and call shows set through the app's own set flow
 * (RingtoneHelper.prepareRingtone: download from the stand-in server, apply, save to
 * UserPreferences).
 */
final class CallShows {

    static final String CONTACT_NAME = "张三";
    static final String CONTACT_NUMBER = "13800138000";
    static final String CONTACT_SECOND_NUMBER = "13900001111";
    static final String OTHER_NAME = "李四";
    static final String OTHER_NUMBER = "13700137000";
    static final String UNKNOWN_NUMBER = "02088886666";
    /** Default call show and the first contact's own one (stand-in server catalogue). */
    static final String DEFAULT_VIDEO = "V1002";
    static final String CONTACT_VIDEO = "V1003";

    private CallShows() {
    }

    /** Registers the device's providers and fills them with two contacts and one call. */
    static void installDevice() {
        DeviceProviders.install();
        putContact(1, CONTACT_NAME, "138 0013 8000", CONTACT_SECOND_NUMBER);
        putContact(2, OTHER_NAME, OTHER_NUMBER);
        ContentValues call = new ContentValues();
        call.put(CallLog.Calls.NUMBER, CONTACT_NUMBER);
        call.put(CallLog.Calls.DATE, System.currentTimeMillis());
        call.put(CallLog.Calls.DURATION, 65);
        RuntimeEnvironment.getApplication().getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
    }

    private static void putContact(long contactId, String name, String... numbers) {
        for (String number : numbers) {
            ContentValues row = new ContentValues();
            row.put(Phone.CONTACT_ID, contactId);
            row.put(Phone.DISPLAY_NAME, name);
            row.put(Phone.NUMBER, number);
            row.put(Phone.HAS_PHONE_NUMBER, 1);
            row.put(ContactsContract.Data.SORT_KEY_PRIMARY, name);
            RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, row);
        }
    }

    /** A video row as the stand-in server lists it. */
    static VideoListBean.DataBean.RowsBean video(String videoNumber) throws Exception {
        URL url = new URL(AppConfig.apiBaseUrl + "video/detail/" + videoNumber);
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            JsonObject reply = new Gson().fromJson(in, JsonObject.class);
            return new Gson().fromJson(reply.get("data"), VideoListBean.DataBean.RowsBean.class);
        }
    }

    /** The path the app plays for a video once it is set (download folder + encrypted name). */
    static String localPath(String videoNumber) throws Exception {
        return AppConfig.downloadDir + EncryptUtil.encrypt(video(videoNumber).getVideoAddress());
    }

    /** The device's contacts as ContactsLoader hands them to the picker. */
    static List<ConstactsBean> deviceContacts(FragmentActivity activity) {
        AtomicReference<List<ConstactsBean>> loaded = new AtomicReference<>();
        ContactsLoader.getInstance().requestContacts(activity, new ContactsCallback() {
            @Override
            public void onContactsLoaded(List<ConstactsBean> contacts) {
                loaded.set(new ArrayList<>(contacts));
            }

            @Override
            public void onFailure(String message) {
                throw new AssertionError(message);
            }
        });
        TestSupport.waitFor("contacts", () -> loaded.get() != null && loaded.get().size() == 2);
        return loaded.get();
    }

    /**
     * Sets a video as call show as the set flow does after its gates: for the given contacts, or
     * as the default when there are none; the video keeps the phone's ringtone (isVideo true).
     */
    static void setCallShow(FragmentActivity activity, String videoNumber, List<ConstactsBean> contacts)
            throws Exception {
        AtomicReference<Boolean> done = new AtomicReference<>();
        RingtoneHelper.prepareRingtone(activity, true, contacts, video(videoNumber), done::set);
        TestSupport.waitFor("call show " + videoNumber, () -> done.get() != null);
    }

    /** Sets the default call show and the first contact's own one. */
    static void setDefaultAndContactShows(FragmentActivity activity) throws Exception {
        setCallShow(activity, DEFAULT_VIDEO, null);
        List<ConstactsBean> chosen = new ArrayList<>();
        for (ConstactsBean contact : deviceContacts(activity)) {
            if (CONTACT_NAME.equals(contact.contactName)) {
                chosen.add(contact);
            }
        }
        setCallShow(activity, CONTACT_VIDEO, chosen);
    }
}
