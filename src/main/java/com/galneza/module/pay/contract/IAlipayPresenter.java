/*
 * Declares the steps of an Alipay payment: create the order from a PaymentInfo, pay it on an
 * activity, and detach when done.
 */
package com.galneza.module.pay.contract;

import android.app.Activity;
import com.galneza.common.PaymentInfo;
import com.galneza.net.model.PayChannel;

/**
 * Creates an Alipay order and pays it.
 */
public interface IAlipayPresenter {
    void start();

    void payAlipay(Activity activity, String orderInfo);

    void createOrder(PaymentInfo info);

    void pay(PaymentInfo paymentInfo, PayChannel orderBean);

    void detach();
}
