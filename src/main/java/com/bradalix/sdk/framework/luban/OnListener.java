/*
 * Result of an image compression: onError on failure, or onSuccess with the written JPEG file.
 */
package com.bradalix.sdk.framework.luban;

import java.io.File;

/**
 * 图片压缩回调
 */
public interface OnListener {
    void onError();

    void onSuccess(File file);
}
