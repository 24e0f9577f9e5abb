/*
 * Decides whether every listed permission is usable by checking both the runtime grant and, where
 * one exists, the matching app-op.
 */
package com.bradalix.permission.checker;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * <p>The standard criteria.</p>
 */
public final class StandardChecker implements PermissionChecker {

    @Override
    public boolean hasPermission(Context context, String... permissions) {
        return hasPermission(context, Arrays.asList(permissions));
    }

    @Override
    public boolean hasPermission(Context context, List<String> permissions) {
        // Before API 23 runtime permissions do not exist, so every permission is treated as
        // granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;
        AppOpsManager appOpsManager = null;
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_DENIED)
                return false;
            String op = AppOpsManager.permissionToOp(permission);
            // A permission with no associated app-op is judged by the grant check alone.
            if (TextUtils.isEmpty(op))
                continue;
            // Fetched lazily, once, and reused for the remaining permissions.
            if (appOpsManager == null)
                appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int result = appOpsManager.checkOpNoThrow(op, Process.myUid(), context.getPackageName());
            // Only the allowed and foreground modes count as granted; ignored, errored or default
            // modes fail the check.
            if (result != AppOpsManager.MODE_ALLOWED && result != AppOpsManager.MODE_FOREGROUND)
                return false;
        }
        return true;
    }

}
