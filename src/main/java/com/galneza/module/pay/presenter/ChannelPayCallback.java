/*
 * Receives the order reply for type 36 channels from PaymentPresenter.payWithDiscount and forwards
 * it to the presenter's view.
 */
package com.galneza.module.pay.presenter;

import com.galneza.net.model.PayResult;
import com.galneza.net.api.ApiCallback;
import com.galneza.net.api.response.ApiResult;

class ChannelPayCallback extends ApiCallback<PayResult> {
    final PaymentPresenter presenter;

    ChannelPayCallback(PaymentPresenter presenter, String key, String cacheKey) {
        super(key, cacheKey);
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onResult(ApiResult<PayResult> result) {
        if (presenter.view != null) {
            // A missing result shows a fixed load-failure text, a rejected result shows the server
            // message, and a success passes the PayResult to showPayResult.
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
            // Throwables are shown by message only; nothing is logged here.
            presenter.view.showError(e.getMessage());
        }
    }
}
