/*
 * Handles card payments for telecom channels. loadOptions shows a channel's options on the view
 * when there are any, and payByCard forwards to payTelecom. payTelecom creates an order only for
 * three sub channel codes, and the reply goes to TelecomCallback. stop cancels the one stored
 * request.
 */
package com.galneza.module.pay.presenter;

import com.galneza.common.PaymentInfo;
import com.galneza.net.ApiClient;
import com.galneza.net.model.PayChannel;
import com.galneza.net.params.PayParamBuilder;
import com.galneza.net.api.Subscription;
import com.galneza.module.pay.contract.TelecomHost;
import com.galneza.module.pay.contract.TelecomView;
import com.galneza.config.SdkConfig;

import java.util.HashMap;

public class TelecomPresenter implements TelecomView {
    TelecomHost view;
    private Subscription request;

    public TelecomPresenter(TelecomHost view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadOptions(PayChannel channel) {
        // A null or empty options list shows nothing, and the view is not told.
        if (channel.getOptions() != null && channel.getOptions().size() > 0) {
            if (view != null) {
                view.showOptions(channel.getOptions());
            }
        }
    }

    @Override
    public void payByCard(String subCardType, int cardType, String cardNum, String cardPass, PayChannel channel, PaymentInfo payment) {
        // All card arguments are handed on unchanged.
        payTelecom(subCardType, cardType, cardNum, cardPass, channel, payment);

    }

    @Override
    public void stop() {
        if (request != null) request.cancel();

    }

    void payTelecom(String subCardType, int cardType, String cardNum, String cardPass, final PayChannel channel, final PaymentInfo payment) {
        // Requires a non-null sub channel code, because equals is called on it directly.
        String subChannelCode = channel.getSubChannelCode();
        // Any sub channel code other than these three returns silently, with no request and no
        // message to the view.
        if (subChannelCode.equals("CMJFK00010001")
                || subChannelCode.equals("LTJFK00020000")
                || subChannelCode.equals("DXJFK00010001")) {
            // Order parameters are built from the payment and channel id at the full amount, with
            // the card's type, number and password.
            HashMap<String, Object> param = PayParamBuilder.buildOrderParams(SdkConfig.orderKey, payment, payment.getAmount(), channel.getChannelId());
            param.put("subcardtype", subCardType);
            param.put("cardtype", cardType);
            param.put("cardno", cardNum);
            param.put("cardpwd", cardPass);
            request = ApiClient.getInstance().createOrder(payment.getUid(), payment.getAppId() + "", payment.getAppKey(), param);
            request.subscribe(new TelecomCallback(this, payment.getAppKey(), SdkConfig.cacheKey));
        }

    }


}
