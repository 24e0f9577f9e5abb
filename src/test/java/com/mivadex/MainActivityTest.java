/*
 * A Robolectric test that starts MainActivity against StandInServer and inspects the Egret player
 * it builds, read from the private egretPlayer field. It checks the config flags, the order of the
 * registered JS interfaces, the logged game URL, and that the player's root layout is the first
 * view in the content. It then drives a make_sign message through callNative, checks its echo in
 * the log, waits for make_sign_back and ends with SdkSession.showing for LoginDialog.
 */
package com.mivadex;

import static com.bradalix.sdk.SdkSession.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.bc.tyjkand.Singletons;
import com.bc.tyjkand.Wait;
import com.bradalix.sdk.SdkSession;
import com.bradalix.sdk.dialog.LoginDialog;
import com.bradalix.standin.StandInServer;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final Singletons process = new Singletons();

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /**
     * The plain Egret host: its config, its interfaces, the game URL; callNative reaches the
     * game shell; the update check (with no load tip or progress bar here) goes on to the login.
     */
    @Test
    public void egretHostWithConfigInterfacesAndGameUrl() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Read by reflection, so renaming the egretPlayer field breaks this test at run time, not
        // at compile time.
        EgretNativeAndroid egret = ReflectionHelpers.getField(activity, "egretPlayer");
        assertTrue(egret.config.showFPS && egret.config.useCutout && !egret.config.disableNativeRender);
        // The keys are compared as a list, so their iteration order matters as well as which keys
        // are present.
        assertEquals(Arrays.asList("callNative", "@onState", "@onError", "@onJSError"), new ArrayList<>(egret.interfaces.keySet()));
        assertTrue(logged(EgretNativeAndroid.TAG, "initialize: https://tool.egret-labs.org/Weiduan/game/index.html"));
        // assertSame requires this exact layout instance to be the first child of
        // android.R.id.content.
        assertSame(egret.getRootFrameLayout(), ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));

        // The data value is itself a JSON string, escaped once for JSON and once for Java, so the
        // game receives data as the text {"a":"1"}.
        String message = "{\"state\":\"make_sign\",\"key\":\"k\",\"data\":\"{\\\"a\\\":\\\"1\\\"}\"}";
        egret.interfaces.get("callNative").callback(message);
        // Checked right after the callback with no wait, unlike make_sign_back below, which is
        // polled for.
        assertTrue(logged(EgretNativeAndroid.TAG, "sendToJS: Get message: " + message));
        Wait.until(() -> logged(EgretNativeAndroid.TAG, "make_sign_back"));
        SdkSession.showing(LoginDialog.class);
    }
}
