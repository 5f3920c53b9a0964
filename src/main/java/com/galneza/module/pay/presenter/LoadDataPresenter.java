/*
 * Loads payment data for a PaymentInfo and hands it to an ILoadDataView. loadData builds load
 * parameters from the payment info and calls ApiClient.loadPayData; LoadDataSubscriber then calls
 * onDataLoaded or onLoadFailed.
 */
package com.galneza.module.pay.presenter;

import com.galneza.common.PaymentInfo;
import com.galneza.config.SdkConfig;
import com.galneza.module.pay.contract.ILoadDataPresenter;
import com.galneza.module.pay.contract.ILoadDataView;
import com.galneza.net.ApiClient;
import com.galneza.net.api.Subscription;
import com.galneza.net.params.PayParamBuilder;

import java.util.HashMap;

public class LoadDataPresenter implements ILoadDataPresenter {
    ILoadDataView view;
    Subscription subscription;

    public LoadDataPresenter(ILoadDataView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadData(PaymentInfo paymentInfo) {
        HashMap params = PayParamBuilder.buildLoadParams(paymentInfo);
        subscription = ApiClient.getInstance().loadPayData(paymentInfo.getUid(), paymentInfo.getAppId() + "", paymentInfo.getAppKey(), params);
        subscription.subscribe(new LoadDataSubscriber(this, paymentInfo.getAppKey(), SdkConfig.cacheKey));
    }

    @Override
    public void detach() {
        if (subscription != null) subscription.cancel();
    }
}
