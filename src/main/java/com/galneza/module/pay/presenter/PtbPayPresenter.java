/*
 * Queries the status of an existing bill for a PTB payment and reports it to an IPtbPayView. pay
 * builds query parameters from the app id, bill number and user id and sends them through
 * ApiClient.queryOrder. PaymentSubscriber then turns the reply into showResult or showError on
 * the view.
 */
package com.galneza.module.pay.presenter;

import com.galneza.common.PaymentInfo;
import com.galneza.config.SdkConfig;
import com.galneza.module.pay.contract.IPtbPayPresenter;
import com.galneza.module.pay.contract.IPtbPayView;
import com.galneza.net.ApiClient;
import com.galneza.net.api.PaymentApi;
import com.galneza.net.api.Subscription;
import com.galneza.net.api.ServiceLocator;
import com.galneza.net.params.PayParamBuilder;

import java.util.HashMap;

public class PtbPayPresenter implements IPtbPayPresenter {
    IPtbPayView view;
    PaymentApi api;

    public PtbPayPresenter(IPtbPayView view) {
        view.setPresenter(this);
        this.view = view;
        api = ServiceLocator.getInstance().create(PaymentApi.class);

    }

    Subscription subscription;

    @Override
    public void start() {

    }

    @Override
    public void pay(PaymentInfo paymentInfo) {
        HashMap params = PayParamBuilder.buildQueryParams(paymentInfo.getAppId(), paymentInfo.getBillNo(), paymentInfo.getUid());
        subscription = ApiClient.getInstance().queryOrder(paymentInfo.getUid(), paymentInfo.getAppId() + "", paymentInfo.getAppKey(), params);
        subscription.subscribe(new PaymentSubscriber(this, paymentInfo.getAppKey(), SdkConfig.cacheKey));
    }

    @Override
    public void detach() {
        // Each pay call overwrites subscription, so only the latest request is cancelled.
        if (subscription != null) {
            subscription.cancel();
        }
    }
}
