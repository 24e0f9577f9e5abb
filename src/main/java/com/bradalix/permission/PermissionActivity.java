/*
 * Runs both the runtime permission prompt and the trip to the app's system settings page inside
 * one short-lived activity, and reports back through static callbacks. The static starters store
 * the caller's listener and then launch the activity, and onCreate picks its branch by whether the
 * permissions extra is present. The matching system result takes and clears the stored callback,
 * calls it, and finishes the activity, so each callback fires at most once.
 */
package com.bradalix.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.bradalix.permission.source.Source;

/**
 * <p>Invisible activity that asks the system for permissions, or opens the app's settings page,
 * and hands the outcome back.</p>
 */
public final class PermissionActivity extends Activity {

    private static final String KEY_PERMISSIONS = "KEY_PERMISSIONS";

    /**
     * Only one request or settings page is shown at a time, so one listener of each kind is kept.
     */
    private static RequestListener sRequestListener;
    /**
     * Set by permissionSetting; a second call made before the first comeback arrives replaces the
     * earlier action.
     */
    private static Setting.Action sComeback;

    /**
     * <p>Ask the system for permissions; the listener is called once the user has answered.</p>
     */
    public static void requestPermission(Source source, String[] permissions, RequestListener listener) {
        sRequestListener = listener;
        Intent intent = new Intent(source.getContext(), PermissionActivity.class);
        intent.putExtra(KEY_PERMISSIONS, permissions);
        source.startActivity(intent);
    }

    /**
     * <p>Open the app's settings page; comeback, if any, is called when the user returns.</p>
     */
    public static void permissionSetting(Source source, Setting.Action comeback) {
        sComeback = comeback;
        // No permissions extra is added here, and that absence is what sends onCreate into the
        // settings branch.
        source.startActivity(new Intent(source.getContext(), PermissionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
        if (permissions != null) {
            requestPermissions(permissions, 1);
        } else {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getPackageName(), null));
            startActivityForResult(intent, 1);
        }
    }

    /**
     * The request code and grant results are not read; RuntimeRequest's dispatch checks each
     * permission again instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Cleared before the call, so a callback that starts a new request keeps its listener.
        RequestListener listener = sRequestListener;
        sRequestListener = null;
        if (listener != null)
            listener.onRequestCallback();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs whatever result code the settings page returns, so comeback means only that the
        // user came back.
        Setting.Action comeback = sComeback;
        sComeback = null;
        if (comeback != null)
            comeback.onAction();
        finish();
    }

    /**
     * <p>Told when the system has answered a permission request.</p>
     */
    public interface RequestListener {

        void onRequestCallback();

    }

}
