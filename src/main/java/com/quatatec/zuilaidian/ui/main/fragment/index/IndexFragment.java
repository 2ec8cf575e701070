/*
 * Home tab page with a three-page ViewPager under a custom header: pages 0 and 1 are
 * VideoListFragment instances and page 2 is a ColorRingFragment. Header taps and switchTab move
 * the pager, and onPageSelected and switchTab call selectTab to mark the matching row of header
 * views. tabViews, fragments and the click handler share one index order, so row i, fragment i and
 * page i must stay aligned. While the pager moves, both video pages have their covers toggled off,
 * and back on when it settles.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.base.SimpleFragment;
import com.quatatec.zuilaidian.base.TabAdapter;
import com.quatatec.zuilaidian.utils.DeviceUtils;
import com.quatatec.zuilaidian.utils.EventTracker;
import com.quatatec.zuilaidian.utils.StatisticsUtils;

/**
 * 描述: 首页Tab界面
 */

public class IndexFragment extends SimpleFragment {

    @BindView(R.id.img_table_1)
    ImageView imgTable1;

    @BindView(R.id.img_text_2)
    ImageView imgText2;
    @BindView(R.id.img_table_2)
    ImageView imgTable2;

    @BindView(R.id.img_text_3)
    ImageView imgText3;
    @BindView(R.id.img_table_3)
    ImageView imgTable3;

    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.cs_table_1)
    ConstraintLayout csTable1;

    @BindView(R.id.img_text_1)
    ImageView imgText1;


    @BindView(R.id.view_line_2)
    View viewLine2;
    @BindView(R.id.view_line_1)
    View viewLine1;
    @BindView(R.id.view_line_3)
    View viewLine3;

    @BindView(R.id.container_frame_ly)
    FrameLayout mContainerFrameLy;

    @BindView(R.id.cs_table_3)
    ConstraintLayout csTable3;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private String[] tabTitles = new String[]{"来电", "壁纸", "最新"};

    Unbinder unbinder;

    @BindView(R.id.cs_table_2)
    ConstraintLayout csTable2;


    private Fragment[] fragments;
    private View[][] tabViews;

    private int currentPage = 1;

    @Override
    protected void initViews() {
        // Row i holds the icon, text and underline for page i. Row 0 uses the table_2 views and
        // row 1 the table_1 views, matching the click handler.
        tabViews = new View[][]{
                {imgTable2, imgText2, viewLine2},
                {imgTable1, imgText1, viewLine1},
                {imgTable3, imgText3, viewLine3}};

        int statusBarHeight = DeviceUtils.getStatusBarHeight();
        // Top padding equal to the status bar height keeps the header below it.
        mContainerFrameLy.setPadding(0, statusBarHeight, 0, 0);

        // Fixed order: the casts in onPageScrollStateChanged assume that slots 0 and 1 hold
        // VideoListFragment.
        fragments = new Fragment[]{
                VideoListFragment.newInstance(2),
                VideoListFragment.newInstance(1),
                new ColorRingFragment()
        };

        // 初始化 ViewPager
        viewpager.setAdapter(new TabAdapter(getChildFragmentManager(), tabTitles, fragments));

        // A limit of 3 keeps all three pages alive, so swiping never destroys the ring page, which
        // relies on its own visibility hooks to stop audio.
        viewpager.setOffscreenPageLimit(tabTitles.length);

        // 添加滑动监听
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                StatisticsUtils.reportVideoCateMoreEnter(position);
                selectTab(position);
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Idle passes true to both video pages; dragging or settling passes false.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    ((VideoListFragment) fragments[0]).toggleCovers(true);
                    ((VideoListFragment) fragments[1]).toggleCovers(true);
                } else {
                    ((VideoListFragment) fragments[0]).toggleCovers(false);
                    ((VideoListFragment) fragments[1]).toggleCovers(false);
                }
            }
        });

        // 默认选择第一页
        selectTab(0);

        // ViewPager does not call onPageSelected for the initial page, so the first highlight and
        // report are done here.
        StatisticsUtils.reportVideoCateMoreEnter(0);
    }

    /**
     * Deselects every other row, then selects the given one; for example, selectTab(1) clears rows
     * 0 and 2 and selects imgTable1, imgText1 and viewLine1. An index outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    private void selectTab(int currentWhich) {
        for (int i = 0; i < tabViews.length; i++) {
            if (i != currentWhich) {
                for (int j = 0; j < tabViews[i].length; j++) {
                    tabViews[i][j].setSelected(false);
                }
            }
        }
        for (int i = 0; i < tabViews[currentWhich].length; i++) {
            tabViews[currentWhich][i].setSelected(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }

    @OnClick({R.id.cs_table_2, R.id.cs_table_1, R.id.cs_table_3, R.id.img_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Header order differs from page order: cs_table_2 opens page 0, cs_table_1 page 1 and
            // cs_table_3 page 2. Highlighting then follows through onPageSelected.
            case R.id.cs_table_2:
                EventTracker.create("home_page", "", "wallpaper_click",
                        "首页-顶部导航栏-“壁纸”入口点击").sendClick();
                viewpager.setCurrentItem(0);
                break;
            case R.id.cs_table_1:
                EventTracker.create("home_page", "", "call_click",
                        "首页-顶部导航栏-“来电”入口点击").sendClick();
                viewpager.setCurrentItem(1);
                break;
            case R.id.cs_table_3:
                EventTracker.create("home_page", "", "ring_click",
                        "首页-顶部导航栏-“铃声”入口点击").sendClick();
                viewpager.setCurrentItem(2);
                break;
            case R.id.img_more:
                EventTracker.create("call_or_wallpaper_video_more_cate_page", "", "video_cate_enter_click",
                        "“其他分类”导航下的各分类入口点击").sendClick();
                startActivity(VideoSortListActivity.class);
                break;
        }
    }

    public void switchTab(int which) {
        // Calling selectTab directly keeps the header right even when which is already the current
        // page, because the pager then dispatches no onPageSelected.
        viewpager.setCurrentItem(which);
        selectTab(which);
    }
}
