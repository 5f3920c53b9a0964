/*
 * Shows the coupons attached to a pay channel and places an order for that channel. handleOrder
 * hands the channel's coupon list to the view only when the list has entries. pay goes through
 * doPay, which creates the order through ApiClient, and CouponSubscriber reports success or
 * failure to the view.
 */
package com.galneza.module.pay.presenter;

import com.galneza.common.PaymentInfo;
import com.galneza.config.SdkConfig;
import com.galneza.module.pay.contract.ICouponPresenter;
import com.galneza.module.pay.contract.ICouponView;
import com.galneza.net.ApiClient;
import com.galneza.net.model.PayChannel;
import com.galneza.net.api.Subscription;
import com.galneza.net.params.PayParamBuilder;

import java.util.HashMap;

public class CouponPresenter implements ICouponPresenter {
    ICouponView view;
    private Subscription subscription;

    public CouponPresenter(ICouponView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void handleOrder(PayChannel orderBean) {
            /*获取到充值订单后，获取优惠券列表*/
        if (orderBean.getCoupons() != null && orderBean.getCoupons().size() > 0) {
            view.showCoupons(orderBean.getCoupons());
        }
    }

    @Override
    public void pay(String source, int money, String title, String subtitle, PayChannel orderBean, PaymentInfo paymentInfo) {
        doPay(source, money, title, subtitle, orderBean, paymentInfo);
    }

    @Override
    public void detach() {
        // Only the most recent order request is cancelled, since each doPay overwrites
        // subscription.
        if (subscription != null) {
            subscription.cancel();
        }
    }

    void doPay(String source, int money, String title, String subtitle, PayChannel orderBean, PaymentInfo paymentInfo) {

                /*购买商品*/
        HashMap params = PayParamBuilder.buildOrderParams(SdkConfig.orderKey, paymentInfo, paymentInfo.getAmount(), orderBean.getChannelId());
        subscription = ApiClient.getInstance().createOrder(paymentInfo.getUid(), paymentInfo.getAppId() + "", paymentInfo.getAppKey(), params);
        subscription.subscribe(new CouponSubscriber(this, paymentInfo.getAppKey(), SdkConfig.cacheKey));
    }
}
