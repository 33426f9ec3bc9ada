/*
 * A fan-out helper: a support calls it once per step, and every registered callback receives the
 * same arguments.
 */
package com.telsara.boot;

import android.app.Activity;

import java.util.List;
import java.util.Map;

public class CallBakHelper {
    /**
     * Hands the call to every callback of the list, in order.
     */
    public static void doClassMethodCallBack(List<AdCallBack> callBacks, Activity activity, Map<String, String> params,
                                             Class<?> clazz, String method, String value) {
        // An empty list makes the call do nothing; a null list throws NullPointerException in the
        // for-each.
        for (AdCallBack callBack : callBacks) {
            callBack.onCallBack(activity, params, clazz, method, value);
        }
    }
}
