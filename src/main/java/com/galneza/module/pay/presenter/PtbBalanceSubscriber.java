/*
 * Delivers the PTB info reply for OrderPayPresenter. Success passes the data to showPtbInfo. A
 * null response gets a fixed load-failed text and a failed response its own message, both through
 * onError, and a transport error gets a fixed failure text through onError too. Replies are
 * dropped when the view is null.
 */
package com.galneza.module.pay.presenter;

import com.galneza.net.bean.PtbInfo;
import com.galneza.net.api.ApiCallback;
import com.galneza.net.api.response.ApiResult;

class PtbBalanceSubscriber extends ApiCallback<PtbInfo> {
    final OrderPayPresenter presenter;

    PtbBalanceSubscriber(OrderPayPresenter orderPayPresenter, String appKey, String cacheKey) {
        super(appKey, cacheKey);
        this.presenter = orderPayPresenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null)
            presenter.view.onError("获取平台币失败");
    }

    @Override
    public void onResult(ApiResult<PtbInfo> response) {
        if (presenter.view != null) {
            if (response != null && response.isSuccess()) {
                presenter.view.showPtbInfo(response.getData());
            } else {
                if (response == null) {
                    presenter.view.onError("加载数据失败");
                } else
                    presenter.view.onError(response.getMessage());
            }
        }
    }
}
