package com.galneza.module.pay.presenter;

import com.galneza.net.api.ApiCallback;
import com.galneza.net.api.response.ApiResult;
import com.galneza.utils.Logger;

/**
 * Reports the telecom order reply to TelecomPresenter's view as either success or failure, passing
 * the server message in both cases.
 */
class TelecomCallback extends ApiCallback<String> {
    final TelecomPresenter presenter;

    TelecomCallback(TelecomPresenter presenter, String key, String cacheKey) {
        super(key, cacheKey);
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        Logger.debug("onCompleted");
    }

    @Override
    public void onResult(ApiResult<String> result) {
        if (presenter.view != null) {
            // isSuccess alone picks onPaySuccess or onPayFailed; the String payload itself is not
            // read.
            if (result.isSuccess()) {
                presenter.view.onPaySuccess(result.getMessage());
            } else {
                presenter.view.onPayFailed(result.getMessage());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            // A thrown error goes to the same failure path as a rejected reply, carrying the
            // exception message.
            presenter.view.onPayFailed(e.getMessage());
        }
    }
}
