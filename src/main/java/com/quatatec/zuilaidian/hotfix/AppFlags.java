/*
 * Holds one mutable static string, flavor, which starts as "1" and can be read or replaced from
 * anywhere.
 */
package com.quatatec.zuilaidian.hotfix;

/**
 * 环境标记
 */
public class AppFlags {

    public static String flavor = "1";
}
