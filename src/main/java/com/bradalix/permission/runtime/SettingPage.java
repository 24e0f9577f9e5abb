/*
 * Settings-page request whose comeback action is read when start() runs, so onComeback must be
 * called before start() to take effect.
 */
package com.bradalix.permission.runtime;

import com.bradalix.permission.PermissionActivity;
import com.bradalix.permission.Setting;
import com.bradalix.permission.source.Source;

/**
 * <p>The app's details page in the system settings.</p>
 */
class SettingPage implements Setting {

    private Source source;
    /**
     * Stays null until onComeback is called; null means nothing runs on return.
     */
    private Action comeback;

    SettingPage(Source source) {
        this.source = source;
    }

    @Override
    public void start() {
        PermissionActivity.permissionSetting(source, comeback);
    }

    @Override
    public Setting onComeback(Action comeback) {
        this.comeback = comeback;
        return this;
    }

}
