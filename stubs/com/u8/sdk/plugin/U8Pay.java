/*
 * Stand-in for the U8 framework's U8Pay: hands the game's pay calls to the pay plug-in.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.IPay;
import com.u8.sdk.PayParams;
import com.u8.sdk.PluginFactory;

public class U8Pay {
    private static U8Pay instance;
    private IPay plugin;

    public static U8Pay getInstance() {
        if (instance == null) {
            instance = new U8Pay();
        }
        return instance;
    }

    public void init() {
        plugin = (IPay) PluginFactory.getInstance().initPlugin(PluginFactory.TYPE_PAY);
    }

    public void pay(PayParams data) {
        plugin.pay(data);
    }
}
