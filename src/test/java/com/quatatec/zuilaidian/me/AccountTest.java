package com.quatatec.zuilaidian.me;

import static com.quatatec.zuilaidian.me.MeTab.api;
import static com.quatatec.zuilaidian.me.MeTab.prefs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.TestSupport;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.quatatec.zuilaidian.ui.main.activity.EditNickNameActivity;
import com.quatatec.zuilaidian.ui.main.activity.EditUserInfoActivity;
import com.quatatec.zuilaidian.ui.main.activity.LoginActivity;
import com.quatatec.zuilaidian.widget.titlebar.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** Login, logout and the profile from the Me tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private final MeTab me = new MeTab();

    @Test
    public void loginStoresTheUserShowsItOnMeAndSendsTheToken() throws Exception {
        assertEquals("点击登录", me.text(R.id.tvNickName));
        assertEquals(View.INVISIBLE, me.view(R.id.logout).getVisibility());

        LoginActivity login = me.signIn("qq-login", "小明");
        assertTrue(MeTab.toast(), login.isFinishing());
        String token = prefs().getString("user_token", "");
        JsonObject user = api("GET", "user/info", token, null).getAsJsonObject("data");
        assertEquals("小明", user.get("nickName").getAsString());
        assertEquals("小明", prefs().getString("nick_name", null));
        assertEquals(user.get("customerId").getAsString(), prefs().getString("customer_id", null));
        assertEquals(TestSupport.SERVER + "files/icon/C01.png", prefs().getString("avatarAddress", null));
        assertEquals("", prefs().getString("signature", null));

        // Renamed on the server: back on Me, the tab reloads the user with the stored token.
        api("POST", "user/update", token, "{\"nickName\":\"小明2\"}");
        me.comeBack();
        assertEquals(View.VISIBLE, me.view(R.id.logout).getVisibility());
        TestSupport.waitFor("the user reloaded", () -> me.text(R.id.tvNickName).equals("小明2"));
        assertEquals("小明2", prefs().getString("nick_name", null));
    }

    @Test
    public void loginTheServerRefusesStoresNothing() {
        LoginActivity login = me.signIn("", "无名");
        assertFalse(login.isFinishing());
        assertEquals("缺少参数 openId", MeTab.toast());
        assertEquals("", prefs().getString("user_token", ""));
    }

    @Test
    public void logoutEndsTheSessionAndClearsTheUser() throws Exception {
        me.signIn("qq-logout", "小红");
        String token = prefs().getString("user_token", "");
        // Logged out only once the tab shows the user its reload brought (a name set on the server).
        api("POST", "user/update", token, "{\"nickName\":\"小红红\"}");
        me.comeBack();
        TestSupport.waitFor("the user reloaded", () -> me.text(R.id.tvNickName).equals("小红红"));

        me.click(R.id.logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        TestSupport.waitFor("logout", () -> me.view(R.id.logout).getVisibility() == View.INVISIBLE);

        assertEquals("点击登录", me.text(R.id.tvNickName));
        assertEquals("", prefs().getString("user_token", ""));
        assertEquals("401", api("GET", "user/info", token, null).get("code").getAsString());
    }

    @Test
    public void profileTakesThePickedAvatarAndANewNickname() throws Exception {
        EditUserInfoActivity profile = openProfile("qq-profile", "小刚");
        String token = prefs().getString("user_token", "");

        // The avatar: the picker stand-in asks the system for a picture and crops it.
        profile.findViewById(R.id.ivEditInfo).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        ImageGridActivity picker = MeTab.start(ImageGridActivity.class, pick);
        File picture = new File(MeTab.app().getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        TestSupport.waitFor("the cropped picture", picker::isFinishing);
        Intent picked = shadowOf(picker).getResultIntent();
        shadowOf(profile).receiveResult(pick, shadowOf(picker).getResultCode(), picked);
        TestSupport.waitFor("the avatar saved", () -> "设置成功".equals(MeTab.toast()));
        String avatar = api("GET", "user/info", token, null).getAsJsonObject("data").get("avatarAddress").getAsString();
        assertTrue(avatar, avatar.startsWith(TestSupport.SERVER + "files/uploads/"));
        ArrayList<ImageItem> items = (ArrayList<ImageItem>) picked.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        assertArrayEquals(Files.readAllBytes(new File(items.get(0).path).toPath()), MeTab.get(avatar));

        EditNickNameActivity nickName = rename(profile, " 小刚刚 ");
        TestSupport.waitFor("the nickname saved", nickName::isFinishing);
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent,
                shadowOf(nickName).getResultCode(), shadowOf(nickName).getResultIntent());
        assertTrue(profile.isFinishing());

        me.comeBack();
        TestSupport.waitFor("Me redrawn", () -> me.text(R.id.tvNickName).equals("小刚刚"));
        assertEquals("小刚刚", api("GET", "user/info", token, null).getAsJsonObject("data").get("nickName").getAsString());
        assertEquals("小刚刚", prefs().getString("nick_name", null));
        assertEquals(avatar, prefs().getString("avatarAddress", null));
    }

    @Test
    public void emptyNicknameIsRefused() throws Exception {
        EditUserInfoActivity profile = openProfile("qq-empty", "小丽");
        EditNickNameActivity nickName = rename(profile, "   ");
        assertEquals("请输入昵称~", MeTab.toast());
        assertFalse(nickName.isFinishing());
        String token = prefs().getString("user_token", "");
        assertEquals("小丽", api("GET", "user/info", token, null).getAsJsonObject("data").get("nickName").getAsString());
    }

    /** Signs in, then opens the profile from the Me header. */
    private EditUserInfoActivity openProfile(String openId, String name) {
        me.signIn(openId, name);
        me.comeBack();
        return MeTab.start(EditUserInfoActivity.class, me.click(R.id.constLayout));
    }

    /** Opens the nickname screen from the profile, types the name and submits it. */
    private static EditNickNameActivity rename(EditUserInfoActivity profile, String name) {
        profile.findViewById(R.id.llNickVw).performClick();
        Intent intent = shadowOf(profile).peekNextStartedActivityForResult().intent;
        EditNickNameActivity screen = MeTab.start(EditNickNameActivity.class, intent);
        ((EditText) screen.findViewById(R.id.tvNickName)).setText(name);
        ((TitleBar) screen.findViewById(R.id.title_bar)).getRightTextView().performClick();
        MeTab.idle();
        return screen;
    }
}
