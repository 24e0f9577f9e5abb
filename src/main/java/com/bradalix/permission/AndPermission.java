package com.bradalix.permission;

import android.content.Context;

import com.bradalix.permission.checker.PermissionChecker;
import com.bradalix.permission.checker.StandardChecker;
import com.bradalix.permission.source.ContextSource;
import com.bradalix.permission.source.Source;

import java.util.List;

/**
 * <p>AndPermission.</p>
 */
public class AndPermission {

    /**
     * One stateless checker shared by every static call.
     */
    private static final PermissionChecker PERMISSION_CHECKER = new StandardChecker();

    /**
     * <p>Determine if you have specify certain permissions.</p>
     *
     * @param context     {@link Context}.
     * @param permissions permissions list.
     * @return true, other wise is false.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        return PERMISSION_CHECKER.hasPermission(context, permissions);
    }

    /**
     * <p>Determine if you have specify certain permissions.</p>
     *
     * @param context          {@link Context}.
     * @param permissionGroups permissions groups list.
     * @return true, other wise is false.
     */
    public static boolean hasPermissions(Context context, String[]... permissionGroups) {
        // Every group must be fully granted. The first group with a missing permission returns
        // false, and an empty argument list returns true.
        for (String[] permissions : permissionGroups) {
            if (!PERMISSION_CHECKER.hasPermission(context, permissions))
                return false;
        }
        return true;
    }

    /**
     * <p>Determine if you have forbidden and never ask again permissions</p>
     *
     * @param context           {@link Context}.
     * @param deniedPermissions you have denied permissions list.
     * @return true, other wise is false.
     */
    public static boolean hasAlwaysDeniedPermission(Context context, List<String> deniedPermissions) {
        // Pass only permissions that were already denied. Otherwise a permission that was never
        // requested may count as always denied.
        return hasAlwaysDeniedPermission(new ContextSource(context), deniedPermissions);
    }

    /**
     * <p>Determine if you have forbidden and never ask again permissions</p>
     *
     * @param source            {@link Source}.
     * @param deniedPermissions you have denied permissions list.
     * @return true, other wise is false.
     */
    private static boolean hasAlwaysDeniedPermission(Source source, List<String> deniedPermissions) {
        // A denied permission for which no rationale would be shown is treated as never-ask-again.
        // The first such permission returns true, and an empty list returns false.
        for (String deniedPermission : deniedPermissions) {
            if (!source.isShowRationalePermission(deniedPermission))
                return true;
        }
        return false;
    }

    /**
     * <p>Determine if you have forbidden and never ask again permissions</p>
     *
     * @param context           {@link Context}.
     * @param deniedPermissions you have denied permissions list.
     * @return true, other wise is false.
     */
    public static boolean hasAlwaysDeniedPermission(Context context, String... deniedPermissions) {
        return hasAlwaysDeniedPermission(new ContextSource(context), deniedPermissions);
    }

    /**
     * <p>Determine if you have forbidden and never ask again permissions</p>
     *
     * @param source            {@link Source}.
     * @param deniedPermissions you have denied permissions list.
     * @return true, other wise is false.
     */
    private static boolean hasAlwaysDeniedPermission(Source source, String... deniedPermissions) {
        // Same rule as the List overload: the first permission without a rationale returns true,
        // and an empty argument list returns false.
        for (String deniedPermission : deniedPermissions) {
            if (!source.isShowRationalePermission(deniedPermission))
                return true;
        }
        return false;
    }

    /**
     * <p>Permission Setting Pages.</p>
     *
     * @param context {@link Context}.
     */
    @Deprecated
    public static Setting permissionSetting(Context context) {
        // Equivalent to with(context).runtime().setting().
        return AndPermission.with(context).runtime().setting();
    }

    /**
     * <p>Start context.</p>
     *
     * @param context {@link Context}.
     * @return {@link Options}.
     */
    public static Options with(Context context) {
        // Each call wraps the context in a new ContextSource. Nothing is cached between calls.
        return new Options(new ContextSource(context));
    }

    /**
     * <p>Tool classes do not need to instantiate.</p>
     */
    private AndPermission() {
    }

}
