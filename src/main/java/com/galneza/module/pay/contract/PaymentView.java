package com.galneza.module.pay.contract;

import com.galneza.common.PaymentInfo;
import com.galneza.net.model.PayChannel;

/**
 * Pays by a channel's type or pay code.
 */
public interface PaymentView {
    void start();

    void pay(PayChannel payChannel, PaymentInfo payInfo);

    void stop();
}
