package com.galneza.module.pay.contract;

import com.galneza.net.model.OrderResult;
import com.galneza.net.model.PayResult;

/**
 * Shows the order of a channel payment.
 */
public interface PaymentHost {
    void setPresenter(PaymentView presenter);

    void showError(String message);

    void showPayResult(PayResult result);

    void showOrderResult(OrderResult result);
}
