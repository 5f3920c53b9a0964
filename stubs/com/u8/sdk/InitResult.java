/*
 * Stand-in for the U8 framework's InitResult.
 */
package com.u8.sdk;

public class InitResult {
    private boolean sdkExit;
    private String extension;

    public boolean isSDKExit() {
        return sdkExit;
    }

    public void setSDKExit(boolean sdkExit) {
        this.sdkExit = sdkExit;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public String toString() {
        return "InitResult{sdkExit=" + sdkExit + ", extension=" + extension + "}";
    }
}
