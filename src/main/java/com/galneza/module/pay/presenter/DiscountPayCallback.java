/*
 * Receives the order reply for type 20 channels, sent by PaymentPresenter.payDirect, and forwards
 * it to the presenter's view.
 */
package com.galneza.module.pay.presenter;

import com.galneza.net.model.PayResult;
import com.galneza.net.api.ApiCallback;
import com.galneza.net.api.response.ApiResult;

class DiscountPayCallback extends ApiCallback<PayResult> {
    final PaymentPresenter presenter;

    DiscountPayCallback(PaymentPresenter presenter, String key, String cacheKey) {
        super(key, cacheKey);
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onResult(ApiResult<PayResult> result) {
        if (presenter.view != null) {
            // Success shows the PayResult. A missing result shows the fixed text, and a failed one
            // shows the server message.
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
        // Returns early when no view is attached; otherwise the exception message is shown.
        if (presenter.view == null) return;
        presenter.view.showError(e.getMessage());
    }
}
