/*
 * Abstraction over where a permission flow starts: it supplies the Context, launches activities,
 * and reports whether a rationale should be shown for a permission.
 */
package com.bradalix.permission.source;

import android.content.Context;
import android.content.Intent;

/**
 * <p>The place a request starts from.</p>
 */
public abstract class Source {

    public abstract Context getContext();

    public abstract void startActivity(Intent intent);

    /**
     * <p>Whether the system would show a rationale for this permission.</p>
     */
    public abstract boolean isShowRationalePermission(String permission);

}
