package com.galneza.common;

/**
 * Hears the player log out from the channel's screens.
 */
public class UserApiListenerInfo {
    public void onLogout(Object result) {
    }
}
