package com.bradalix.sdk.callback2;

import android.widget.ImageView;

/**
 * Supplies both side icons, which the background and QR images load into; hide is called once
 * both have loaded and closeFloat once the name is copied.
 */
public interface ImageCallback extends BaseCallback {

    ImageView getLeftIcon();

    ImageView getRightIcon();

    void hide();

    void closeFloat();
}
