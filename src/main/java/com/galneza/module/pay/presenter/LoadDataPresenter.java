/*
 * Loads payment data for a PaymentInfo and hands it to an ILoadDataView. loadData builds load
 * parameters from the payment info and calls ApiManager.loadPayData; LoadDataSubscriber then calls
 * onDataLoaded or onLoadFailed.
 */
package com.galneza.module.pay.presenter;

import com.galneza.common.PaymentInfo;
import com.galneza.config.AppConfig;
import com.galneza.module.pay.contract.ILoadDataPresenter;
import com.galneza.module.pay.contract.ILoadDataView;
import com.galneza.net.ApiManager;
import com.galneza.net.http.RequestTask;
import com.galneza.net.params.ParamsBuilder;

import java.util.HashMap;

public class LoadDataPresenter implements ILoadDataPresenter {
    ILoadDataView view;
    RequestTask subscription;

    public LoadDataPresenter(ILoadDataView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadData(PaymentInfo paymentInfo) {
        HashMap params = ParamsBuilder.buildLoadParams(paymentInfo);
        subscription = ApiManager.getInstance().loadPayData(paymentInfo.getUid(), paymentInfo.getAppId() + "", paymentInfo.getAppKey(), params);
        subscription.execute(new LoadDataSubscriber(this, paymentInfo.getAppKey(), AppConfig.callbackKey));
    }

    @Override
    public void detach() {

    }
}
