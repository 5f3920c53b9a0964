/*
 * Creates an order for a pay channel and runs the Alipay step off the calling thread. pay stores
 * the channel and calls createOrder, which takes any coupon discount off the amount and sends the
 * order through ApiManager.createOrder. UrlSubscriber then hands the decoded result to the view's
 * onOrderCreated. payAlipay starts AlipayTask on a new thread, and AlipayHandler reads results
 * posted to it and reports success or failure to the view.
 */
package com.galneza.module.pay.presenter;

import android.app.Activity;
import android.os.Handler;

import com.galneza.common.PaymentInfo;
import com.galneza.config.AppConfig;
import com.galneza.module.pay.contract.IAlipayPresenter;
import com.galneza.module.pay.contract.IAlipayView;
import com.galneza.net.ApiManager;
import com.galneza.net.bean.PayChannel;
import com.galneza.net.http.RequestTask;
import com.galneza.net.params.ParamsBuilder;

import java.util.HashMap;

public class AlipayPresenter implements IAlipayPresenter {
    /**
     * Same value as the message code AlipayHandler acts on.
     */
    private static final int SDK_PAY_FLAG = 1;
    IAlipayView view;
    PayChannel order;
    private RequestTask subscription;

    /**
     * Made with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates this presenter.
     */
    Handler handler = new AlipayHandler(this);


    public AlipayPresenter(IAlipayView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void payAlipay(final Activity activity, final String orderInfo) {
        final Runnable payRunnable = new AlipayTask(this, activity, orderInfo);
        final Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Override
    public void createOrder(PaymentInfo info) {
        // order must already be set, which pay does first. Example: an amount of 30 with a
        // discount of 5 orders 25.
        float money = info.getAmount();
        if (info.getCoupon() != null) {
            money = info.getAmount() - info.getCoupon().getDiscount();
        }
        HashMap params = ParamsBuilder.buildOrderParams(
                AppConfig.orderKey, info, money, order.getId());
        subscription = ApiManager.getInstance().createOrder(
                info.getUid(), info.getAppId() + "", info.getAppKey(), params);
        subscription.execute(new UrlSubscriber(this, info.getAppKey(), AppConfig.callbackKey));

    }

    @Override
    public void pay(PaymentInfo paymentInfo, PayChannel orderBean) {
        this.order = orderBean;
        createOrder(paymentInfo);
    }

    @Override
    public void detach() {
        if (subscription != null) {
            subscription.cancel();
        }
    }


}
