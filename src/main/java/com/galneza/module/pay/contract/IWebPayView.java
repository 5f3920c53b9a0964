package com.galneza.module.pay.contract;

import com.galneza.net.bean.OrderUrlBean;
import com.galneza.net.bean.PayUrlBean;

/**
 * Shows the web page of a payment.
 */
public interface IWebPayView {
    void setPresenter(IWebPayPresenter presenter);

    void onPayInfo(PayUrlBean data);

    void onOrderInfo(OrderUrlBean data);

    void onPaySuccess(String key);
}
