/*
 * The pay centre's first screen, which shows the notice, the payer's data, the pay channels and
 * the coupons the channels offer. Five presenters are created in the constructor, and each one
 * hands itself back through a matching setPresenter. onActivityCreated starts three loads, and
 * their answers come back through the view callbacks that fill the layout's lists. A click on a
 * channel goes through pay, which either opens a sub screen or calls a presenter. Those presenters
 * answer through onOrderCreated, onPaySuccess, showPayResult or showOrderResult, which read the
 * channel stored in selected.
 */
package com.galneza.module.pay.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.common.ApiListenerInfo;
import com.galneza.common.PaymentInfo;
import com.galneza.module.BaseFragment;
import com.galneza.module.pay.contract.IAlipayPresenter;
import com.galneza.module.pay.contract.IAlipayView;
import com.galneza.module.pay.contract.ICouponPresenter;
import com.galneza.module.pay.contract.ICouponView;
import com.galneza.module.pay.contract.ILoadDataPresenter;
import com.galneza.module.pay.contract.ILoadDataView;
import com.galneza.module.pay.contract.PaymentHost;
import com.galneza.module.pay.contract.PaymentView;
import com.galneza.module.pay.contract.UserPayHost;
import com.galneza.module.pay.contract.UserPayView;
import com.galneza.module.pay.presenter.AlipayPresenter;
import com.galneza.module.pay.presenter.CouponPresenter;
import com.galneza.module.pay.presenter.LoadDataPresenter;
import com.galneza.module.pay.presenter.PaymentPresenter;
import com.galneza.module.pay.presenter.UserPayPresenter;
import com.galneza.net.model.ChannelConfigResult;
import com.galneza.net.model.Coupon;
import com.galneza.net.model.OrderResult;
import com.galneza.net.model.PayChannel;
import com.galneza.net.model.PayResult;
import com.galneza.user.UserInfo;
import com.galneza.user.UserManager;
import com.galneza.utils.ResourceUtil;

import java.util.List;

/**
 * The pay centre's first screen: its notice, the payer's data, the channels and their coupons.
 * A channel opens its screen by pay code, or pays through its presenter.
 */
public class PayCenterFragment extends BaseFragment implements UserPayHost, ILoadDataView, ICouponView, IAlipayView, PaymentHost {
    /**
     * Presenter fields are set only from inside their presenters' constructors through
     * setPresenter, so each is non-null once this constructor has returned.
     */
    UserPayView userPayPresenter;
    ILoadDataPresenter loadDataPresenter;
    ICouponPresenter couponPresenter;
    IAlipayPresenter alipayPresenter;
    PaymentView paymentPresenter;
    /**
     * The channel last passed to pay. It stays null until a click, and later callbacks read it to
     * route the answer and to pass the channel on to the web screen.
     */
    private PayChannel selected;
    private TextView noticeText;
    private TextView dataText;
    private LinearLayout couponList;
    private LinearLayout channelList;

    public PayCenterFragment() {
        // each presenter hands itself back through setPresenter
        new UserPayPresenter(this);
        new LoadDataPresenter(this);
        new CouponPresenter(this);
        new AlipayPresenter(this);
        new PaymentPresenter(this);
    }

    /**
     * Hands a new instance with the payment and its listener to begin; paymentInfo, read later
     * throughout, comes from there.
     */
    public static void open(Activity activity, PaymentInfo paymentInfo, ApiListenerInfo listener) {
        begin(activity, paymentInfo, listener, new PayCenterFragment());
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout and views are looked up by name at run time through ResourceUtil, so these names
        // must exist in the host app's resources.
        View view = inflater.inflate(ResourceUtil.getId(getActivity(), "sjfrg_pay_center", "layout"), container, false);
        noticeText = (TextView) view.findViewById(ResourceUtil.getId(getActivity(), "tv_notice", "id"));
        dataText = (TextView) view.findViewById(ResourceUtil.getId(getActivity(), "tv_data", "id"));
        couponList = (LinearLayout) view.findViewById(ResourceUtil.getId(getActivity(), "ll_coupons", "id"));
        channelList = (LinearLayout) view.findViewById(ResourceUtil.getId(getActivity(), "ll_channels", "id"));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        UserInfo user = UserManager.getInstance().getCurrentUser();
        loadDataPresenter.loadData(paymentInfo);
        userPayPresenter.loadChannelConfig(getActivity(), paymentInfo);
        // When nobody is logged in the account is sent as an empty string, not null.
        userPayPresenter.loadPayChannels(getActivity(), "", user == null ? "" : user.account, paymentInfo);
    }

    @Override
    public String getTitle() {
        return "收银台";
    }

