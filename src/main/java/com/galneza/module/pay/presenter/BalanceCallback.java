/*
 * Handles the order reply from UserPayPresenter.createOrder and tells the view either that the
 * order was created or why it failed.
 */
package com.galneza.module.pay.presenter;

import com.galneza.net.model.BalanceResult;
import com.galneza.net.api.ApiCallback;
import com.galneza.net.api.response.ApiResult;
import com.galneza.utils.Logger;

class BalanceCallback extends ApiCallback<BalanceResult> {
    final UserPayPresenter presenter;

    BalanceCallback(UserPayPresenter presenter, String key, String cacheKey) {
        super(key, cacheKey);
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        Logger.debug("onCompleted");
    }

    @Override
    public void onResult(ApiResult<BalanceResult> result) {
        if (presenter.view != null) {
            // isSuccess alone decides the branch, and both branches pass only the server message.
            // The BalanceResult payload is not read.
            if (result.isSuccess()) {
                presenter.view.onOrderCreated(result.getMessage());
            } else {
                presenter.view.showError(result.getMessage());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // The error is logged whether or not a view is attached.
        Logger.error(e);
        if (presenter.view != null) {
            presenter.view.showError(e.getMessage());
        }
    }
}
