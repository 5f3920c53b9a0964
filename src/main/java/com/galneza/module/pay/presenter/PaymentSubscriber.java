/*
 * Turns the bill-status reply for PtbPayPresenter into a view call. A successful response with
 * data calls showResult with that data's status and message. A successful response without data, a
 * failed response, or a transport error (logged first) all end in showError. Replies are dropped
 * when the view is null.
 */
package com.galneza.module.pay.presenter;

import com.galneza.net.bean.PayResultBean;
import com.galneza.net.api.ApiCallback;
import com.galneza.net.api.response.ApiResult;
import com.galneza.utils.Logger;

class PaymentSubscriber extends ApiCallback<PayResultBean> {

    final PtbPayPresenter presenter;


    PaymentSubscriber(PtbPayPresenter presenter, String appKey, String cacheKey) {
        super(appKey, cacheKey);
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        Logger.debug("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(e);
        if (presenter.view != null) {
            presenter.view.showError(e.getMessage());
        }
    }

    @Override
    public void onResult(ApiResult<PayResultBean> response) {

        if (presenter.view != null) {
            if (response.isSuccess()) {
                PayResultBean data = response.getData();
                if (data != null)
                    presenter.view.showResult(data.getStatus(), data.getMessage());
                else presenter.view.showError(response.getMessage());
            } else {
                presenter.view.showError(response.getMessage());
            }
        }

    }
}
