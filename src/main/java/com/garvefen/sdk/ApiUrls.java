/*
 * Builds server endpoint URLs by appending fixed paths to a base URL read from the game.server.url
 * system property.
 */
package com.garvefen.sdk;

public class ApiUrls {
    private static final String BASE_URL = System.getProperty("game.server.url", "https://sdk-server.example/");

    public static String getUpdateUrl() {
        return BASE_URL + "app/resources/update";
    }
    public static String getConfigUrl() { return BASE_URL + "ad/getConfig"; }
}
