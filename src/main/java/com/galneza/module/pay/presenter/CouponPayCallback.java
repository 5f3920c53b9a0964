/*
 * Receives the order reply for type 21 channels, sent by PaymentPresenter.payWithCouponCheck, and
 * turns it into a single call on the presenter's view.
 */
package com.galneza.module.pay.presenter;

import com.galneza.net.model.PayResult;
import com.galneza.net.api.ApiCallback;
import com.galneza.net.api.response.ApiResult;

class CouponPayCallback extends ApiCallback<PayResult> {
    final PaymentPresenter presenter;

    CouponPayCallback(PaymentPresenter presenter, String key, String cacheKey) {
        super(key, cacheKey);
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onResult(ApiResult<PayResult> result) {
        if (presenter.view != null) {
            // A null result and a failed result both end in showError, with the fixed text or the
            // server message. Only a success reaches showPayResult, and all of it is skipped
            // without a view.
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
