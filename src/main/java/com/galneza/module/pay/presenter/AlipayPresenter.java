/*
 * Creates an order for a pay channel and runs the Alipay step off the calling thread. pay stores
 * the channel and calls createOrder, which takes any coupon discount off the amount and sends the
 * order through ApiClient.createOrder. UrlSubscriber then hands the decoded result to the view's
 * onOrderCreated. payAlipay starts AlipayTask on a new thread, and AlipayHandler reads results
 * posted to it and reports success or failure to the view.
 */
package com.galneza.module.pay.presenter;

import android.app.Activity;
import android.os.Handler;

import com.galneza.common.PaymentInfo;
import com.galneza.config.SdkConfig;
import com.galneza.module.pay.contract.IAlipayPresenter;
import com.galneza.module.pay.contract.IAlipayView;
import com.galneza.net.ApiClient;
import com.galneza.net.model.PayChannel;
import com.galneza.net.api.Subscription;
import com.galneza.net.params.PayParamBuilder;

import java.util.HashMap;

public class AlipayPresenter implements IAlipayPresenter {
    /**
     * Message code of the pay result that AlipayTask posts and AlipayHandler acts on.
     */
    static final int SDK_PAY_FLAG = 1;
    IAlipayView view;
    PayChannel order;
    private Subscription subscription;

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
            money = info.getAmount() - info.getCoupon().getDenomination();
        }
        HashMap params = PayParamBuilder.buildOrderParams(
                SdkConfig.orderKey, info, money, order.getChannelId());
        subscription = ApiClient.getInstance().createOrder(
                info.getUid(), info.getAppId() + "", info.getAppKey(), params);
        subscription.subscribe(new UrlSubscriber(this, info.getAppKey(), SdkConfig.cacheKey));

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
