/*
 * Turns a chosen pay channel and a payment into an order request, and routes the server's reply
 * back to the host view. pay hands both to dispatchPay, which picks a branch from the channel type
 * code, or from the pay code when no type code matches. Each branch picks the amount to charge,
 * builds order parameters from SdkConfig.orderKey and the channel id, asks ApiClient to create the
 * order, and subscribes its own callback class. All branches write to one shared request field, so
 * stop cancels only the most recently started order.
 */
package com.galneza.module.pay.presenter;

import com.galneza.config.SdkConfig;
import com.galneza.common.PaymentInfo;
import com.galneza.net.ApiClient;
import com.galneza.net.model.PayChannel;
import com.galneza.net.params.PayParamBuilder;
import com.galneza.net.api.ApiService;
import com.galneza.net.api.PaymentApi;
import com.galneza.net.api.ServiceLocator;
import com.galneza.net.api.Subscription;
import com.galneza.module.pay.CouponUtils;
import com.galneza.module.pay.contract.PaymentHost;
import com.galneza.module.pay.contract.PaymentView;

import java.util.HashMap;

public class PaymentPresenter implements PaymentView {
    /**
     * Host that receives results; the callbacks in this package read it directly and skip every UI
     * call when it is null.
     */
    PaymentHost view;
    /**
     * Holds only the latest order request, because each pay branch overwrites it.
     */
    private Subscription request;
    ApiService apiService;

    public PaymentPresenter(PaymentHost view) {
        this.view = view;
        // Gives the host its presenter back, so the two are bound in both directions from
        // construction on.
        this.view.setPresenter(this);
        this.apiService = ServiceLocator.getInstance().create(PaymentApi.class);
    }

    private void payDirect(PaymentInfo payment, PayChannel channel) {
        // Charges the full amount with no coupon deduction; the reply goes to DiscountPayCallback.
        HashMap<String, Object> param = PayParamBuilder.buildOrderParams(SdkConfig.orderKey, payment, payment.getAmount(), channel.getChannelId());
        request = ApiClient.getInstance().createOrder(payment.getUid(), payment.getAppId() + "", payment.getAppKey(), param);
        request.subscribe(new DiscountPayCallback(this, payment.getAppKey(), SdkConfig.cacheKey));
    }

    private void payWithCoupon(PayChannel channel, String subCardType, PaymentInfo paymentInfo) {
        // Deducts the coupon only when one is attached and CouponUtils.isUsable accepts it. For
        // example, an amount of 10.0 with a usable 3.0 coupon charges 7.0, while an unusable
        // coupon leaves 10.0.
        float payAmount = (paymentInfo.getCoupon() != null && CouponUtils.isUsable(paymentInfo.getCoupon(), paymentInfo)) ? paymentInfo.getAmount() - paymentInfo.getCoupon().getDenomination() : paymentInfo.getAmount();
        HashMap<String, Object> param = PayParamBuilder.buildOrderParams(SdkConfig.orderKey, paymentInfo, payAmount, channel.getChannelId());
        request = ApiClient.getInstance().createOrder(paymentInfo.getUid(), paymentInfo.getAppId() + "", paymentInfo.getAppKey(), param);
        // This reply is typed as OrderResult rather than PayResult, so AdPayCallback routes it to
        // showOrderResult instead of showPayResult.
        request.subscribe(new AdPayCallback(this, paymentInfo.getAppKey(), SdkConfig.cacheKey));
    }

    private void payOtherChannel(PaymentInfo payment, PayChannel channel) {
        if (channel.getSubPayCode().equals("otherpay1")) {
        } else if (channel.getSubPayCode().equals("otherpay2")) {
        } else if (channel.getSubPayCode().equals("otherpay3")) {
        }
        // Whatever the sub pay code is, the order is built with the full payment amount.
        HashMap<String, Object> param = PayParamBuilder.buildOrderParams(SdkConfig.orderKey, payment, payment.getAmount(), channel.getChannelId());
        request = ApiClient.getInstance().createOrder(payment.getUid(), payment.getAppId() + "", payment.getAppKey(), param);
        request.subscribe(new ProductPayCallback(this, payment.getAppKey(), SdkConfig.cacheKey));

    }

