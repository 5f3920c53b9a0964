/*
 * Handles the order reply from ProductListPresenter.requestPayUrl, opening the returned payment
 * URL on the view.
 */
package com.galneza.module.pay.presenter;

import com.galneza.net.model.PayUrlResult;
import com.galneza.net.api.ApiCallback;
import com.galneza.net.api.response.ApiResult;
import com.galneza.utils.Logger;

class ProductDetailCallback extends ApiCallback<PayUrlResult> {
    final ProductListPresenter presenter;

    ProductDetailCallback(ProductListPresenter presenter, String key, String cacheKey) {
        super(key, cacheKey);
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        Logger.debug("onCompleted");
    }

    @Override
    public void onResult(ApiResult<PayUrlResult> result) {
        if (presenter.view != null) {
            // Only the presence of data decides the branch, and isSuccess is not consulted.
            // Without data, the server message is shown as the error.
            if (result.getData() != null) {
                presenter.view.openPayUrl(result.getData().getUrl());
            } else {
                presenter.view.showError(result.getMessage());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // The error is logged even when no view is attached.
        Logger.error(e);
        if (presenter.view != null) {
            presenter.view.showError(e.getMessage());
        }
    }
}
