package com.quatatec.zuilaidian.video;

import static com.quatatec.zuilaidian.video.VideoScreens.api;
import static com.quatatec.zuilaidian.video.VideoScreens.cell;
import static com.quatatec.zuilaidian.video.VideoScreens.follow;
import static com.quatatec.zuilaidian.video.VideoScreens.shown;
import static com.quatatec.zuilaidian.video.VideoScreens.tap;
import static com.quatatec.zuilaidian.video.VideoScreens.titles;
import static com.quatatec.zuilaidian.video.VideoScreens.titlesOf;
import static com.quatatec.zuilaidian.video.VideoScreens.withoutAds;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.TestSupport;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity;
import com.quatatec.zuilaidian.ui.main.activity.VideoCategoryListActivity;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoDetailsActivity;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoSortListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Home "more" → categories and tags → a category's or tag's grid → full screen. */
@RunWith(RobolectricTestRunner.class)
public class CategoryAndTagTest {

    private RecyclerView sortList;

    @Before
    public void openSortList() {
        MainActivity main = VideoScreens.startMain();
        tap(main.findViewById(R.id.img_more));
        VideoSortListActivity sort = follow(VideoSortListActivity.class);
        sortList = sort.findViewById(R.id.recyclerView);
        TestSupport.waitFor("categories and tags", () -> sortList.getAdapter() != null);
    }

    private static List<String> names(String path, String field) {
        List<String> result = new ArrayList<>();
        for (JsonElement row : api("GET", path, null).getAsJsonArray("data")) {
            result.add(row.getAsJsonObject().get(field).getAsString());
        }
        return result;
    }

    private static RecyclerView grid(VideoCategoryListActivity screen) {
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        TestSupport.waitFor("grid", () -> grid.getAdapter().getItemCount() > 0);
        return grid;
    }

    @Test
    public void categoryGridOpensItsVideosAndATapOpensFullScreenAtThatVideo() {
        RecyclerView categories = cell(sortList, 0).findViewById(R.id.recyclerView);
        assertEquals(names("video/categories", "categoryName"), shown(categories, R.id.tv_des));

        tap(cell(categories, 1).findViewById(R.id.rl_root));
        VideoCategoryListActivity screen = follow(VideoCategoryListActivity.class);
        assertEquals("风景", ((TextView) screen.findViewById(R.id.tv_label)).getText().toString());
        RecyclerView grid = grid(screen);
        List<String> shown = titles(grid);
        assertEquals(titlesOf(api("GET", "video/category/C02?pageIndex=1&pageSize=20&webp=true", null)), withoutAds(shown));

        tap(cell(grid, 1).findViewById(R.id.rl_root));
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(5, details.getIntExtra("listType", 0));
        List<VideoListBean.DataBean.RowsBean> rows = (List<VideoListBean.DataBean.RowsBean>) details.getSerializableExtra("videoList");
        assertEquals(shown.get(1), rows.get(details.getIntExtra("position", -1)).getTitle());
    }

    @Test
    public void tagRowOpensTheTagsVideos() {
        List<String> labels = new ArrayList<>();
        for (String name : names("video/tags", "tagName")) {
            labels.add("#" + name + "#");
        }
        List<String> shownLabels = withoutAds(shown(sortList, R.id.tv_label));
        assertEquals(labels, shownLabels);

        tap(cell(sortList, 1).findViewById(R.id.rl_go));
        VideoCategoryListActivity screen = follow(VideoCategoryListActivity.class);
        assertEquals(titlesOf(api("GET", "video/tag/T01?pageIndex=1&pageSize=20&webp=true", null)),
                withoutAds(titles(grid(screen))));
    }
}