    private void dispatchPay(PayChannel channel, final PaymentInfo payment) {
        // A missing channel or payment ends here with an error on the view, if one is attached. No
        // request is sent, and request keeps its previous value.
        if (channel == null || payment == null) {
            if (view != null) view.showError("未能获取到参数");
            return;
        }
        // Codes are compared with the constant first, so a null type falls through to the pay code
        // checks instead of throwing. The mapping is: 36 goes to payWithDiscount, 21 to
        // payWithCouponCheck, 30 and 3 to payWithCoupon with sub card type 1 or 2, and 20 to
        // payDirect.
        if ("36".equals(channel.getType())) {
            payWithDiscount(channel, payment);
        } else if ("21".equals(channel.getType())) {
            payWithCouponCheck(channel, payment);
        } else if ("30".equals(channel.getType())) {
            payWithCoupon(channel, "1", payment);
        } else if ("3".equals(channel.getType())) {
            payWithCoupon(channel, "2", payment);
        } else if ("20".equals(channel.getType())) {
            payDirect(payment, channel);
        } else if ("otherpay".equals(channel.getPayCode())
                || "otherpay1".equals(channel.getPayCode())
                || "otherpay2".equals(channel.getPayCode())
                || "otherpay3".equals(channel.getPayCode())) {
            // Reached only when no type code matched and the pay code is one of the four otherpay
            // values.
            payOtherChannel(payment, channel);
        } else {
            // Any other combination is reported as invalid, and no order is created.
            if (view != null) view.showError("无效参数");
        }

    }

    private void payWithDiscount(PayChannel channel, final PaymentInfo payment) {
        float payAmount = payment.getAmount();
        // Subtracts the coupon whenever one is attached, with no CouponUtils.isUsable check at
        // this point. For example, 20.0 with a 5.0 coupon charges 15.0.
        if (payment.getCoupon() != null) {
            payAmount = payment.getAmount() - payment.getCoupon().getDenomination();
        }
        HashMap<String, Object> param = PayParamBuilder.buildOrderParams(SdkConfig.orderKey, payment, payAmount, channel.getChannelId());
        request = ApiClient.getInstance().createOrder(payment.getUid(), payment.getAppId() + "", payment.getAppKey(), param);
        request.subscribe(new ChannelPayCallback(this, payment.getAppKey(), SdkConfig.cacheKey));
    }

    private void payWithCouponCheck(PayChannel channel, final PaymentInfo payment) {
        // Applies the same rule as payWithCoupon: only a present and usable coupon lowers the
        // amount. The reply goes to CouponPayCallback.
        float payAmount = payment.getCoupon() != null && CouponUtils.isUsable(payment.getCoupon(), payment) ?
                payment.getAmount() - payment.getCoupon().getDenomination()
                : payment.getAmount();
        HashMap<String, Object> param = PayParamBuilder.buildOrderParams(SdkConfig.orderKey, payment, payAmount, channel.getChannelId());
        request = ApiClient.getInstance().createOrder(payment.getUid(), payment.getAppId() + "", payment.getAppKey(), param);
        request.subscribe(new CouponPayCallback(this, payment.getAppKey(), SdkConfig.cacheKey));
    }

    @Override
    public void start() {

    }

    @Override
    public void pay(PayChannel payChannel, PaymentInfo payInfo) {
        // Any validation and all branching happen in dispatchPay.
        dispatchPay(payChannel, payInfo);
    }

    @Override
    public void stop() {
        // The null check covers a stop that comes before any pay; otherwise only the last stored
        // request is cancelled.
        if (request != null) request.cancel();
    }

}
