/*
 * Callbacks that receive Android activity lifecycle, result, permission and configuration events,
 * passed on one-to-one by BCSDK's forwarding methods whenever a listener is registered.
 */
package com.bradalix.pay.virtual;

import android.content.Intent;
import android.content.res.Configuration;

public interface IActivityListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void onCreate();

    void onStart();

    void onPause();

    void onResume();

    void onNewIntent(Intent intent);

    void onStop();

    void onDestroy();

    void onRestart();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onConfigurationChanged(Configuration newConfig);

}
