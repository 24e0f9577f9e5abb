/*
 * Application subclass that runs the framework's own handling for attach, configuration change and
 * create, then passes each event to SDKHelper.
 */
package com.bradalix.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class SDKApplication extends Application {


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super so the base context is already set on this Application before SDKHelper
        // receives it.
        SDKHelper.appAttachBaseContext(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SDKHelper.appOnConfigurationChanged(this, newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SDKHelper.appOnCreate(this);
    }

}
