package com.quatatec.zuilaidian.video;

import static com.quatatec.zuilaidian.video.VideoScreens.api;
import static com.quatatec.zuilaidian.video.VideoScreens.cell;
import static com.quatatec.zuilaidian.video.VideoScreens.follow;
import static com.quatatec.zuilaidian.video.VideoScreens.tap;
import static com.quatatec.zuilaidian.video.VideoScreens.titles;
import static com.quatatec.zuilaidian.video.VideoScreens.titlesOf;
import static com.quatatec.zuilaidian.video.VideoScreens.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.TestSupport;
import com.quatatec.zuilaidian.app.AppDictionaryData;
import com.quatatec.zuilaidian.hotfix.ApplicationDelegate;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity;
import com.quatatec.zuilaidian.ui.main.activity.MyFavoriteVideoActivity;
import com.quatatec.zuilaidian.ui.main.bean.DictionaryBean;
import com.quatatec.zuilaidian.ui.main.fragment.index.IndexFragment;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoDetailsActivity;
import com.quatatec.zuilaidian.ui.main.widget.BottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Like, unlike and share from the full-screen pager; the liked videos on Me. */
@RunWith(RobolectricTestRunner.class)
public class LikeAndShareTest {

    private MainActivity main;
    private RecyclerView grid;
    private VideoDetailsActivity details;

    /** Home (the splash's dictionary applied) → wallpaper grid → full screen on the second video. */
    private void openSecondWallpaper() {
        main = VideoScreens.openMain();
        Fragment index = main.getSupportFragmentManager().getFragments().get(0);
        grid = VideoScreens.list(((IndexFragment) index).getChildFragmentManager().getFragments().get(0));
        // The guide video, pinned on top, and the list come in two requests, in either order.
        String second = video("V2004").get("title").getAsString();
        TestSupport.waitFor("wallpaper grid", () -> titles(grid).size() > 1 && second.equals(titles(grid).get(1)));
        tap(cell(grid, 1).findViewById(R.id.rl_root));
        details = follow(VideoDetailsActivity.class);
    }

    private View page() {
        RecyclerView pager = details.findViewById(R.id.discoveryList);
        LinearLayoutManager layout = (LinearLayoutManager) pager.getLayoutManager();
        return layout.findViewByPosition(layout.findFirstCompletelyVisibleItemPosition());
    }

    private static boolean liked(String videoNumber) {
        return video(videoNumber).get("likeState").getAsBoolean();
    }

    private static int count(String videoNumber, String field) {
        return video(videoNumber).get(field).getAsInt();
    }

    private void likeTap() {
        tap(page().findViewById(R.id.ll_like));
        // the like is sent 100 ms after the last tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void likeReachesServerListRowAndMeThenCancelUndoesIt() {
        VideoScreens.applyDictionary();
        if (liked("V2004")) {
            api("POST", "video/V2004/unlike", "");
        }
        int likes = count("V2004", "collectionNumber");
        openSecondWallpaper();

        likeTap();
        TestSupport.waitFor("like on the server", () -> liked("V2004"));
        assertEquals(likes + 1, count("V2004", "collectionNumber"));
        assertEquals(String.valueOf(likes + 1), ((TextView) page().findViewById(R.id.tv_like_number)).getText().toString());
        // the Home grid row shows the new count
        assertEquals(String.valueOf(likes + 1), ((TextView) cell(grid, 1).findViewById(R.id.tv_like_number)).getText().toString());

        // Me: the like count and the favourites list come from the server
        details.finish();
        BottomBar bar = main.findViewById(R.id.bottomBar);
        bar.getTab(bar.getTabLayout().getChildCount() - 1).performClick();
        String likeNumber = api("GET", "user/like-number", null).get("data").getAsString();
        TextView shownNumber = main.findViewById(R.id.tvLikeNum);
        TestSupport.waitFor("like number", () -> likeNumber.equals(shownNumber.getText().toString()));
        tap(main.findViewById(R.id.llLike));
        MyFavoriteVideoActivity favourites = follow(MyFavoriteVideoActivity.class);
        RecyclerView favouriteList = favourites.findViewById(R.id.recyclerView);
        TestSupport.waitFor("favourites", () -> favouriteList.getAdapter().getItemCount() > 0);
        assertEquals(titlesOf(api("POST", "video/favorites", "{\"pageIndex\":1,\"pageSize\":20}")), titles(favouriteList));
        assertTrue(titles(favouriteList).contains("熊猫吃竹子"));

        // cancel from full screen again
        tap(cell(grid, 1).findViewById(R.id.rl_root));
        details = follow(VideoDetailsActivity.class);
        likeTap();
        TestSupport.waitFor("like cancelled on the server", () -> !liked("V2004"));
        assertEquals(likes, count("V2004", "collectionNumber"));
    }

    @Test
    public void favouritesOfADeviceWithoutLikesShowTheEmptyView() {
        VideoScreens.applyDictionary();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "h11-device-without-likes");
        main = VideoScreens.openMain();
        BottomBar bar = main.findViewById(R.id.bottomBar);
        bar.getTab(bar.getTabLayout().getChildCount() - 1).performClick();
        tap(main.findViewById(R.id.llLike));
        MyFavoriteVideoActivity favourites = follow(MyFavoriteVideoActivity.class);
        View empty = favourites.findViewById(R.id.ll_no_favorite);
        TestSupport.waitFor("empty favourites", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) favourites.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void likeAndShareButtonsAreHiddenWhenTheServerTurnsShareAndLikeOff() {
        VideoScreens.prepareDevice();
        DictionaryBean dictionary = ApplicationDelegate.getAppComponent().appService().getDictionary().blockingFirst();
        dictionary.data.setShareAndLike(false);
        AppDictionaryData.applyDictionary(dictionary);
        openSecondWallpaper();
        assertEquals(View.GONE, page().findViewById(R.id.ll_like).getVisibility());
        assertEquals(View.GONE, page().findViewById(R.id.ll_share).getVisibility());
    }

    @Test
    public void shareWithoutWeChatSendsNothingAndWithWeChatIsCounted() {
        VideoScreens.applyDictionary();
        int shares = count("V2004", "forwardNumber");
        openSecondWallpaper();

        tap(page().findViewById(R.id.ll_share));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.wechat_tv));
        assertFalse(dialog.isShowing());
        assertEquals(shares, count("V2004", "forwardNumber"));

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        tap(page().findViewById(R.id.ll_share));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.wechat_tv));
        TestSupport.waitFor("share counted", () -> count("V2004", "forwardNumber") == shares + 1);
        assertEquals(String.valueOf(shares + 1), ((TextView) page().findViewById(R.id.tv_share_number)).getText().toString());
    }
}
