/*
 * Declares what the pay centre screen receives from its UserPayView: the channel config or its
 * failure with a code, pay channels with a message, errors, and a created order's message.
 */
package com.galneza.module.pay.contract;

import com.galneza.net.model.ChannelConfigResult;
import com.galneza.net.model.PayChannel;
import java.util.List;

/**
 * Shows the pay centre's settings, channels and balance orders.
 */
public interface UserPayHost {
    void setPresenter(UserPayView presenter);

    void showChannelConfig(ChannelConfigResult config, String message);

    void onChannelConfigFailed(String message, int code);

    void showError(String message);

    void showPayChannels(String message, List<PayChannel> channels);

    void onOrderCreated(String message);
}
