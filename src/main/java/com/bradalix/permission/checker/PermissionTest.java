package com.bradalix.permission.checker;

/**
 * <p>Test whether a permission really works.</p>
 */
interface PermissionTest {

    /**
     * @return true if the operation the permission guards succeeded, otherwise false.
     */
    boolean test() throws Throwable;

}
