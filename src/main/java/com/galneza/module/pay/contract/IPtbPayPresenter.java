package com.galneza.module.pay.contract;

import com.galneza.common.PaymentInfo;

/**
 * Asks the state of a bill paid with platform coins.
 */
public interface IPtbPayPresenter {
    void start();

    void pay(PaymentInfo paymentInfo);

    void detach();
}
