/*
 * Lets the user recharge the platform coins a payment lacks. The amount comes from the
 * "PaymentPTB" argument, and the channels come from the presenter's loadPayChannels with the
 * recharge type. Each channel becomes a button that asks the presenter for a pay URL. The answer
 * reaches openPayUrl, which opens that URL on the web screen.
 */
package com.galneza.module.pay.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.module.BaseFragment;
import com.galneza.module.pay.contract.ProductListHost;
import com.galneza.module.pay.contract.ProductListView;
import com.galneza.module.pay.presenter.ProductListPresenter;
import com.galneza.net.model.PayChannel;
import com.galneza.user.UserInfo;
import com.galneza.user.UserManager;
import com.galneza.utils.ResourceUtil;

import java.util.List;

/**
 * Recharges the platform coins that a payment lacks ("PaymentPTB"), on a recharge channel's page.
 */
public class PtbRechargeFragment extends BaseFragment implements ProductListHost {
    /** The recharge channels' type. */
    private static final int RECHARGE_TYPE = 2;
    /**
     * Set from ProductListPresenter's constructor through setPresenter, so it is ready before any
     * lifecycle call.
     */
    ProductListView presenter;
    private TextView needText;
    private LinearLayout channelList;

    public PtbRechargeFragment() {
        new ProductListPresenter(this);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtil.getId(getActivity(), "sjfrg_recharge", "layout"), container, false);
        needText = (TextView) view.findViewById(ResourceUtil.getId(getActivity(), "tv_need", "id"));
        channelList = (LinearLayout) view.findViewById(ResourceUtil.getId(getActivity(), "ll_channels", "id"));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments bundle must be present. If the "PaymentPTB" key is missing, the text reads
        // "还需充值：null元" through string concatenation.
        needText.setText("还需充值：" + getArguments().getString("PaymentPTB") + "元");
        UserInfo user = UserManager.getInstance().getCurrentUser();
        String account = user == null ? "" : user.account;
        // The payment's uid fills two parameters, and the account is empty when nobody is logged
        // in.
        presenter.loadPayChannels(getActivity(), RECHARGE_TYPE, paymentInfo.getAppKey(), "", account, paymentInfo.getUid(), paymentInfo.getUid());
    }

    @Override
    public String getTitle() {
        return "平台币充值";
    }

    @Override
    public void showPayChannels(List<PayChannel> channels) {
        // Clears earlier buttons so that another answer replaces the list and does not add to it.
        channelList.removeAllViews();
        for (final PayChannel channel : channels) {
            Button button = new Button(getActivity());
            button.setText(channel.getName());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL request carries the current payment and the clicked channel, and its
                    // answer comes back through openPayUrl or showError.
                    presenter.requestPayUrl(getActivity(), paymentInfo, channel);
                }
            });
            channelList.addView(button);
        }
    }

    @Override
    public void openPayUrl(String url) {
        // No channel object is passed, only the page address in URL mode.
        addFragment(WebPayFragment.newInstance(null, PayMode.URL, url), true);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void setPresenter(ProductListView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stop();
    }
}
