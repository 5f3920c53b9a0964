/*
 * Stand-in for the U8 framework's U8UserAdapter: an IUser whose methods do nothing until a
 * plug-in overrides them.
 */
package com.u8.sdk;

public abstract class U8UserAdapter implements IUser {
    @Override
    public void login() {
    }

    @Override
    public void logout() {
    }

    @Override
    public void switchLogin() {
    }

    @Override
    public void exit() {
    }

    @Override
    public void submitExtraData(UserExtraData data) {
    }

    @Override
    public void releaseResource() {
    }

    @Override
    public void sendSpecialEvent(int type) {
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }
}
