package com.bradalix.permission;

import com.bradalix.permission.runtime.PermissionRequest;
import com.bradalix.permission.runtime.Runtime;
import com.bradalix.permission.source.Source;

/**
 * <p>Let you choose what modules.</p>
 */
public class Options {

    private Source source;

    /**
     * <p>Initialize.</p>
     */
    Options(Source source) {
        // The same source is handed to every Runtime built from this Options.
        this.source = source;
    }

    /**
     * <p>Runtime permission.</p>
     *
     * @param permissions permissions list.
     */
    @Deprecated
    public PermissionRequest permission(String... permissions) {
        // Shortcut for runtime().permission(permissions).
        return runtime().permission(permissions);
    }

    /**
     * <p>Runtime permission group.</p>
     *
     * @param permissionGroups permissions group.
     */
    @Deprecated
    public PermissionRequest permission(String[]... permissionGroups) {
        return runtime().permission(permissionGroups);
    }

    /**
     * <p>Runtime permission request.</p>
     */
    public Runtime runtime() {
        // Builds a new Runtime on each call, so requests built from one Options share only the
        // source.
        return new Runtime(source);
    }

}
