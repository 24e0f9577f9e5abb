package com.bradalix.permission;

/**
 * <p>AndPermission permission setting interface.</p>
 */
public interface Setting {

    /**
     * <p>Open the exact permissions set interface.</p>
     */
    void start();

    /**
     * <p>Returns a return prompt.</p>
     */
    Setting onComeback(Action comeback);

    /**
     * <p>Show permission settings ui.</p>
     */
    interface Action {

        /**
         * <p>Show Permission setting dialog.</p>
         */
        void onAction();

    }
}
