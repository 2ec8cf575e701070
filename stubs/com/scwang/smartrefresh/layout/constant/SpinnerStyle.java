package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for the SmartRefreshLayout library, which no registry serves: how a header or footer
 * moves with the content (Translate: it is pulled in with the content).
 */
public enum SpinnerStyle {
    Translate
}
