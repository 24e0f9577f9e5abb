package com.garvefen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.MainActivity;
import com.bc.tyjkand.R;
import com.bc.tyjkand.Singletons;
import com.bc.tyjkand.Wait;
import com.bradalix.standin.StandInServer;
import com.bytedance.sdk.openadsdk.TTAdNative;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public final Singletons process = new Singletons();

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /** Job 12: the Pangle splash in splash_container; when it ends (skip), com.MainActivity. */
    @Test
    public void pangleSplashThenMainActivity() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        FrameLayout container = activity.findViewById(R.id.splash_container);
        Wait.until(() -> container.getChildCount() > 0);
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** No ad to show: straight on to com.MainActivity. */
    @Test
    public void splashLoadErrorGoesToMainActivity() {
        TTAdNative.noFillOnce = true;
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Wait.until(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
