/*
 * Serves an IOrderPayView with two server calls that share one subscription field. rechargePtb
 * sends the coupon-adjusted amount and a login name to ApiClient.getPtbInfo, and
 * PtbBalanceSubscriber answers. payPtb creates an order for a pay channel with the same adjusted
 * amount, and RechargeSubscriber answers. Both calls overwrite subscription, so detach cancels
 * only the most recent one.
 */
package com.galneza.module.pay.presenter;

import com.galneza.common.PaymentInfo;
import com.galneza.config.SdkConfig;
import com.galneza.module.pay.contract.IOrderPayPresenter;
import com.galneza.module.pay.contract.IOrderPayView;
import com.galneza.net.ApiClient;
import com.galneza.net.model.PayChannel;
import com.galneza.net.api.ApiService;
import com.galneza.net.api.PaymentApi;
import com.galneza.net.api.Subscription;
import com.galneza.net.api.ServiceLocator;
import com.galneza.net.params.PayParamBuilder;

import java.util.HashMap;

public class OrderPayPresenter implements IOrderPayPresenter {
    private Subscription subscription;
    IOrderPayView view;
    ApiService service;

    /**
     * Registers with the view at once, which is how PtbOrderFragment fills its presenter field
     * from its own constructor.
     */
    public OrderPayPresenter(IOrderPayView view) {
        this.view = view;
        this.view.setPresenter(this);
        service = ServiceLocator.getInstance().create(PaymentApi.class);
    }

    @Override
    public void start() {

    }

    @Override
    public void payPtb(PaymentInfo paymentInfo, PayChannel orderBean) {
        // The coupon discount comes off before the order is built, e.g. an amount of 30 with a
        // discount of 5 orders 25.
        float money = paymentInfo.getAmount();
        if (paymentInfo.getCoupon() != null) {
            money = paymentInfo.getAmount() - paymentInfo.getCoupon().getDenomination();
        }
        HashMap params = PayParamBuilder.buildOrderParams(
                SdkConfig.orderKey, paymentInfo, money, orderBean.getChannelId());
        subscription = ApiClient.getInstance().createOrder(
                paymentInfo.getUid(), paymentInfo.getAppId() + "", paymentInfo.getAppKey(), params);
        subscription.subscribe(new RechargeSubscriber(this, paymentInfo.getAppKey(), SdkConfig.cacheKey));

    }

    @Override
    public void rechargePtb(PaymentInfo paymentInfo, String loginName) {
        // Same adjustment as payPtb, so the PTB lookup is made for the amount after discount, e.g.
        // 30 minus 5 asks about 25.
        float money = paymentInfo.getAmount();
        if (paymentInfo.getCoupon() != null) {
            money = paymentInfo.getAmount() - paymentInfo.getCoupon().getDenomination();
        }
        HashMap params = PayParamBuilder.buildPtbParams(paymentInfo.getUid(),
                money, paymentInfo.getAppId(), loginName);
        subscription = ApiClient.getInstance().getPtbInfo(paymentInfo.getUid(), paymentInfo.getAppId() + "",
                paymentInfo.getAppKey(), params);
        subscription.subscribe(new PtbBalanceSubscriber(
                        this, paymentInfo.getAppKey(), SdkConfig.cacheKey));
    }

    @Override
    public void detach() {
        if (subscription != null) {
            subscription.cancel();
        }
    }
}
