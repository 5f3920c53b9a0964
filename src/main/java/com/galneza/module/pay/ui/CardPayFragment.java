/*
 * Shows a telecom card form in the pay centre and hands it to a TelecomPresenter. The channel
 * comes in through the fragment's arguments and is read once the activity exists; its card values
 * are then loaded and shown on one line. Pressing pay sends the card details with the payment. A
 * success ends the payment by asking the server for the bill, while a failure only shows a toast.
 */
package com.galneza.module.pay.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galneza.module.BaseFragment;
import com.galneza.module.pay.contract.TelecomHost;
import com.galneza.module.pay.contract.TelecomView;
import com.galneza.module.pay.presenter.TelecomPresenter;
import com.galneza.net.model.PayChannel;
import com.galneza.utils.ResourceUtil;

import java.util.List;

/**
 * Pays with a telecom card: the channel's card values, the card's number and password.
 */
public class CardPayFragment extends BaseFragment implements TelecomHost {
    private static final String ARG_CHANNEL = "CHANNEL";
    TelecomView presenter;
    private PayChannel channel;
    private TextView optionsText;
    private EditText cardNumEdit;
    private EditText cardPassEdit;

    public CardPayFragment() {
        // The presenter is made here with this fragment, and no reference to it is kept. The
        // presenter field is set only through setPresenter.
        new TelecomPresenter(this);
    }

    public static CardPayFragment newInstance(PayChannel channel) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_CHANNEL, channel);
        CardPayFragment fragment = new CardPayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtil.getId(getActivity(), "sjfrg_card", "layout"), container, false);
        optionsText = (TextView) view.findViewById(ResourceUtil.getId(getActivity(), "tv_options", "id"));
        cardNumEdit = (EditText) view.findViewById(ResourceUtil.getId(getActivity(), "et_card_num", "id"));
        cardPassEdit = (EditText) view.findViewById(ResourceUtil.getId(getActivity(), "et_card_pass", "id"));
        view.findViewById(ResourceUtil.getId(getActivity(), "btn_pay", "id")).setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments exist only when the fragment came from newInstance; if it was built any other
        // way, getArguments is null here.
        channel = getArguments().getParcelable(ARG_CHANNEL);
        presenter.loadOptions(channel);
    }

    @Override
    public String getTitle() {
        return "充值卡支付";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtil.getId(getActivity(), "btn_pay", "id")) {
            // The first two arguments are fixed values. The number and password go as typed, with
            // no check here that they are filled in.
            presenter.payByCard("1", 1, cardNumEdit.getText().toString(), cardPassEdit.getText().toString(), channel, paymentInfo);
        }
        // Passes every click on to the base class for its back and close buttons; the pay button
        // matches neither of them.
        super.onClick(v);
    }

    @Override
    public void showOptions(List<String> options) {
        // For options 10, 20 and 50, this shows the label followed by "10 / 20 / 50".
        optionsText.setText("面值：" + TextUtils.join(" / ", options));
    }

    @Override
    public void onPaySuccess(String message) {
        showToast(message);
        // onPayFinished asks the channel server for the bill, so the payment ends with the bill
        // only if the server reports it paid.
        onPayFinished();
    }

    @Override
    public void onPayFailed(String message) {
        showToast(message);
    }

    @Override
    public void setPresenter(TelecomView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter stop its work after the fragment's own teardown.
        presenter.stop();
    }
}
