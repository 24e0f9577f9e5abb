package com.bradalix.permission;

/**
 * <p>Executor.</p>
 */
public interface RequestExecutor {

    /**
     * <p>Execute perform.</p>
     */
    void execute();

    /**
     * <p>The cancellation operation.</p>
     */
    void cancel();

}
