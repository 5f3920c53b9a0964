/*
 * Receives the order reply for the otherpay pay codes, sent by PaymentPresenter.payOtherChannel,
 * and forwards it to the presenter's view.
 */
package com.galneza.module.pay.presenter;

import com.galneza.net.model.PayResult;
import com.galneza.net.api.ApiCallback;
import com.galneza.net.api.response.ApiResult;

class ProductPayCallback extends ApiCallback<PayResult> {
    final PaymentPresenter presenter;

    ProductPayCallback(PaymentPresenter presenter, String key, String cacheKey) {
        super(key, cacheKey);
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onResult(ApiResult<PayResult> result) {
        if (presenter.view != null) {
            // Distinguishes a null result, which gets the fixed load-failure text, from a rejected
            // one, which gets the server message. Only a successful reply reaches showPayResult.
            if (result == null || !result.isSuccess()) {
                if (result == null) {
                    presenter.view.showError("加载数据失败");
                } else {
                    presenter.view.showError(result.getMessage());
                }
            } else {
                presenter.view.showPayResult(result.getData());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.showError(e.getMessage());
        }
    }
}
