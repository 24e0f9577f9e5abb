/*
 * Tests WatchDog's repeating schedule on its own Looper, whose clock Robolectric's shadow advances
 * instead of real time. A task's return value is the delay before its next run. The plain
 * Application in @Config keeps the app's own Application class out of the test.
 */
package com.ss.android.socialbase.downloader.watchdog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WatchDogTest {

    @Test
    public void repeatsWhileDelayIsPositiveAndStopsOnCancel() {
        WatchDog dog = new WatchDog();
        AtomicInteger runs = new AtomicInteger();
        // The first run at 100 ms makes runs 1 and returns 100, the run at 200 ms makes 2 and
        // returns 100, and the run at 300 ms makes 3 and returns 0. Idling for a full second then
        // shows that no fourth run follows.
        dog.schedule(() -> runs.incrementAndGet() < 3 ? 100 : 0, 100);
        shadowOf(WatchDog.getLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(3, runs.get());

        AtomicInteger cancelled = new AtomicInteger();
        dog.schedule(() -> { cancelled.incrementAndGet(); return 100; }, 100);
        // Cancelled before the looper is idled, so the first run, due at 100 ms, must never
        // happen.
        dog.cancel();
        shadowOf(WatchDog.getLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(0, cancelled.get());
    }
}
