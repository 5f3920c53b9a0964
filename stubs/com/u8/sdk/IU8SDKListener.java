/*
 * Stand-in for the U8 framework's listener interface: the callbacks the game side receives.
 */
package com.u8.sdk;

import com.u8.sdk.verify.UToken;

public interface IU8SDKListener {
    void onInitResult(InitResult result);

    void onLoginResult(String token);

    void onPayResult(PayResult result);

    void onExitGame(Boolean selfQuit);

    void onAuthResult(UToken token);

    void onSwitchAccount(String result);

    void onLogout();

    void onSwitchAccount();

    void onResult(int code, String msg);
}
