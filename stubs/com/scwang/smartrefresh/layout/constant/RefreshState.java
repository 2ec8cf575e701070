package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for the SmartRefreshLayout library, which no registry serves: the states a refresh
 * layout passes through.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    Refreshing,
    Loading
}
