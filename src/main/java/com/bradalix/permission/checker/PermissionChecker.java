package com.bradalix.permission.checker;

import android.content.Context;

import java.util.List;

/**
 * <p>Permission check.</p>
 */
public interface PermissionChecker {

    /**
     * <p>Check whether there is permission.</p>
     *
     * @param context     {@link Context}.
     * @param permissions permissions list.
     * @return true, other wise is false.
     */
    boolean hasPermission(Context context, String... permissions);

    /**
     * <p>Check whether there is permission.</p>
     *
     * @param context     {@link Context}.
     * @param permissions permissions list.
     * @return true, other wise is false.
     */
    boolean hasPermission(Context context, List<String> permissions);

}
