package com.quatatec.zuilaidian.video;

import static com.quatatec.zuilaidian.video.VideoScreens.api;
import static com.quatatec.zuilaidian.video.VideoScreens.list;
import static com.quatatec.zuilaidian.video.VideoScreens.startMain;
import static com.quatatec.zuilaidian.video.VideoScreens.tap;
import static com.quatatec.zuilaidian.video.VideoScreens.titles;
import static com.quatatec.zuilaidian.video.VideoScreens.titlesOf;
import static com.quatatec.zuilaidian.video.VideoScreens.withoutAds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.TestSupport;
import com.quatatec.zuilaidian.stubserver.StubServer;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity;
import com.quatatec.zuilaidian.ui.main.fragment.index.IndexFragment;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoListFragment;
import com.quatatec.zuilaidian.ui.main.widget.GuideStore;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Home tab: the wallpaper and call-show grids filled from the stand-in server's popular lists. */
@RunWith(RobolectricTestRunner.class)
public class HomeVideoListTest {

    private MainActivity main;

    private VideoListFragment grid(int page) {
        IndexFragment index = (IndexFragment) main.getSupportFragmentManager().getFragments().get(0);
        return (VideoListFragment) index.getChildFragmentManager().getFragments().get(page);
    }

    private static List<String> popular(int type, int pageIndex, int pageSize) {
        return titlesOf(api("POST", "video/popular",
                "{\"pageIndex\":" + pageIndex + ",\"pageSize\":" + pageSize + ",\"categoryNumber\":" + type + "}"));
    }

    private static List<String> guideThen(String guideNumber, List<String> rows) {
        List<String> expected = new ArrayList<>();
        expected.add(VideoScreens.video(guideNumber).get("title").getAsString());
        expected.addAll(rows);
        return expected;
    }

    /** Both answers of a first load, which come in either order: the guide video, then the popular list. */
    private static List<String> waitForGuideAndPopular(RecyclerView wallpapers) {
        List<String> expected = guideThen("V2001", popular(2, 0, 30));
        TestSupport.waitFor("wallpaper grid", () -> withoutAds(titles(wallpapers)).size() == expected.size());
        return expected;
    }

    @Test
    public void wallpaperAndCallShowGridsShowGuideVideoThenPopularWithAdSlot() {
        main = startMain();
        RecyclerView wallpapers = list(grid(0));
        List<String> expected = waitForGuideAndPopular(wallpapers);
        List<String> shown = titles(wallpapers);
        assertEquals(expected, withoutAds(shown));
        // INDEX_OTHER first=4: the fourth cell of the grid as the list found it is a feed ad slot,
        // left empty by the no-ad answer. A guide video that arrives after the list is pinned on
        // top of the placed slot, pushing it to the fifth cell.
        int slot = shown.indexOf(null);
        assertTrue("ad slot at " + slot, slot == 3 || slot == 4);
        assertEquals(1, shown.size() - withoutAds(shown).size());

        // the shown first list marks the first-time guides done, so the call-show grid fetches none
        assertTrue(GuideStore.getBoolean(main, "NOVICE_GUIDE_1", false));
        tap(main.findViewById(R.id.cs_table_1));
        RecyclerView calls = list(grid(1));
        TestSupport.waitFor("call-show grid", () -> calls.getAdapter().getItemCount() > 0);
        assertEquals(popular(1, 0, 30), withoutAds(titles(calls)));
    }

    @Test
    public void pullToRefreshRestartsAndLoadMoreAppendsPageTwo() {
        main = startMain();
        VideoListFragment fragment = grid(0);
        RecyclerView wallpapers = list(fragment);
        // Both answers of the first load before the refresh starts.
        waitForGuideAndPopular(wallpapers);
        SmartRefreshLayout refresh = fragment.getView().findViewById(R.id.smart_refresh);

        fragment.pageSize = 3;
        TestSupport.clearTapThrottle();
        refresh.autoRefresh();
        TestSupport.waitFor("page one", () -> withoutAds(titles(wallpapers)).size() == 3);
        assertEquals(popular(2, 0, 3), withoutAds(titles(wallpapers)));

        // the refresh animation closes a second later; then a scroll to the end asks for more
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(refresh.isRefreshing());
        wallpapers.scrollBy(0, 100_000);
        TestSupport.waitFor("page two", () -> withoutAds(titles(wallpapers)).size() == 6);
        List<String> expected = new ArrayList<>(popular(2, 0, 3));
        expected.addAll(popular(2, 1, 3));
        assertEquals(expected, withoutAds(titles(wallpapers)));
    }

    @Test
    public void networkErrorShowsRetryWhichReloadsOnceTheServerIsBack() throws Exception {
        int port = URI.create(TestSupport.SERVER).getPort();
        VideoScreens.applyDictionary();
        StubServer.stop();
        View noNetwork;
        RecyclerView wallpapers;
        try {
            main = VideoScreens.openMain();
            wallpapers = list(grid(0));
            noNetwork = grid(0).getView().findViewById(R.id.ll_no_network);
            TestSupport.waitFor("no-network view", () -> noNetwork.getVisibility() == View.VISIBLE);
            assertEquals(0, wallpapers.getAdapter().getItemCount());
        } finally {
            StubServer.start(port);
        }
        tap(noNetwork);
        // The retry asks again for both, the guide video and the list.
        List<String> expected = waitForGuideAndPopular(wallpapers);
        assertEquals(View.GONE, noNetwork.getVisibility());
        assertEquals(expected, withoutAds(titles(wallpapers)));
    }
}
