package com.galneza.utils;

import android.content.Context;

/**
 * Looks up the SDK's resources by name, as the SDK ships without its own R class.
 */
public class ResourceUtil {
    public static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
