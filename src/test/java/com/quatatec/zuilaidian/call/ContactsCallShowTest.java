package com.quatatec.zuilaidian.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.TestSupport;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity;
import com.quatatec.zuilaidian.ui.main.activity.contact.ConstactPlayActivity;
import com.quatatec.zuilaidian.ui.main.activity.contact.ConstactsDetailActivity;
import com.quatatec.zuilaidian.ui.main.activity.contact.ConstactsSettingActivity;
import com.quatatec.zuilaidian.ui.main.activity.contact.ContactsActivity;
import com.quatatec.zuilaidian.ui.main.bean.ConstactExtraBean;
import com.quatatec.zuilaidian.ui.main.widget.BottomBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Contacts' own call shows: Me → 查看 lists the device's contacts with what is set for them, one
 * contact's page plays it or goes back home to pick another; the contact picker lists the
 * device's contacts for choosing.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsCallShowTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CallShows.installDevice();
    }

    private Intent nextStarted(Class<?> expected) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(expected.getSimpleName() + " started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The laid-out row of the list whose name_tv shows the name. */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nameView = list.getChildAt(i).findViewById(R.id.name_tv);
            if (nameView != null && name.contentEquals(nameView.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Lays out the list until the named row is there (contacts load on a thread). */
    private static View awaitRow(RecyclerView list, String name) {
        TestSupport.waitFor("row " + name, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return row(list, name) != null;
        });
        return row(list, name);
    }

    @Test
    public void meListsContactsShowsAndPlaysOne() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CallShows.setDefaultAndContactShows(main);
        BottomBar bar = main.findViewById(R.id.bottomBar);
        bar.getTab(bar.getTabLayout().getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("已为1个联系人设置专属来电秀", text(main.getWindow().getDecorView(), R.id.show_contracts_tv));
        main.findViewById(R.id.tvConstact).performClick();

        ConstactsSettingActivity setting = Robolectric.buildActivity(ConstactsSettingActivity.class,
                nextStarted(ConstactsSettingActivity.class)).setup().get();
        RecyclerView list = setting.findViewById(R.id.contacts_rv);
        assertEquals("星空来电", text(setting.getWindow().getDecorView(), R.id.show_name_tv));
        assertEquals("还没有设置专属来电秀", text(awaitRow(list, CallShows.OTHER_NAME), R.id.show_name_tv));
        View contactRow = awaitRow(list, CallShows.CONTACT_NAME);
        assertEquals("猫咪接电话", text(contactRow, R.id.show_name_tv));
        contactRow.findViewById(R.id.item_ly).performClick();

        Intent toDetail = nextStarted(ConstactsDetailActivity.class);
        // The category of the contact's own show (V1003 is in C04) goes with it.
        assertEquals("C04", toDetail.getStringExtra("default_content_cate_id"));
        ConstactsDetailActivity detail = Robolectric.buildActivity(ConstactsDetailActivity.class,
                toDetail).setup().get();
        View page = detail.getWindow().getDecorView();
        assertEquals("猫咪接电话", text(page, R.id.video_name_tv));
        assertEquals(CallShows.CONTACT_NAME, text(page, R.id.phone_name_tv));
        assertEquals("换一个", text(page, R.id.change_tv));
        RecyclerView numbers = detail.findViewById(R.id.phone_rv);
        assertEquals(2, numbers.getAdapter().getItemCount());

        detail.findViewById(R.id.play_layout).performClick();
        ConstactPlayActivity play = Robolectric.buildActivity(ConstactPlayActivity.class,
                nextStarted(ConstactPlayActivity.class)).setup().get();
        assertEquals(CallShows.localPath(CallShows.CONTACT_VIDEO), play.videoUrl);
        assertEquals(CallShows.CONTACT_NAME, text(play.getWindow().getDecorView(), R.id.tv_phone_name));
        assertEquals(CallShows.CONTACT_NUMBER + "," + CallShows.CONTACT_SECOND_NUMBER,
                text(play.getWindow().getDecorView(), R.id.tv_phone_number));

        detail.findViewById(R.id.to_change_video_layout).performClick();
        Intent home = nextStarted(MainActivity.class);
        assertEquals("home", home.getStringExtra("type"));
    }

    /** Receives what the picker hands back. */
    public static class PickerResult {
        final List<ConstactExtraBean> received = new ArrayList<>();

        @Subscribe
        public void onEvent(ConstactExtraBean picked) {
            received.add(picked);
        }
    }

    private ContactsActivity openPicker() throws Exception {
        Bundle extras = new Bundle();
        extras.putSerializable("extra_video_bean", CallShows.video(CallShows.CONTACT_VIDEO));
        extras.putString("extra_contacts_from", "1");
        return Robolectric.buildActivity(ContactsActivity.class,
                new Intent(app, ContactsActivity.class).putExtras(extras)).setup().get();
    }

    @Test
    public void pickerListsTheDeviceContactsAndHandsBackTheChosenOnes() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactsActivity picker = openPicker();
        RecyclerView list = picker.findViewById(R.id.contacts_rv);
        awaitRow(list, CallShows.CONTACT_NAME);
        awaitRow(list, CallShows.OTHER_NAME).findViewById(R.id.item_ly).performClick();
        TextView sure = picker.findViewById(R.id.sure_tv);
        assertEquals("确认选择 1", sure.getText().toString());

        PickerResult result = new PickerResult();
        EventBus.getDefault().register(result);
        try {
            sure.performClick();
        } finally {
            EventBus.getDefault().unregister(result);
        }
        assertEquals(1, result.received.size());
        ConstactExtraBean picked = result.received.get(0);
        assertEquals("1", picked.from);
        assertEquals(CallShows.CONTACT_VIDEO, picked.videoBean.getVideoNumber());
        assertEquals(1, picked.contactsList.size());
        assertEquals(CallShows.OTHER_NAME, picked.contactsList.get(0).contactName);
        assertEquals(CallShows.OTHER_NUMBER, picked.contactsList.get(0).contactPhone);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void pickerWithoutContactsPermissionSaysSo() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        ContactsActivity picker = openPicker();
        shadowOf(Looper.getMainLooper()).idle();
        // The first request asks for the permission; the user denies it.
        ShadowActivity.PermissionsRequest request = shadowOf(picker).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
        picker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.error_ly).getVisibility());
        assertEquals("通讯录权限未开启", text(picker.getWindow().getDecorView(), R.id.empty_top_tv));
    }
}
