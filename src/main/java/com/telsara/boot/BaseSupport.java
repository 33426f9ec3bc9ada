/*
 * An abstract base that fixes the six show entry points every support must implement. It also
 * keeps, per activity, a set of names, so a caller can tell whether a named action has already
 * happened for that activity. mark is the only state the base holds.
 */
package com.telsara.boot;

import android.app.Activity;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Base of the ad supports: the show methods that each support implements, and the marks that let
 * one activity get its ads from one support only once.
 */
public abstract class BaseSupport {
    /**
     * The keys are weak, so an entry goes away once its activity is collected, and the map keeps
     * no activity alive; an activity's set is created on its first mark.
     */
    private final Map<Activity, Set<String>> marks = new WeakHashMap<>();

    public abstract void show(Activity activity, Map<String, String> params, List<AdCallBack> callBacks);

    public abstract void showSplash(Activity activity, Map<String, String> params, List<AdCallBack> callBacks);

    public abstract void showVideo(Activity activity, Map<String, String> params, List<AdCallBack> callBacks);

    public abstract void showInterstitial(Activity activity, Map<String, String> params, List<AdCallBack> callBacks);

    public abstract void showRewardVideo(Activity activity, Map<String, String> params, List<AdCallBack> callBacks);

    public abstract void showBanner(Activity activity, Map<String, String> params, List<AdCallBack> callBacks);

    /**
     * Marks the activity with the name; true the first time, false when it already bears that mark.
     */
    public boolean mark(Activity activity, String name) {
        // Example: mark(a, "show") returns true and records the name. A second mark(a, "show")
        // returns false. mark(b, "show") on another activity returns true again.
        Set<String> names = marks.get(activity);
        if (names == null) {
            names = new HashSet<>();
            marks.put(activity, names);
        }
        return names.add(name);
    }
}
