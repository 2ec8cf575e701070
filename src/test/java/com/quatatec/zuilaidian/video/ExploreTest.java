package com.quatatec.zuilaidian.video;

import static com.quatatec.zuilaidian.video.VideoScreens.api;
import static com.quatatec.zuilaidian.video.VideoScreens.titlesOf;
import static com.quatatec.zuilaidian.video.VideoScreens.video;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.TestSupport;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity;
import com.quatatec.zuilaidian.ui.main.fragment.DiscoveryFragment;
import com.quatatec.zuilaidian.ui.main.widget.BottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** The Explore tab: the newest videos full screen, the first one playing and counted. */
@RunWith(RobolectricTestRunner.class)
public class ExploreTest {

    private static int explorePlays(String videoNumber) {
        JsonObject row = video(videoNumber);
        return row.has("explorePlayNumber") ? row.get("explorePlayNumber").getAsInt() : 0;
    }

    @Test
    public void exploreTabPlaysTheNewestVideoAndCountsTheExplorePlay() {
        List<String> newest = titlesOf(api("POST", "video/explore", "{\"pageIndex\":0,\"pageSize\":20}"));
        String first = api("POST", "video/explore", "{\"pageIndex\":0,\"pageSize\":1}")
                .getAsJsonObject("data").getAsJsonArray("rows").get(0).getAsJsonObject().get("videoNumber").getAsString();
        int before = explorePlays(first);

        MainActivity main = VideoScreens.startMain();
        ((BottomBar) main.findViewById(R.id.bottomBar)).getTab(1).performClick();
        // the fragment loads a second after it is built, whether shown or not
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DiscoveryFragment explore = (DiscoveryFragment) main.getSupportFragmentManager().getFragments().get(1);
        RecyclerView pager = explore.getView().findViewById(R.id.discoveryList);
        TestSupport.waitFor("explore list", () -> pager.getAdapter().getItemCount() > 0);

        List<String> shown = VideoScreens.withoutAds(VideoScreens.shown(pager, R.id.tv_video_name));
        assertEquals(newest, shown);
        LinearLayoutManager layout = (LinearLayoutManager) pager.getLayoutManager();
        assertEquals(newest.get(0), ((TextView) layout.findViewByPosition(0).findViewById(R.id.tv_video_name)).getText().toString());
        TestSupport.waitFor("explore play counted", () -> explorePlays(first) == before + 1);
    }
}
