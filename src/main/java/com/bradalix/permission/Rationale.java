package com.bradalix.permission;

import android.content.Context;

/**
 * <p>Rationale.</p>
 */
public interface Rationale<T> {

    /**
     * <p>Rationale callback.</p>
     */
    void showRationale(Context context, T data, final RequestExecutor executor);

}