    /**
     * Chooses the route by pay code. "ptb", "web" and "card" push their own screens onto the back
     * stack, "alipay" and "balance" go to their presenters, and any other code, including a null
     * one, goes to paymentPresenter. For example, payCode "card" opens CardPayFragment. selected
     * is stored before the dispatch so that later answers know the channel.
     */
    void pay(PayChannel channel) {
        selected = channel;
        if ("ptb".equals(channel.getPayCode())) {
            addFragment(PtbOrderFragment.newInstance(channel), true);
        } else if ("web".equals(channel.getPayCode())) {
            addFragment(WebPayFragment.newInstance(channel), true);
        } else if ("card".equals(channel.getPayCode())) {
            addFragment(CardPayFragment.newInstance(channel), true);
        } else if ("alipay".equals(channel.getPayCode())) {
            alipayPresenter.pay(paymentInfo, channel);
        } else if ("balance".equals(channel.getPayCode())) {
            userPayPresenter.createOrder(getActivity(), channel, paymentInfo);
        } else {
            paymentPresenter.pay(channel, paymentInfo);
        }
    }

    /**
     * Appends a plain button at the end of the list, so buttons appear in the order they are
     * added.
     */
    private Button addButton(LinearLayout list, String text, View.OnClickListener listener) {
        Button button = new Button(getActivity());
        button.setText(text);
        button.setOnClickListener(listener);
        list.addView(button);
        return button;
    }

    @Override
    public void showChannelConfig(ChannelConfigResult config, String message) {
        // Only the notice is shown from the config.
        noticeText.setText(config.getNotice());
    }

    @Override
    public void onChannelConfigFailed(String message, int code) {
        // A failed config load puts the error message in the notice's place.
        noticeText.setText(message);
    }

    @Override
    public void showPayChannels(String message, List<PayChannel> channels) {
        // Both lists are cleared because each channel below asks for its coupons again; without
        // clearing, a reload would duplicate the buttons.
        channelList.removeAllViews();
        couponList.removeAllViews();
        for (final PayChannel channel : channels) {
            addButton(channelList, channel.getName(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pay(channel);
                }
            });
            // Coupons are requested once for each listed channel, and their answers arrive in
            // showCoupons.
            couponPresenter.handleOrder(channel);
        }
    }

    @Override
    public void showCoupons(List<Coupon> coupons) {
        // Appends without clearing, so the coupons of every channel collect in one list. A click
        // stores the coupon in paymentInfo, which the later pay calls receive.
        for (final Coupon coupon : coupons) {
            addButton(couponList, "优惠券：" + coupon.getName(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    paymentInfo.setCoupon(coupon);
                    showToast("已选择：" + coupon.getName());
                }
            });
        }
    }

    @Override
    public void onDataLoaded(String data) {
        dataText.setText(data);
    }

    @Override
    public void onLoadFailed(String message) {
        dataText.setText(message);
    }

    /** An Alipay order goes to Alipay; a balance order is done once the bill is paid. */
    @Override
    public void onOrderCreated(String message) {
        // If the selected channel's code is "alipay", the message is passed on as the Alipay
        // order. Otherwise, as with a balance order or when no channel was selected, the message
        // is shown and the payment is finished.
        if (selected != null && "alipay".equals(selected.getPayCode())) {
            alipayPresenter.payAlipay(getActivity(), message);
        } else {
            showToast(message);
            onPayFinished();
        }
    }

    @Override
    public void onPaySuccess(String message) {
        // Success ends the flow, while onPayFailed only shows the message and leaves the screen
        // open for another try.
        showToast(message);
        onPayFinished();
    }

    @Override
    public void onPayFailed(String message) {
        showToast(message);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showPayResult(PayResult result) {
        // Both URL answers open the web screen in URL mode with the selected channel and the page
        // address the server returned.
        addFragment(WebPayFragment.newInstance(selected, PayMode.URL, result.getUrl()), true);
    }

    @Override
    public void showOrderResult(OrderResult result) {
        addFragment(WebPayFragment.newInstance(selected, PayMode.URL, result.getUrl()), true);
    }

    @Override
    public void setPresenter(UserPayView presenter) {
        userPayPresenter = presenter;
    }

    @Override
    public void setPresenter(ILoadDataPresenter presenter) {
        loadDataPresenter = presenter;
    }

    @Override
    public void setPresenter(ICouponPresenter presenter) {
        couponPresenter = presenter;
    }

    @Override
    public void setPresenter(IAlipayPresenter presenter) {
        alipayPresenter = presenter;
    }

    @Override
    public void setPresenter(PaymentView presenter) {
        paymentPresenter = presenter;
    }

    /**
     * After the fragment is destroyed, each of the five presenters is stopped or detached.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        userPayPresenter.stop();
        loadDataPresenter.detach();
        couponPresenter.detach();
        alipayPresenter.detach();
        paymentPresenter.stop();
    }
}
