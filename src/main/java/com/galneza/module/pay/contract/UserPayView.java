package com.galneza.module.pay.contract;

import android.content.Context;
import com.galneza.common.PaymentInfo;
import com.galneza.net.model.PayChannel;

/**
 * Loads the pay centre's settings and channels and orders on the balance.
 */
public interface UserPayView {
    void start();

    void loadChannelConfig(Context ctx, PaymentInfo payment);

    void createOrder(Context ctx, PayChannel channel, PaymentInfo payment);

    void loadPayChannels(Context ctx, String sign, String user, PaymentInfo payment);

    void stop();
}
