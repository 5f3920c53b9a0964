package com.galneza.module.pay.contract;

/**
 * Shows an Alipay order and its payment.
 */
public interface IAlipayView {
    void setPresenter(IAlipayPresenter presenter);

    void onOrderCreated(String orderInfo);

    void onPaySuccess(String message);

    void onPayFailed(String message);
}
