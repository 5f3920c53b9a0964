/*
 * Stand-in for the U8 framework's SDKParams: the key/value settings of the shipped config file.
 */
package com.u8.sdk;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class SDKParams {
    private final Properties values = new Properties();

    static SDKParams load(Context context, String assetName) {
        SDKParams params = new SDKParams();
        try (InputStream in = context.getAssets().open(assetName)) {
            params.values.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("missing assets/" + assetName, e);
        }
        return params;
    }

    public String getString(String key) {
        return values.getProperty(key);
    }

    /** 0 when the key is missing or not a number. */
    public int getInt(String key) {
        try {
            return Integer.parseInt(values.getProperty(key, "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
