/*
 * Gives a dialog its title and content views, type and logout mode, and handles dismissal.
 */
package com.bradalix.sdk.callback2;

import android.widget.TextView;

public interface DialogViewCallback extends BaseCallback{

    TextView getTitleView();

    TextView getContentView();

    int getType();

    boolean isLogoutMode();

    @Override
    void onDismiss();

}
