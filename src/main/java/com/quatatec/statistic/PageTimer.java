package com.quatatec.statistic;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

/**
 * Times one page or the whole app session. Foreground time is banked in duration whenever the app
 * goes to the background (see StatAgent.onEnterBackground), and the clock restarts from startTime,
 * which is taken from SystemClock.elapsedRealtime().
 */
class PageTimer {
    private final TimeUnit timeUnit;
    private final long startWallTime;
    private long startTime;
    private long duration;

    /**
     * @param startWallTime wall-clock time in milliseconds since the epoch when the page started
     */
    PageTimer(TimeUnit timeUnit, long startWallTime) {
        this.timeUnit = timeUnit;
        this.startWallTime = startWallTime;
        this.startTime = SystemClock.elapsedRealtime();
    }

    /**
     * Milliseconds elapsed since the epoch when the page started; page views are stamped with it.
     */
    long getElapsedMillis() {
        return startWallTime;
    }

    /**
     * Banked time plus the time since the last restart, in this timer's unit.
     */
    String getDurationString() {
        long totalMillis = duration + SystemClock.elapsedRealtime() - startTime;
        return String.valueOf(timeUnit.convert(totalMillis, TimeUnit.MILLISECONDS));
    }

    long getDuration() {
        return duration;
    }

    void setDuration(long duration) {
        this.duration = duration;
    }

    long getStartTime() {
        return startTime;
    }

    void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
