/*
 * Relays the reply to a CouponPresenter order to its view. A successful response calls
 * onPaySuccess with the server message. A failed response or a transport error calls onPayFailed
 * with the response or exception message. Nothing is delivered once the presenter's view is null.
 */
package com.galneza.module.pay.presenter;

import com.galneza.net.api.ApiCallback;
import com.galneza.net.api.response.ApiResult;
import com.galneza.utils.Logger;

class CouponSubscriber extends ApiCallback<String> {
    final CouponPresenter presenter;

    CouponSubscriber(CouponPresenter couponPresenter, String appKey, String cacheKey) {
        super(appKey, cacheKey);
        this.presenter = couponPresenter;
    }

    @Override
    public void onCompleted() {
        Logger.debug("onCompleted");
    }

    @Override
    public void onResult(ApiResult<String> response) {
        if (presenter.view != null) {
            if (response.isSuccess()) {
                presenter.view.onPaySuccess(response.getMessage());
            } else
                presenter.view.onPayFailed(response.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.onPayFailed(e.getMessage());
        }
    }
}
