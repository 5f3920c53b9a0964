/*
 * Stand-in for the U8 framework's pay plug-in interface.
 */
package com.u8.sdk;

public interface IPay {
    void pay(PayParams data);

    boolean isSupportMethod(String methodName);
}
