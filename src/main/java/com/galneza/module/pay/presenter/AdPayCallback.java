/*
 * Receives the order reply for type 30 and type 3 channels from PaymentPresenter.payWithCoupon.
 */
package com.galneza.module.pay.presenter;

import com.galneza.net.model.OrderResult;
import com.galneza.net.api.ApiCallback;
import com.galneza.net.api.response.ApiResult;

class AdPayCallback extends ApiCallback<OrderResult> {
    final PaymentPresenter presenter;

    AdPayCallback(PaymentPresenter presenter, String key, String cacheKey) {
        super(key, cacheKey);
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onResult(ApiResult<OrderResult> result) {
        if (presenter.view != null) {
            // Unlike the other PaymentPresenter callbacks, a success here passes an OrderResult to
            // showOrderResult. A null result shows the fixed load-failure text, and a rejected one
            // shows the server message.
            if (result == null || !result.isSuccess()) {
                if (result == null) {
                    presenter.view.showError("加载数据失败");
                } else {
                    presenter.view.showError(result.getMessage());
                }
            } else {
                presenter.view.showOrderResult(result.getData());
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
