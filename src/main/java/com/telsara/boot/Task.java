/*
 * A Runnable that holds one support call with its activity, params and callbacks, so that a show
 * can be posted to run later. run maps a format string onto the matching show method of the
 * support.
 */
package com.telsara.boot;

import android.app.Activity;

import java.util.List;
import java.util.Map;

/**
 * A delayed show: runs the show method of the support that its type names.
 */
public class Task implements Runnable {
    private final String type;
    private final BaseSupport support;
    private final Activity activity;
    private final Map<String, String> params;
    private final List<AdCallBack> callBacks;

    public Task(String type, BaseSupport support, Activity activity, Map<String, String> params, List<AdCallBack> callBacks) {
        this.type = type;
        this.support = support;
        this.activity = activity;
        this.params = params;
        this.callBacks = callBacks;
    }

    @Override
    public void run() {
        // Only these four type strings do anything; any other string reaches the default and run
        // does nothing. A null type throws NullPointerException from the string switch.
        switch (type) {
            case "type_interstitial":
                support.showInterstitial(activity, params, callBacks);
                break;
            case "type_banner":
                support.showBanner(activity, params, callBacks);
                break;
            case "type_video":
                support.showVideo(activity, params, callBacks);
                break;
            case "type_rewardvideo":
                support.showRewardVideo(activity, params, callBacks);
                break;
            default:
                break;
        }
    }
}
