package com.bradalix.sdk.callback2;

import android.widget.ImageView;

/**
 * Supplies both side icons plus hide and closeFloat actions.
 */
public interface ImageCallback extends BaseCallback {

    ImageView getLeftIcon();

    ImageView getRightIcon();

    void hide();

    void closeFloat();
}
