/*
 * Reports the PTB order result for OrderPayPresenter. Any successful response calls
 * onChargeSuccess with a fixed success text, without reading the returned PtbPayResult. A null or
 * failed response goes to onError with a fixed or server message, and a transport error with a
 * fixed payment-failed text. Nothing happens when the view is null.
 */
package com.galneza.module.pay.presenter;

import com.galneza.net.bean.PtbPayResult;
import com.galneza.net.api.ApiCallback;
import com.galneza.net.api.response.ApiResult;

class RechargeSubscriber extends ApiCallback<PtbPayResult> {
    final OrderPayPresenter presenter;

    RechargeSubscriber(OrderPayPresenter orderPayPresenter, String appKey, String cacheKey) {
        super(appKey, cacheKey);
        this.presenter = orderPayPresenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null)
            presenter.view.onError("平台币支付失败");
    }

    @Override
    public void onResult(ApiResult<PtbPayResult> response) {
        if (presenter.view != null) {
            if (response != null && response.isSuccess()) {

                presenter.view.onChargeSuccess("充值成功");
            } else {
                if (response == null) {
                    presenter.view.onError("加载数据失败");
                } else
                    presenter.view.onError(response.getMessage());
            }
        }

    }
}
