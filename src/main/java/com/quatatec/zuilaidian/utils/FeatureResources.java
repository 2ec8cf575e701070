/*
 * Maps a feature type code from 1 to 6 to an icon resource and a Chinese label, using the same
 * numbers as the TYPE_ constants in PermissionChecker.
 */
package com.quatatec.zuilaidian.utils;

import com.quatatec.zuilaidian.R;

public class FeatureResources {
    public static int iconForType(int featureType) {
        switch (featureType) {
            case 1:
                return R.mipmap.icon_fix_thpage;
            case 2:
                return R.mipmap.icon_fix_show_voide;
            case 3:
                return R.mipmap.icon_fix_set_call_voice;
            case 4:
                return R.mipmap.icon_fix_start_up;
            case 5:
                return R.mipmap.icon_fix_noy;
            case 6:
                // Types 1 and 6 share the same icon.
                return R.mipmap.icon_fix_thpage;
            default:
                // -1 is not a resource id, so callers need to check for it before using the
                // result.
                return -1;
        }
    }

    public static String textForType(int featureType) {
        switch (featureType) {
            case 1:
                return "替换来电页面";
            case 2:
                return "展示来电视频";
            case 3:
                return "修改手机来电铃声";
            case 4:
                return "保证来电秀正常启动";
            case 5:
                return "读取来电时的通知";
            case 6:
                return "来电通知展示";
            default:
                // Unknown types yield null rather than an empty label.
                return null;
        }
    }
}
