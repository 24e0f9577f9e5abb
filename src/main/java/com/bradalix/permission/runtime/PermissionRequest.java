package com.bradalix.permission.runtime;

import com.bradalix.permission.Action;
import com.bradalix.permission.Rationale;

import java.util.List;

/**
 * <p>Permission request.</p>
 */
public interface PermissionRequest {

    /**
     * <p>The permissions to request.</p>
     */
    PermissionRequest permission(String... permissions);

    /**
     * <p>Shown before the system asks, when some permission should show a rationale.</p>
     */
    PermissionRequest rationale(Rationale<List<String>> rationale);

    /**
     * <p>Called with the requested permissions when all are granted.</p>
     */
    PermissionRequest onGranted(Action<List<String>> granted);

    /**
     * <p>Called with the permissions still denied.</p>
     */
    PermissionRequest onDenied(Action<List<String>> denied);

    /**
     * <p>Check, and ask the system for the missing permissions.</p>
     */
    void start();

}
