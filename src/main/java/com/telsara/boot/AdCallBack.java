/*
 * A single-method interface; its implementations receive the same activity and params that were
 * handed to the support call that reports.
 */
package com.telsara.boot;

import android.app.Activity;

import java.util.Map;

/**
 * Told of each step of a support: the class and method that report it, and a value that may be null.
 */
public interface AdCallBack {
    void onCallBack(Activity activity, Map<String, String> params, Class<?> clazz, String method, String value);
}
