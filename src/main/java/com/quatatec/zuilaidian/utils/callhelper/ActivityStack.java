package com.quatatec.zuilaidian.utils.callhelper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能 : Activity堆栈管理
 */
public class ActivityStack {

    /**
     * Eagerly created single instance; the list is not synchronized, so callers must stay on one
     * thread.
     */
    private static final ActivityStack INSTANCE = new ActivityStack();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    private List<Activity> activities = new ArrayList<>();

    public void push(Activity activity) {
        activities.add(activity);
    }

    public Activity peek() {
        if (activities.isEmpty()) {
            return null;
        } else {
            // The last element is the top of the stack; this returns null when the stack is empty.
            return activities.get(activities.size() - 1);
        }
    }

    public void pop() {
        if (!activities.isEmpty()) {
            Activity pop = activities.remove(activities.size() - 1);
            pop.finish();
        }
    }

    /**
     * Null is ignored. Any exception from removing or finishing is swallowed.
     */
    public void remove(Activity activity) {
        try {
            if (activity != null) {
                activities.remove(activity);
                activity.finish();
            }
        } catch (Exception e) {

        }
    }

    public void finishByClass(Class activity) {
        // Iterates over a copy because remove() changes the list during the loop. Class matching
        // is exact; subclasses are not matched.
        for (Activity a : new ArrayList<>(activities)) {
            if (a.getClass().equals(activity)) {
                remove(a);
            }
        }
    }

    public void finishAll() {
        if (!activities.isEmpty()) {
            // Works on a copy so removing from the live list is safe during iteration.
            for (Activity a : new ArrayList<>(activities)) {
                a.finish();
                activities.remove(a);
            }
        }
    }

    /**
     * Takes the activity off the stack without finishing it, for an activity that is being
     * destroyed.
     */
    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    public boolean hasActivity(Class<? extends Activity> activityClass) {
        for (Activity a : activities) {
            if (a.getClass().equals(activityClass)) {
                return true;
            }
        }
        return false;
    }
}
