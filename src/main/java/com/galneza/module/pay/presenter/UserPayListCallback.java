/*
 * Handles the channel list reply for UserPayPresenter and shows the active channels together with
 * the server message.
 */
package com.galneza.module.pay.presenter;

import com.galneza.net.model.PayChannel;
import com.galneza.net.api.ApiCallback;
import com.galneza.net.api.response.ApiResult;
import com.galneza.utils.Logger;

import java.util.List;

class UserPayListCallback extends ApiCallback<List<PayChannel>> {
    final UserPayPresenter presenter;

    UserPayListCallback(UserPayPresenter presenter, String key, String cacheKey) {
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
            // A null result gets the fixed load-failure text, and a rejected result gets the
            // server message.
            if (result == null || !result.isSuccess()) {
                if (result == null) {
                    presenter.view.showError("加载数据失败");
                } else {
                    presenter.view.showError(result.getMessage());
                }
            } else {
                List<PayChannel> plist = result.getData();
                // A successful reply without data shows the server message rather than the fixed
                // text.
                if (plist == null) {
                    presenter.view.showError(result.getMessage());
                } else {
                    List<PayChannel> channels = presenter.filterAvailable(plist);
                    // Only an empty result after filtering, such as an empty list or every channel
                    // paused, falls through to the fixed load-failure text.
                    if (channels != null && channels.size() > 0) {
                        presenter.view.showPayChannels(result.getMessage(), channels);
                    } else {
                        presenter.view.showError("加载数据失败");
                    }
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Wraps the throwable in a new Exception before handing it to Logger.report, then shows
        // its message if a view is attached.
        Logger.report(new Exception(e));
        if (presenter.view != null) {
            presenter.view.showError(e.getMessage());
        }
    }
}
