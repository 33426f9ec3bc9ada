/*
 * An end-to-end check of the launcher. It clears the VivoSupport singleton, starts MainActivity
 * with the manifest's meta-data, runs the main looper ten seconds, then reads back the AdSupport
 * log lines. Each listed show method must have been reported at least once through MainActivity's
 * logging callback. Both native ad views must exist in the activity afterwards.
 */
package com.dalmetra.twds.mi;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.telsara.boot.VivoSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsEveryAdFormatFromTheManifest() throws Exception {
        // Nulls the private static field vivoSupport, so an instance from an earlier test in the
        // same process is not carried into this one.
        Field instance = VivoSupport.class.getDeclaredField("vivoSupport");
        instance.setAccessible(true);
        instance.set(null, null);

        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdSupport")) {
            logged.add(item.msg);
        }
        // Each name must appear in a line beginning "callback VivoSupport." plus the name plus a
        // colon, the form the launcher's callback logs.
        for (String method : new String[] {"showSplash", "showAd", "showInterstitialAd", "showBanner", "showVideo", "showRewardVideoAd"}) {
            assertTrue(method, logged.stream().anyMatch(line -> line.startsWith("callback VivoSupport." + method + ":")));
        }
        assertNotNull(activity.findViewById(R.id.nativefeed_ad));
        assertNotNull(activity.findViewById(R.id.native_ad_container));
    }
}
