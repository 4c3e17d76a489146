/*
 * Replaces SystemClock.sleep in Robolectric's paused clock with a real thread sleep, so sleeping
 * threads never move the looper's clock. The cranking run test installs it through @Config.
 */
package com.raldarex.batterytesting_sas;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Robolectric's paused clock, except that {@link SystemClock#sleep} waits for real, as on a device, instead of
 * moving the clock on. Without it the tester link's read loop (a 20 ms sleep per pass, on its own thread) would
 * push the main looper's clock ahead at full speed, and the cranking screen's 60 s countdown and 7.2 s result delay
 * would run out within moments; with it the clock moves only when the test idles the looper for a time.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class RealSleepSystemClock extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that Thread.sleep cleared, so the sleeping thread's loop
            // can still see it; the sleep just ends early.
            Thread.currentThread().interrupt();
        }
    }
}
