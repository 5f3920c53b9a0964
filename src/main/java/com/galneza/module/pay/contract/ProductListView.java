/*
 * Declares a recharge presenter's steps: load the channels for a type, app key, sign and user,
 * then request the chosen channel's pay page.
 */
package com.galneza.module.pay.contract;

import android.content.Context;
import com.galneza.common.PaymentInfo;
import com.galneza.net.model.PayChannel;

/**
 * Lists the recharge channels and orders on one.
 */
public interface ProductListView {
    void start();

    void loadPayChannels(Context ctx, int typeId, String appkey, String sign, String username, String userId, String from);

    void requestPayUrl(Context context, PaymentInfo payment, PayChannel channel);

    void stop();
}
