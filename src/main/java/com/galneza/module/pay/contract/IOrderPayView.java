package com.galneza.module.pay.contract;

import com.galneza.net.bean.PtbInfo;

/**
 * Shows platform coins against an order and their payment.
 */
public interface IOrderPayView {
    void setPresenter(IOrderPayPresenter presenter);

    void showPtbInfo(PtbInfo info);

    void onPaySuccess(String data);

    void onChargeSuccess(String message);

    void onError(String errorMessage);
}
