/*
 * Source that starts activities and answers rationale questions straight from the wrapped Context.
 * It adds the new-task flag and skips rationales whenever that context is not an Activity.
 */
package com.bradalix.permission.source;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * <p>Source backed by a {@link Context}, usually an {@link Activity}.</p>
 */
public class ContextSource extends Source {

    private Context context;

    public ContextSource(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void startActivity(Intent intent) {
        // A context that is not an activity can only start an activity in a new task.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public boolean isShowRationalePermission(String permission) {
        // Below API 23, and without an activity, no rationale is ever shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !(context instanceof Activity))
            return false;
        // The platform answers true after the user has denied this permission without choosing
        // never to be asked again.
        return ((Activity) context).shouldShowRequestPermissionRationale(permission);
    }

}
