/*
 * Loads the pay channels for a product type and requests a payment URL for a chosen channel,
 * passing each reply to ProductListHost through its own callback. Both requests share one field,
 * so stop cancels whichever started last. ProductListCallback calls back into filterAvailable to
 * drop paused channels before they are shown.
 */
package com.galneza.module.pay.presenter;

import android.content.Context;

import com.galneza.common.PaymentInfo;
import com.galneza.net.model.PayChannel;
import com.galneza.net.params.PayParamBuilder;
import com.galneza.net.api.ApiService;
import com.galneza.net.api.PaymentApi;
import com.galneza.net.api.ServiceLocator;
import com.galneza.net.api.Subscription;
import com.galneza.module.pay.contract.ProductListHost;
import com.galneza.module.pay.contract.ProductListView;
import com.galneza.net.ApiClient;
import com.galneza.config.SdkConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductListPresenter implements ProductListView {
    ApiService apiService = null;
    private Subscription request;
    ProductListHost view;

    public ProductListPresenter(ProductListHost view) {
        this.view = view;
        this.view.setPresenter(this);
        this.apiService = ServiceLocator.getInstance().create(PaymentApi.class);

    }

    /**
     * Keeps only channels whose state is exactly "1", in their original order. For example, states
     * 1, 0, 1 keep the first and third channels. A null or empty input returns null, not an empty
     * list, so callers must check for both.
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
    public void loadPayChannels(Context ctx, int typeId, String appkey, String sign, String username, String userId, String from) {
        HashMap<String, Object> param = PayParamBuilder.buildChannelParams(ctx, typeId, sign, username, userId, from);
        // Sends the from value in the user id position and the type id as text in the app id
        // position.
        request = ApiClient.getInstance().getPayChannels(from, String.valueOf(typeId), appkey, param);
        request.subscribe(new ProductListCallback(this, appkey, SdkConfig.cacheKey));
    }

    @Override
    public void requestPayUrl(Context context, PaymentInfo payment, final PayChannel channel) {
        // Orders the full amount for the chosen channel; ProductDetailCallback reads the reply as
        // a PayUrlResult.
        HashMap<String, Object> param = PayParamBuilder.buildOrderParams(SdkConfig.orderKey, payment, payment.getAmount(), channel.getChannelId());
        request = ApiClient.getInstance().createOrder(payment.getUid(), payment.getAppId() + "", payment.getAppKey(), param);
        request.subscribe(new ProductDetailCallback(this, payment.getAppKey(), SdkConfig.cacheKey));
    }

    @Override
    public void stop() {
        // Cancels only the request stored last, whether that was the channel list or the order.
        if (request != null) request.cancel();
    }
}
