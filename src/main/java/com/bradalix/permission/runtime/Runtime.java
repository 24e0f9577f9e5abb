/*
 * Entry point that builds a fresh RuntimeRequest for each permission call, or a SettingPage, each
 * bound to the Source given at construction.
 */
package com.bradalix.permission.runtime;

import com.bradalix.permission.Setting;
import com.bradalix.permission.source.Source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>Runtime permissions.</p>
 */
public class Runtime {

    private Source source;

    public Runtime(Source source) {
        this.source = source;
    }

    /**
     * <p>One or more permissions.</p>
     */
    public PermissionRequest permission(String... permissions) {
        return new RuntimeRequest(source).permission(permissions);
    }

    /**
     * <p>One or more permission groups, requested together.</p>
     */
    public PermissionRequest permission(String[]... permissionGroups) {
        // Groups are joined in order and duplicates are kept: {A, B} and {B, C} give [A, B, B, C].
        List<String> permissions = new ArrayList<>();
        for (String[] group : permissionGroups) {
            permissions.addAll(Arrays.asList(group));
        }
        // A single String[] argument binds to the String... overload, so this call does not
        // recurse into itself.
        return permission(permissions.toArray(new String[0]));
    }

    /**
     * <p>The app's settings page.</p>
     */
    public Setting setting() {
        return new SettingPage(source);
    }

}
