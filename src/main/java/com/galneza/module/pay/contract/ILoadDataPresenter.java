package com.galneza.module.pay.contract;

import com.galneza.common.PaymentInfo;

/**
 * Loads the payer's pay data.
 */
public interface ILoadDataPresenter {
    void start();

    void loadData(PaymentInfo paymentInfo);

    void detach();
}
