package com.galneza.module.pay.contract;

import com.galneza.common.PaymentInfo;
import com.galneza.net.model.PayChannel;

/**
 * Orders a payment made on a web page.
 */
public interface IWebPayPresenter {
    void start();

    void loadPayOrder(PayChannel channel, PaymentInfo paymentInfo);

    void detach();
}
