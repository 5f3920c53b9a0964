/*
 * Drives the user payment flow for UserPayHost. loadChannelConfig fetches the channel
 * configuration, loadPayChannels fetches the channel list, and createOrder places an order; each
 * goes through ApiClient with its own callback and its own request field, and stop cancels all
 * three. UserPayListCallback calls filterAvailable to keep only active channels.
 */
package com.galneza.module.pay.presenter;

import android.content.Context;

import com.galneza.config.SdkConfig;
import com.galneza.common.PaymentInfo;
import com.galneza.net.ApiClient;
import com.galneza.net.model.PayChannel;
import com.galneza.net.params.PayParamBuilder;
import com.galneza.net.api.ApiService;
import com.galneza.net.api.PaymentApi;
import com.galneza.net.api.ServiceLocator;
import com.galneza.net.api.Subscription;
import com.galneza.module.pay.contract.UserPayHost;
import com.galneza.module.pay.contract.UserPayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserPayPresenter implements UserPayView {
    ApiService apiService = null;
    private Subscription request;
    private Subscription configRequest;
    private Subscription channelsRequest;
    UserPayHost view;

    public UserPayPresenter(UserPayHost view) {
        this.view = view;
        this.view.setPresenter(this);
        this.apiService = ServiceLocator.getInstance().create(PaymentApi.class);

    }

    /**
     * Applies the same filter as in ProductListPresenter: it keeps channels in state "1" in their
     * order, and returns null when the input is null or empty.
     */
    final List<PayChannel> filterAvailable(List<PayChannel> plist) {
        List<PayChannel> channels = null;
        if (plist != null && plist.size() > 0) {
            //过滤暂停使用的
            channels = new ArrayList<>(plist.size());
            for (PayChannel channel : plist) {
                if ("1".equals(channel.getState())) channels.add(channel);
            }
        }
        return channels;
    }

    @Override
    public void start() {
    }

    @Override
    public void loadChannelConfig(Context ctx, PaymentInfo payment) {
        // Configuration parameters are built with SdkConfig.configKey rather than the order key
        // used for orders.
        HashMap<String, Object> param = PayParamBuilder.buildConfigParams(ctx, payment.getAppId(), payment.getUid(), SdkConfig.configKey);
        configRequest = ApiClient.getInstance().getChannelConfig(payment.getUid(), payment.getAppId() + "", payment.getAppKey(), param);
        configRequest.subscribe(new ChannelConfigCallback(this, payment.getAppKey(), SdkConfig.cacheKey));
    }

    @Override
    public void createOrder(Context ctx, PayChannel channel, PaymentInfo payment) {
        // Orders the full amount with no coupon handling; BalanceCallback receives the reply.
        HashMap<String, Object> param = PayParamBuilder.buildOrderParams(SdkConfig.orderKey, payment, payment.getAmount(), channel.getChannelId());
        request = ApiClient.getInstance().createOrder(payment.getUid(), payment.getAppId() + "", payment.getAppKey(), param);
        request.subscribe(new BalanceCallback(this, payment.getAppKey(), SdkConfig.cacheKey));
    }

    @Override
    public void loadPayChannels(Context ctx, String sign, String user, PaymentInfo payment) {
        // The amount is turned into text by string concatenation before it goes into the channel
        // parameters.
        HashMap<String, Object> param = PayParamBuilder.buildChannelParams(ctx, payment.getAppId(), payment.getAmount() + "", sign, user, payment.getUid());
        channelsRequest = ApiClient.getInstance().getPayChannels(payment.getUid(), payment.getAppId() + "", payment.getAppKey(), param);
        // The callback later calls filterAvailable on this presenter, so the list shown is never
        // the raw server list.
        channelsRequest.subscribe(new UserPayListCallback(this, payment.getAppKey(), SdkConfig.cacheKey));
    }


    @Override
    public void stop() {
        // A stop before any load does nothing, thanks to the null checks.
        if (configRequest != null) configRequest.cancel();
        if (channelsRequest != null) channelsRequest.cancel();
        if (request != null) request.cancel();
    }
}
