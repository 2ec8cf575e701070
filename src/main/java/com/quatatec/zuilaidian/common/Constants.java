/*
 * String constants for callback status values, reached through the interface name.
 */
package com.quatatec.zuilaidian.common;

/**
 * 回调状态标识，一些静态常量的定义
 */
public interface Constants {
    //成功
    String SUCCESSFUL = "successful";

    String LOAD = "load";
}
