/*
 * Chooses how much LoggingInterceptor.Builder is set to log; BASIC is its default.
 */
package com.bradalix.sdk.framework.okhttp.log;

/**
 * What LoggingInterceptor prints. BASIC: method and url of each request, status and time of its
 * response.
 */
public enum Level {
    BASIC
}
