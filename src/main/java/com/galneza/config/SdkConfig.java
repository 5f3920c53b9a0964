package com.galneza.config;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The channel SDK's settings, read from assets/sjyx_config.properties when the application starts.
 */
public class SdkConfig {
    /** Channel server address, ending in "/". */
    public static String serverUrl;
    /** Signs order requests. */
    public static String orderKey;
    /** Key the callbacks of the pay module are given. */
    public static String cacheKey;
    /** Signs channel config requests. */
    public static String configKey;
    public static String servicePhone;

    public static void load(Context context) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open("sjyx_config.properties")) {
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("missing assets/sjyx_config.properties", e);
        }
        serverUrl = properties.getProperty("server_url");
        orderKey = properties.getProperty("order_key");
        cacheKey = properties.getProperty("cache_key");
        configKey = properties.getProperty("config_key");
        servicePhone = properties.getProperty("service_phone");
    }
}
