package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for the SmartRefreshLayout library, which no registry serves: the layout's handle that
 * a header or footer is given when it is set up.
 */
public interface RefreshKernel {

    RefreshLayout getRefreshLayout();
}
