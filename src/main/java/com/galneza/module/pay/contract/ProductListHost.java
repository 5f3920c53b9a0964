package com.galneza.module.pay.contract;

import com.galneza.net.model.PayChannel;
import java.util.List;

/**
 * Shows the recharge channels and opens a pay page.
 */
public interface ProductListHost {
    void setPresenter(ProductListView presenter);

    void showError(String message);

    void showPayChannels(List<PayChannel> channels);

    void openPayUrl(String url);
}
