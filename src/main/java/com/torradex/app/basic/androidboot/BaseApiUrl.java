/*
 * Holds the base API address used for development and production builds.
 */
package com.torradex.app.basic.androidboot;

public class BaseApiUrl {
    public static final String BASEAPIURL_DEV     = "http://www.api-server.example/new/";
    public static final String BASEAPIURL_PRODUCT = "http://www.api-server.example/new/";
}
