/*
 * Handles the pay channel list reply for ProductListPresenter and shows only the active channels.
 */
package com.galneza.module.pay.presenter;

import com.galneza.net.model.PayChannel;
import com.galneza.net.api.ApiCallback;
import com.galneza.net.api.response.ApiResult;
import com.galneza.utils.Logger;

import java.util.List;

class ProductListCallback extends ApiCallback<List<PayChannel>> {
    final ProductListPresenter presenter;

    ProductListCallback(ProductListPresenter presenter, String key, String cacheKey) {
        super(key, cacheKey);
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        Logger.debug("onCompleted");
    }

    @Override
    public void onResult(ApiResult<List<PayChannel>> result) {
        if (presenter.view != null) {
            // A missing or rejected result becomes an error before any filtering takes place.
            if (result == null || !result.isSuccess()) {
                if (result == null) {
                    presenter.view.showError("加载数据失败");
                } else {
                    presenter.view.showError(result.getMessage());
                }
            } else {
                List<PayChannel> plist = result.getData();
                // filterAvailable returns null for a null or empty list. The check below therefore
                // covers a missing payload, an empty one, and one where every channel is paused,
                // and all three show the same load-failure text.
                List<PayChannel> channels = presenter.filterAvailable(plist);
                if (channels != null && channels.size() > 0) {
                    presenter.view.showPayChannels(channels);
                } else {
                    presenter.view.showError("加载数据失败");
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // The error is logged before the view check, so it is recorded even when no view is
        // attached.
        Logger.error(e);
        if (presenter.view != null) {
            presenter.view.showError(e.getMessage());
        }
    }
}
