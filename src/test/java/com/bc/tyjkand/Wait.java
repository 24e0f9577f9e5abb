/*
 * A polling helper for code whose results arrive on other threads: until() moves Robolectric's
 * main looper clock 50 ms, checks the condition, then sleeps 50 ms of real time so background work
 * can post back before the next round.
 */
package com.bc.tyjkand;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Runs the main looper while the app's background calls (HTTP to the stand-in server) finish. */
public final class Wait {

    /** Idles the main looper, 50 ms of clock at a time, until the condition holds (at most ~10 s). */
    public static void until(BooleanSupplier condition) {
        // 200 rounds of 50 ms give about 10 s of looper clock and of real time. A condition that
        // is already true still gets one idle before it is checked.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }

    private Wait() {
    }
}
