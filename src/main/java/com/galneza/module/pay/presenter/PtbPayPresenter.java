/*
 * Queries the status of an existing bill for a PTB payment and reports it to an IPtbPayView. pay
 * builds query parameters from the app id, bill number and user id and sends them through
 * ApiManager.queryOrder. PaymentSubscriber then turns the reply into showResult or showError on
 * the view.
 */
package com.galneza.module.pay.presenter;

import com.galneza.common.PaymentInfo;
import com.galneza.config.AppConfig;
import com.galneza.module.pay.contract.IPtbPayPresenter;
import com.galneza.module.pay.contract.IPtbPayView;
import com.galneza.net.ApiManager;
import com.galneza.net.api.PayService;
import com.galneza.net.http.RequestTask;
import com.galneza.net.http.RetrofitClient;
import com.galneza.net.params.ParamsBuilder;

import java.util.HashMap;

public class PtbPayPresenter implements IPtbPayPresenter {
    IPtbPayView view;
    PayService api;

    public PtbPayPresenter(IPtbPayView view) {
        view.setPresenter(this);
        this.view = view;
        api = RetrofitClient.getInstance().getRetrofit(1).create(PayService.class);

    }

    RequestTask subscription;

    @Override
    public void start() {

    }

    @Override
    public void pay(PaymentInfo paymentInfo) {
        HashMap params = ParamsBuilder.buildQueryParams(paymentInfo.getAppId(), paymentInfo.getBillNo(), paymentInfo.getUid());
        subscription = ApiManager.getInstance().queryOrder(paymentInfo.getUid(), paymentInfo.getAppId() + "", paymentInfo.getAppKey(), params);
        subscription.execute(new PaymentSubscriber(this, paymentInfo.getAppKey(), AppConfig.callbackKey));
    }

    @Override
    public void detach() {
        // Each pay call overwrites subscription, so only the latest request is cancelled.
        if (subscription != null) {
            subscription.cancel();
        }
    }
}
