/*
 * Passes the channel configuration reply from UserPayPresenter to the view. On success the view
 * gets the config data and the message; otherwise it gets onChannelConfigFailed.
 */
package com.galneza.module.pay.presenter;

import com.galneza.net.model.ChannelConfigResult;
import com.galneza.net.api.ApiCallback;
import com.galneza.net.api.response.ApiResult;
import com.galneza.utils.Logger;

class ChannelConfigCallback extends ApiCallback<ChannelConfigResult> {
    final UserPayPresenter presenter;

    ChannelConfigCallback(UserPayPresenter presenter, String key, String cacheKey) {
        super(key, cacheKey);
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        Logger.debug("onCompleted");
    }

    @Override
    public void onResult(ApiResult<ChannelConfigResult> result) {
        // Dumps the raw result before the view check, so it is recorded even without a view.
        Logger.dump(result);
        if (presenter.view != null) {
            if (result.isSuccess()) {
                presenter.view.showChannelConfig(result.getData(), result.getMessage());
            } else {
                // Code 0 marks a reply that the server rejected, while code 1 in onError marks a
                // request that failed outright. This lets the view tell the two cases apart.
                presenter.view.onChannelConfigFailed(result.getMessage(), 0);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(e);
        if (presenter.view != null) {
            presenter.view.onChannelConfigFailed(e.getMessage(), 1);
        }
    }
}
