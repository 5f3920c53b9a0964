/*
 * Stand-in for the U8 framework's Base64 utility.
 */
package com.u8.sdk.utils;

public class Base64 {
    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
