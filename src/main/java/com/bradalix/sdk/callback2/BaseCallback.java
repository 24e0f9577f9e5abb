/*
 * Interface through which a screen reports an error message or its dismissal.
 */
package com.bradalix.sdk.callback2;

public interface BaseCallback {

    void onError(String message);

    void onDismiss();

}
