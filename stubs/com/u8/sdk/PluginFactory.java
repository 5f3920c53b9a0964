/*
 * Stand-in for the U8 framework's PluginFactory: builds the plug-in class named in the shipped
 * config (U8_PLUGIN_USER for type 1, U8_PLUGIN_PAY for type 2) with the SDK's activity, once.
 */
package com.u8.sdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PluginFactory {
    public static final int TYPE_USER = 1;
    public static final int TYPE_PAY = 2;
    private static PluginFactory instance;
    private final Map<Integer, Object> plugins = new HashMap<Integer, Object>();

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    public Object initPlugin(int type) {
        Object plugin = plugins.get(type);
        if (plugin == null) {
            String className = U8SDK.getInstance().getSDKParams().getString(type == TYPE_USER ? "U8_PLUGIN_USER" : "U8_PLUGIN_PAY");
            try {
                plugin = Class.forName(className).getConstructor(Activity.class).newInstance(U8SDK.getInstance().getContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot load plugin " + className, e);
            }
            plugins.put(type, plugin);
        }
        return plugin;
    }

    /** The loaded plug-in of this type, or null before U8SDK.init. */
    public Object getPlugin(int type) {
        return plugins.get(type);
    }
}
