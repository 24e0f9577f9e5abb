/*
 * Robolectric tests of how SplashActivity hands off to com.MainActivity, run against
 * StandInServer, whose default ad/getConfig reply offers a 穿山甲 splash entry. Two tests wait for
 * the splash ad's view to appear in splash_container, then click it to end the splash and check
 * the started intent. The second test then tears the splash down, starts the game and sends a
 * rewarded-ad call, to show that the loading dialog is shown on MainActivity. The third sets
 * TTAdNative.noFillOnce, so no ad comes and the splash must move on by itself.
 */
package com.garvefen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.MainActivity;
import com.bc.tyjkand.R;
import com.bc.tyjkand.Singletons;
import com.bc.tyjkand.Wait;
import com.bradalix.standin.StandInServer;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.garvefen.sdk.update.LoadingDialog;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public final Singletons process = new Singletons();

    @BeforeClass
    public static void server() {
        // Only the first start() call creates the server; later calls just set the two URL
        // properties again, so every test class can call it safely.
        StandInServer.start();
    }

    /** The Pangle splash in splash_container; when it ends (skip), com.MainActivity. */
    @Test
    public void pangleSplashThenMainActivity() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        FrameLayout container = activity.findViewById(R.id.splash_container);
        // Polls until the ad has put its view into the container; clicking earlier would fail,
        // because getChildAt(0) is null while the container is empty.
        Wait.until(() -> container.getChildCount() > 0);
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        // getNextStartedActivity gives null if nothing was started, so a missing hand-off fails
        // here with an exception rather than with a mismatch.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** After the hand-off, the game's ad loading shows on com.MainActivity, not on the finished splash. */
    @Test
    public void loadingDialogShowsOnTheNextActivity() {
        // Keeps the controller rather than only the activity, so the splash can be taken through
        // pause, stop and destroy below.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        FrameLayout container = splash.get().findViewById(R.id.splash_container);
        Wait.until(() -> container.getChildCount() > 0);
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        // Destroying the splash first means that a dialog shown afterwards on the splash would
        // have a dead activity, which the last assertion rules out.
        splash.pause().stop().destroy();

        MainActivity main = GameMessagesTest.startGame().get();
        GameSdkHelper.getInstance().handleJsCall("{\"state\":\"ad_reward\",\"data\":{\"name\":\"穿山甲\",\"codeId\":\"r1\"}}");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        // A Dialog wraps its context in a ContextWrapper, so the base context is what is compared
        // with the activity instance.
        assertSame(main, ((ContextWrapper) loading.getContext()).getBaseContext());
    }

    /** No ad to show: straight on to com.MainActivity. */
    @Test
    public void splashLoadErrorGoesToMainActivity() {
        TTAdNative.noFillOnce = true;
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No view appears and nothing is clicked here; the test just waits until the splash
        // finishes by itself.
        Wait.until(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
