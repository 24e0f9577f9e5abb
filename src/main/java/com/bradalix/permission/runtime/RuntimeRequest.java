/*
 * Fluent permission request. The setters store the permissions and callbacks, then start() checks
 * them, shows a rationale when needed, and asks the system through PermissionActivity. The object
 * itself is the RequestExecutor handed to the rationale and the listener handed to
 * PermissionActivity. Every path therefore ends in dispatch: already granted, rationale cancelled,
 * or system answered. Callbacks are read only when dispatch runs, so one set late still counts if
 * it is in place by then.
 */
package com.bradalix.permission.runtime;

import com.bradalix.permission.Action;
import com.bradalix.permission.PermissionActivity;
import com.bradalix.permission.Rationale;
import com.bradalix.permission.RequestExecutor;
import com.bradalix.permission.checker.PermissionChecker;
import com.bradalix.permission.checker.StandardChecker;
import com.bradalix.permission.source.Source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>Checks the permissions and asks the system for them through {@link PermissionActivity}.</p>
 */
class RuntimeRequest implements PermissionRequest, RequestExecutor, PermissionActivity.RequestListener {

    /**
     * One checker instance is shared by every request.
     */
    private static final PermissionChecker PERMISSION_CHECKER = new StandardChecker();

    private Source source;
    private String[] permissions;
    private Rationale<List<String>> rationale;
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    RuntimeRequest(Source source) {
        this.source = source;
    }

    @Override
    public PermissionRequest permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    @Override
    public PermissionRequest rationale(Rationale<List<String>> rationale) {
        this.rationale = rationale;
        return this;
    }

    @Override
    public PermissionRequest onGranted(Action<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    @Override
    public PermissionRequest onDenied(Action<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    @Override
    public void start() {
        // All granted already: no activity is started.
        if (PERMISSION_CHECKER.hasPermission(source.getContext(), permissions)) {
            dispatch();
            return;
        }
        // Only permissions that the source reports as needing a rationale are passed to it, so a
        // rationale always gets a non-empty subset.
        List<String> rationaleList = new ArrayList<>();
        for (String permission : permissions) {
            if (source.isShowRationalePermission(permission))
                rationaleList.add(permission);
        }
        if (rationale != null && !rationaleList.isEmpty())
            rationale.showRationale(source.getContext(), rationaleList, this);
        else
            execute();
    }

    @Override
    public void execute() {
        PermissionActivity.requestPermission(source, permissions, this);
    }

    @Override
    public void cancel() {
        // Cancelling the rationale skips the system prompt; dispatch then sends the permissions
        // that are still missing to onDenied.
        dispatch();
    }

    @Override
    public void onRequestCallback() {
        dispatch();
    }

    /**
     * <p>onGranted with every permission when all are granted, otherwise onDenied with the denied
     * ones.</p>
     */
    private void dispatch() {
        // Each permission is checked anew here rather than taken from the system's grant results.
        // With [CAMERA, RECORD_AUDIO] and only CAMERA allowed, onDenied gets [RECORD_AUDIO].
        List<String> deniedList = new ArrayList<>();
        for (String permission : permissions) {
            if (!PERMISSION_CHECKER.hasPermission(source.getContext(), permission))
                deniedList.add(permission);
        }
        // When the matching callback was never set, the outcome is dropped without any notice.
        if (deniedList.isEmpty()) {
            if (granted != null)
                granted.onAction(Arrays.asList(permissions));
        } else if (denied != null) {
            denied.onAction(deniedList);
        }
    }

}
