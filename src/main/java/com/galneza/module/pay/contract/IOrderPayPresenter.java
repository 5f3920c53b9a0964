package com.galneza.module.pay.contract;

import com.galneza.common.PaymentInfo;
import com.galneza.net.model.PayChannel;

/**
 * Pays an order with platform coins and reads the coins against it.
 */
public interface IOrderPayPresenter {
    void start();

    void payPtb(PaymentInfo paymentInfo, PayChannel orderBean);

    void rechargePtb(PaymentInfo paymentInfo, String loginName);

    void detach();
}
