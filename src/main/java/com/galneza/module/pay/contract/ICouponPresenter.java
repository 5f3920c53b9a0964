package com.galneza.module.pay.contract;

import com.galneza.common.PaymentInfo;
import com.galneza.net.model.PayChannel;

/**
 * Shows a channel's coupons and orders with one.
 */
public interface ICouponPresenter {
    void start();

    void handleOrder(PayChannel orderBean);

    void pay(String source, int money, String title, String subtitle, PayChannel orderBean, PaymentInfo paymentInfo);

    void detach();
}
