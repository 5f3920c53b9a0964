/*
 * Orders a payment on a web channel for WebPayFragment. The order's page goes to onOrderInfo; a
 * failure ends the loading through onPaySuccess with its message.
 */
package com.galneza.module.pay.presenter;

import com.galneza.common.PaymentInfo;
import com.galneza.config.SdkConfig;
import com.galneza.module.pay.contract.IWebPayPresenter;
import com.galneza.module.pay.contract.IWebPayView;
import com.galneza.net.ApiClient;
import com.galneza.net.api.ApiCallback;
import com.galneza.net.api.Subscription;
import com.galneza.net.api.response.ApiResult;
import com.galneza.net.bean.OrderUrlBean;
import com.galneza.net.model.PayChannel;
import com.galneza.net.params.PayParamBuilder;

public class WebPayPresenter implements IWebPayPresenter {
    IWebPayView view;
    /**
     * Kept only so detach can cancel it. Each loadPayOrder overwrites it, so only the latest
     * request can be cancelled.
     */
    private Subscription request;

    public WebPayPresenter(IWebPayView view) {
        this.view = view;
        // Registers itself with the view at construction, so the view has its presenter as soon as
        // this object exists.
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadPayOrder(PayChannel channel, PaymentInfo payment) {
        // The order is signed with the configured order key and carries the full amount and the
        // chosen channel's id. The app id is sent as a string.
        request = ApiClient.getInstance().createOrder(payment.getUid(), payment.getAppId() + "", payment.getAppKey(),
                PayParamBuilder.buildOrderParams(SdkConfig.orderKey, payment, payment.getAmount(), channel.getChannelId()));
        request.subscribe(new ApiCallback<OrderUrlBean>(payment.getAppKey(), SdkConfig.cacheKey) {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onResult(ApiResult<OrderUrlBean> result) {
                // A null result counts as a failure and is answered with a fixed message instead
                // of the server's.
                if (result != null && result.isSuccess()) {
                    view.onOrderInfo(result.getData());
                } else {
                    view.onPaySuccess(result == null ? "加载数据失败" : result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors go the same way as a failed result, with the exception's
                // message.
                view.onPaySuccess(e.getMessage());
            }
        });
    }

    @Override
    public void detach() {
        // Does nothing if no order was ever requested.
        if (request != null) request.cancel();
    }
}
