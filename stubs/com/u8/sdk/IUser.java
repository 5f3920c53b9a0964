/*
 * Stand-in for the U8 framework's user plug-in interface.
 */
package com.u8.sdk;

public interface IUser {
    void login();

    void logout();

    void switchLogin();

    void exit();

    void submitExtraData(UserExtraData data);

    void releaseResource();

    void sendSpecialEvent(int type);

    boolean isSupportMethod(String methodName);
}
