package com.bradalix.permission;

/**
 * <p>Self defined actions.</p>
 */
public interface Action<T> {

    /**
     * <p>Action callback.</p>
     */
    void onAction(T permissions);

}
