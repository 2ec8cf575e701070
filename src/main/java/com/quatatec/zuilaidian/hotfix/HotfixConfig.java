package com.quatatec.zuilaidian.hotfix;

/**
 * 热修复补丁配置
 */
public class HotfixConfig {

    /**
     * 基础版本号
     */
    public static String baseVersion = "1.0.0";
    /**
     * 补丁版本号
     */
    public static int patchVersion = 1;
    /**
     * 补丁等级
     */
    public static String patchLevel = "1";
    /**
     * 基础包说明信息
     */
    public static String baseApkNote = "I am the base apk";
    /**
     * 补丁适用范围
     */
    public static String patchScope = "all";

    /**
     * 热修复开关
     */
    public static boolean enabled = false;
}
