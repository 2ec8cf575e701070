package com.quatatec.zuilaidian.video;

import static com.quatatec.zuilaidian.video.VideoScreens.cell;
import static com.quatatec.zuilaidian.video.VideoScreens.follow;
import static com.quatatec.zuilaidian.video.VideoScreens.tap;
import static com.quatatec.zuilaidian.video.VideoScreens.titles;
import static com.quatatec.zuilaidian.video.VideoScreens.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.common.config.ConfigStore;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.TestSupport;
import com.quatatec.zuilaidian.hotfix.ApplicationDelegate;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity;
import com.quatatec.zuilaidian.ui.main.fragment.index.IndexFragment;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** A tap in the Home wallpaper grid opens the full-screen pager on that video. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailsTest {

    private List<String> gridTitles;
    private VideoDetailsActivity details;
    private RecyclerView pager;

    @Before
    public void openSecondWallpaper() {
        MainActivity main = VideoScreens.startMain();
        Fragment index = main.getSupportFragmentManager().getFragments().get(0);
        Fragment wallpapers = ((IndexFragment) index).getChildFragmentManager().getFragments().get(0);
        RecyclerView grid = VideoScreens.list(wallpapers);
        // The guide video, pinned on top, and the list come in two requests, in either order.
        String second = VideoScreens.video("V2004").get("title").getAsString();
        TestSupport.waitFor("wallpaper grid", () -> titles(grid).size() > 1 && second.equals(titles(grid).get(1)));
        gridTitles = titles(grid);
        tap(cell(grid, 1).findViewById(R.id.rl_root));
        details = follow(VideoDetailsActivity.class);
        pager = details.findViewById(R.id.discoveryList);
    }

    private String onScreen() {
        return ((TextView) page().findViewById(R.id.tv_video_name)).getText().toString();
    }

    private View page() {
        LinearLayoutManager layout = (LinearLayoutManager) pager.getLayoutManager();
        return layout.findViewByPosition(layout.findFirstCompletelyVisibleItemPosition());
    }

    private void pageDown() {
        int next = pager.getChildAdapterPosition(page()) + 1;
        pager.smoothScrollToPosition(next);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.waitFor("page " + next, () -> pager.getChildAdapterPosition(page()) == next);
    }

    private static int plays(String videoNumber) {
        return video(videoNumber).get("view").getAsInt();
    }

    @Test
    public void opensAtTheTappedVideoCountsPlaysAndPagesThroughTheList() {
        assertEquals(gridTitles.get(1), onScreen());
        // 熊猫吃竹子 (V2004) plays: the server counts it
        TestSupport.waitFor("play counted", () -> plays("V2004") > 3300);
        // VERTICAL_VIDEO first=3: the third page is a draw-ad page (left empty by the no-ad answer)
        pageDown();
        assertEquals(null, page().findViewById(R.id.tv_video_name));
        pageDown();
        assertEquals(gridTitles.get(2), onScreen());
        TestSupport.waitFor("next play counted", () -> plays("V2002") > 2100);
    }

    @Test
    public void muteToggleFlipsTheAppWideVolume() {
        boolean before = ApplicationDelegate.getInstance().getVideoVolTag();
        tap(details.findViewById(R.id.rl_close_voice));
        assertNotEquals(before, ApplicationDelegate.getInstance().getVideoVolTag());
        View icon = details.findViewById(R.id.img_close_voice);
        assertEquals(before ? R.mipmap.icon_close_voice : R.mipmap.icon_open_voice,
                shadowOf(icon.getBackground()).getCreatedFromResId());
        tap(details.findViewById(R.id.rl_close_voice));
        assertEquals(before, ApplicationDelegate.getInstance().getVideoVolTag());
    }

    @Test
    public void everyThirdExitIsHeldForTheBackAdAndResetsTheCounter() {
        // VIDEO_DETAIL_BACK frequency 3: exits one to three count, the fourth asks for the ad
        ConfigStore.put("videoDetailsBack", 2);
        tap(details.findViewById(R.id.rl_back));
        assertTrue(details.isFinishing());
        assertEquals(3, ConfigStore.get("videoDetailsBack", -1).intValue());

        VideoDetailsActivity again = org.robolectric.Robolectric.buildActivity(VideoDetailsActivity.class, details.getIntent()).setup().get();
        tap(again.findViewById(R.id.rl_back));
        // the stand-in has no full-screen ad to show, so the screen closes and the count restarts
        assertTrue(again.isFinishing());
        assertEquals(0, ConfigStore.get("videoDetailsBack", -1).intValue());
    }
}
