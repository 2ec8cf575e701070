package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for the SmartRefreshLayout library, which no registry serves: a load-more footer.
 */
public interface RefreshFooter extends RefreshInternal {

    /** Returns whether the footer shows the no-more-data state itself. */
    boolean setNoMoreData(boolean noMoreData);
}
