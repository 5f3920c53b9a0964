/*
 * Maps the reply for LoadDataPresenter to its view. Success passes the response data string
 * unchanged to onDataLoaded. A null response gets a fixed load-failed text, a failed response its
 * own message, and a transport error the exception message, all through onLoadFailed.
 */
package com.galneza.module.pay.presenter;

import com.galneza.net.api.ApiCallback;
import com.galneza.net.api.response.ApiResult;
import com.galneza.utils.Logger;

class LoadDataSubscriber extends ApiCallback<String> {
    final LoadDataPresenter loadDataPresenter;

    LoadDataSubscriber(LoadDataPresenter loadDataPresenter, String appKey, String cacheKey) {
        super(appKey, cacheKey);
        this.loadDataPresenter = loadDataPresenter;
    }

    @Override
    public void onCompleted() {
        Logger.debug("onCompleted");

    }

    @Override
    public void onError(Throwable e) {
        if (loadDataPresenter.view != null) {
            loadDataPresenter.view.onLoadFailed(e.getMessage());
        }
    }

    @Override
    public void onResult(ApiResult<String> response) {
        // With a null view every outcome is dropped, and onError applies the same check.
        if (loadDataPresenter.view != null) {
            if (response != null && response.isSuccess())
                loadDataPresenter.view.onDataLoaded(response.getData());
            else {
                if (response == null) {
                    loadDataPresenter.view.onLoadFailed("加载数据失败");
                } else
                    loadDataPresenter.view.onLoadFailed(response.getMessage());
            }
        }

    }
}
