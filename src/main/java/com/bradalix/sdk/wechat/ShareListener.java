/*
 * Callback pair reporting whether a share failed or succeeded.
 */
package com.bradalix.sdk.wechat;

public interface ShareListener {
    void onError();

    void onSuccess();
}
