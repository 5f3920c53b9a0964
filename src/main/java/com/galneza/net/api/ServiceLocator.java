/*
 * Holds one Retrofit instance for the channel server and makes the service interfaces from it,
 * created lazily on the first getInstance.
 */
package com.galneza.net.api;

import com.galneza.config.SdkConfig;

import retrofit2.Retrofit;

/**
 * Makes the channel server's Retrofit services, at SdkConfig.serverUrl.
 */
public class ServiceLocator {
    private static ServiceLocator instance;
    /**
     * Retrofit needs the base URL to end with "/" when relative paths are used. With no converter
     * added, services can only return ResponseBody.
     */
    private final Retrofit retrofit = new Retrofit.Builder().baseUrl(SdkConfig.serverUrl).build();

    public static ServiceLocator getInstance() {
        if (instance == null) {
            instance = new ServiceLocator();
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
