package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for the SmartRefreshLayout library, which no registry serves: a pull-to-refresh header.
 */
public interface RefreshHeader extends RefreshInternal {
}
