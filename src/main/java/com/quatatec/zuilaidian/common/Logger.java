/*
 * Static logging front end that writes every message under one fixed tag, gated by the ENABLED
 * flag. info, warn and error go to the pluggable printer when one is set and otherwise fall back
 * to android.util.Log. verbose and debug write straight to Log and never consult the printer.
 * LogPrinter mirrors Log's level methods so that another sink can be plugged in.
 */
package com.quatatec.zuilaidian.common;

import android.util.Log;

public class Logger
{
    /**
     * A sink interface covering all of Log's levels, but this class calls only its info, warn and
     * error overloads.
     */
    public interface LogPrinter
    {
        void verbose(String tag, String msg);

        void verbose(String tag, String msg, Throwable tr);

        void verbose(String tag, Throwable tr);

        void debug(String tag, String msg);

        void debug(String tag, String msg, Throwable tr);

        void debug(String tag, Throwable tr);

        void info(String tag, String msg);

        void info(String tag, String msg, Throwable tr);

        void warn(String tag, String msg);

        void warn(String tag, String msg, Throwable tr);

        void error(String tag, String msg);

        void error(String tag, String msg, Throwable tr);

        void wtf(String tag, String msg);

        void wtf(String tag, String msg, Throwable tr);
    }

    private static final String TAG = "LogInterceptor";
    /**
     * Setting this to false turns every method here into a no-op.
     */
    public static final boolean ENABLED = true;
    /**
     * Assigning this reroutes info, warn and error for all callers; setting it back to null
     * restores android.util.Log.
     */
    public static LogPrinter printer;

    public static void verbose(String message)
    {
        if (ENABLED)
        {
            Log.v(TAG, message);
        }
    }

    /**
     * Like verbose, this always uses Log.d, even when a printer is set.
     */
    public static void debug(String message)
    {
        if (ENABLED)
        {
            Log.d(TAG, message);
        }
    }

    public static void info(String message)
    {
        if (ENABLED)
        {
            if (printer != null)
            {
                printer.info(TAG, message);
            }
            else
            {
                Log.i(TAG, message);
            }
        }
    }

    public static void warn(String message)
    {
        if (ENABLED)
        {
            if (printer != null)
            {
                printer.warn(TAG, message);
            }
            else
            {
                Log.w(TAG, message);
            }
        }
    }

    public static void warn(String message, Throwable throwable)
    {
        if (ENABLED)
        {
            if (printer != null)
            {
                printer.warn(TAG, message, throwable);
            }
            else
            {
                Log.w(TAG, message, throwable);
            }
        }
    }

    public static void error(String message)
    {
        if (ENABLED)
        {
            if (printer != null)
            {
                printer.error(TAG, message);
            }
            else
            {
                Log.e(TAG, message);
            }
        }
    }

    public static void error(String message, Throwable throwable)
    {
        if (ENABLED)
        {
            if (printer != null)
            {
                printer.error(TAG, message, throwable);
            }
            else
            {
                Log.e(TAG, message, throwable);
            }
        }
    }
}
