/*
 * A singleton list of live activities in start order, guarded by the instance lock. Lookups and
 * finishing walk the list, and readers receive copies.
 */
package com.videogo.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The app's running screens, oldest first; RootActivity adds and removes each one. */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<Activity>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void push(Activity activity) {
        // Duplicates are not checked; an activity pushed twice stays listed until it is removed
        // twice.
        activities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    public synchronized List<Activity> getActivities() {
        return new ArrayList<Activity>(activities);
    }

    /** The running screens by class name (the newest of each class). */
    public synchronized HashMap<String, Activity> getActivityMap() {
        HashMap<String, Activity> map = new HashMap<String, Activity>();
        for (Activity activity : activities) {
            // A later entry of the same class overwrites an earlier one, so the newest wins.
            map.put(activity.getClass().getName(), activity);
        }
        return map;
    }

    /** The newest screen that is not closing, or null. */
    public synchronized Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            // Skips activities that are already finishing, so a screen closing on top does not
            // count as the top.
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }

    /** Closes the running screens of that class. */
    public synchronized void finishActivity(Class<? extends Activity> screen) {
        for (Activity activity : activities) {
            if (activity.getClass() == screen) {
                // finish only asks the activity to close; the entry is not removed from the list
                // here.
                activity.finish();
            }
        }
    }

    public synchronized void finishAllActivities() {
        // Iterates a copy so the list can change during the loop, then clears the list so the
        // stack is empty at once, even though the screens close later.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
