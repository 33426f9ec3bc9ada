/*
 * A manual run that asserts nothing. It builds MainActivity through its full lifecycle on
 * Robolectric, then advances the paused main looper ten seconds so that every show posted with a
 * delay fires, with Logcat echoed to standard output.
 */
package com.dalmetra.twds.mi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app on Robolectric, its host here, and prints its log while every delayed show runs:
 * mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }
}
