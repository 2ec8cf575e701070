package com.quatatec.zuilaidian.hotfix.log;

import android.util.Log;

import com.quatatec.zuilaidian.hotfix.util.PatchManager;
import com.tencent.tinker.lib.util.TinkerLog;

/**
 * Sends Tinker's log to the Android log. Verbose and debug lines are written only while
 * PatchManager's debug mode is on.
 */
public class TinkerLogImpl implements TinkerLog.TinkerLogImp {

    @Override
    public void v(String tag, String format, Object... params) {
        if (PatchManager.isDebugEnabled()) {
            Log.v(tag, format(format, params));
        }
    }

    @Override
    public void i(String tag, String format, Object... params) {
        Log.i(tag, format(format, params));
    }

    @Override
    public void w(String tag, String format, Object... params) {
        Log.w(tag, format(format, params));
    }

    @Override
    public void d(String tag, String format, Object... params) {
        if (PatchManager.isDebugEnabled()) {
            Log.d(tag, format(format, params));
        }
    }

    @Override
    public void e(String tag, String format, Object... params) {
        Log.e(tag, format(format, params));
    }

    @Override
    public void printErrStackTrace(String tag, Throwable tr, String format, Object... params) {
        Log.e(tag, format(format, params), tr);
    }

    private static String format(String format, Object... params) {
        return params == null || params.length == 0 ? format : String.format(format, params);
    }
}
