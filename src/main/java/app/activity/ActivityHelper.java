/*
 * Wraps an Activity in a WeakValue: forActivity builds a new wrapper on each call, and empty hands
 * back one shared instance built around null.
 */
package app.activity;

import android.app.Activity;

import util.weak.WeakValue;

public class ActivityHelper extends WeakValue {
    private final static ActivityHelper EMPTY = new ActivityHelper(null);

    protected ActivityHelper(Activity activity) {
        super(activity);
    }

    public static ActivityHelper forActivity(Activity activity){
        return new ActivityHelper(activity);
    }

    public static ActivityHelper empty(){
        return EMPTY;
    }

}
