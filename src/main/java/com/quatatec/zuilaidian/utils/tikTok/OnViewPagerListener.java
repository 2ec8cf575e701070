package com.quatatec.zuilaidian.utils.tikTok;

/**
 * Page events of a {@link ViewPagerLayoutManager}.
 */
public interface OnViewPagerListener {

    /** The first page has been laid out. */
    void onInitComplete();

    /** The page at position left the screen; isNext tells whether the list moved forward. */
    void onPageRelease(boolean isNext, int position);

    /** The page at position snapped into place; isBottom tells whether it is the last one. */
    void onPageSelected(int position, boolean isBottom);
}
