/*
 * Delivers the order-creation reply for AlipayPresenter. A successful response's data is
 * URL-decoded before it goes to onOrderCreated. A null response, a failed response or a transport
 * error goes to onPayFailed instead.
 */
package com.galneza.module.pay.presenter;

import com.galneza.net.api.ApiCallback;
import com.galneza.net.api.response.ApiResult;

import java.net.URLDecoder;

class UrlSubscriber extends ApiCallback<String> {
    final AlipayPresenter presenter;

    UrlSubscriber(AlipayPresenter alipayPresenter, String appKey, String cacheKey) {
        super(appKey, cacheKey);
        this.presenter = alipayPresenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onResult(ApiResult<String> response) {
        if (response != null && response.isSuccess()) {
            // The one-argument URLDecoder.decode uses the platform default charset and turns "+"
            // into a space.
            String url = URLDecoder.decode(response.getData());
            presenter.view.onOrderCreated(url);
        } else {
            if (response == null) {
                presenter.view.onPayFailed("加载数据失败");
            } else
                presenter.view.onPayFailed(response.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.onPayFailed(e.getMessage());
    }
}
