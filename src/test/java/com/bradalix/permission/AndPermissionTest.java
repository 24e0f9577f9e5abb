/*
 * Tests AndPermission's runtime request builder under Robolectric, with the test playing the
 * system's part. request() asks for storage and phone state, with an optional rationale, and
 * records whichever list a callback delivers. answer() builds the PermissionActivity the builder
 * started, replies to its request and checks that it finishes; what each permission comes back as
 * is set beforehand through ShadowApplication. Other tests cover permissions already granted, a
 * cancelled rationale, and the round trip through the app-details settings screen.
 */
package com.bradalix.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AndPermissionTest {

    private static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;

    private Activity activity;
    private ShadowApplication app;
    /**
     * These stay null until a callback fires, so assertNull shows that the other callback never
     * ran; JUnit builds a new instance for each test.
     */
    private List<String> granted;
    private List<String> denied;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        app = shadowOf(activity.getApplication());
    }

    private void request(Rationale<List<String>> rationale) {
        AndPermission.with(activity).runtime().permission(STORAGE, PHONE).rationale(rationale)
                .onGranted(data -> granted = data).onDenied(data -> denied = data).start();
    }

    /** Drives the invisible activity as the system would after the user answered. */
    private void answer() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Only create() runs, which is enough for the activity to issue its request; the requested
        // permissions are then read back from its shadow.
        PermissionActivity permissionActivity = Robolectric.buildActivity(PermissionActivity.class, intent).create().get();
        String[] asked = shadowOf(permissionActivity).getLastRequestedPermission().requestedPermissions;
        // The results array is left at its defaults. The outcomes the tests expect come from the
        // grant and deny calls made on ShadowApplication beforehand.
        permissionActivity.onRequestPermissionsResult(1, asked, new int[asked.length]);
        assertTrue(permissionActivity.isFinishing());
    }

    @Test
    public void grantedInDialogGivesOnGrantedWithTheList() {
        request(null);
        // The grants are set after the request began and before the answer, like a user who grants
        // in the system dialog.
        app.grantPermissions(STORAGE, PHONE);
        answer();
        assertEquals(Arrays.asList(STORAGE, PHONE), granted);
        assertNull(denied);
    }

    @Test
    public void deniedInDialogGivesOnDeniedWithTheDeniedOnes() {
        request(null);
        app.grantPermissions(STORAGE);
        // With STORAGE granted and PHONE denied, the denied callback gets only [PHONE], and
        // onGranted is never called.
        app.denyPermissions(PHONE);
        answer();
        assertEquals(Arrays.asList(PHONE), denied);
        assertNull(granted);
    }

    @Test
    public void alreadyGrantedStartsNoActivity() {
        // Both are granted before the request, so the builder reports them at once and starts no
        // PermissionActivity.
        app.grantPermissions(STORAGE, PHONE);
        request(null);
        assertEquals(Arrays.asList(STORAGE, PHONE), granted);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cancelledRationaleGivesOnDeniedWithoutAsking() {
        // Only PHONE is flagged for rationale, so the rationale sees [PHONE]. Cancelling it
        // reports both requested permissions as denied and asks the system nothing.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, true);
        request((context, data, executor) -> {
            assertEquals(Arrays.asList(PHONE), data);
            executor.cancel();
        });
        assertEquals(Arrays.asList(STORAGE, PHONE), denied);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void settingOpensAppDetailsAndReportsComeback() {
        // A one-element array lets the lambda set a flag that lives outside it.
        boolean[] comeback = {false};
        // setting() also goes through PermissionActivity, which opens the app-details screen for a
        // result.
        AndPermission.with(activity).runtime().setting().onComeback(() -> comeback[0] = true).start();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        PermissionActivity permissionActivity = Robolectric.buildActivity(PermissionActivity.class, intent).create().get();
        Intent settings = shadowOf(permissionActivity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), settings.getData());
        // The result comes back as RESULT_CANCELED, and the comeback callback still fires.
        shadowOf(permissionActivity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(comeback[0]);
    }
}
