/*
 * Stand-in for the U8 framework's U8User: hands the game's user calls to the user plug-in.
 * A plug-in without logout or switchLogin gets the framework's default: the listener hears the
 * logout, and a switch logs in again.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.IUser;
import com.u8.sdk.PluginFactory;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;

public class U8User {
    private static U8User instance;
    private IUser plugin;

    public static U8User getInstance() {
        if (instance == null) {
            instance = new U8User();
        }
        return instance;
    }

    public void init() {
        plugin = (IUser) PluginFactory.getInstance().initPlugin(PluginFactory.TYPE_USER);
    }

    public void login() {
        plugin.login();
    }

    public void logout() {
        if (plugin.isSupportMethod("logout")) {
            plugin.logout();
        } else {
            U8SDK.getInstance().onLogout();
        }
    }

    public void switchLogin() {
        if (plugin.isSupportMethod("switchLogin")) {
            plugin.switchLogin();
        } else {
            U8SDK.getInstance().onSwitchAccount();
            plugin.login();
        }
    }

    public void exit() {
        plugin.exit();
    }

    public void submitExtraData(UserExtraData data) {
        plugin.submitExtraData(data);
    }

    public void sendSpecialEvent(int type) {
        plugin.sendSpecialEvent(type);
    }
}
