/*
 * Collects every meta-data entry of the application's manifest into a string map, then hands that
 * map, with one logging callback, to the VivoSupport singleton: first to showSplash, then to show.
 * Both calls get the same activity, map and callback list. They run inside onCreate, after
 * super.onCreate.
 */
package com.dalmetra.twds.mi;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.telsara.boot.AdCallBack;
import com.telsara.boot.Logger;
import com.telsara.boot.VivoSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The launcher: hands the application's meta-data to VivoSupport as its ad params and shows the ads.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays empty, never null, when the manifest has no meta-data or the package lookup fails,
        // so the supports always receive a map.
        Map<String, String> params = new HashMap<>();
        try {
            Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                for (String key : metaData.keySet()) {
                    // String.valueOf turns each value into text whatever its type, an integer id
                    // or a boolean for example; a null value becomes the text "null".
                    params.put(key, String.valueOf(metaData.get(key)));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only logged: onCreate goes on with the empty map.
            Logger.log("no meta-data: " + e);
        }
        List<AdCallBack> callBacks = new ArrayList<>();
        callBacks.add(new AdCallBack() {
            @Override
            public void onCallBack(Activity activity, Map<String, String> params, Class<?> clazz, String method, String value) {
                // Logs each reported step as, for example, "callback VivoSupport.showBanner:
                // value"; MainActivityTest matches on exactly this prefix.
                Logger.log("callback " + clazz.getSimpleName() + "." + method + ": " + value);
            }
        });
        VivoSupport.getInstance().showSplash(this, params, callBacks);
        VivoSupport.getInstance().show(this, params, callBacks);
    }
}
