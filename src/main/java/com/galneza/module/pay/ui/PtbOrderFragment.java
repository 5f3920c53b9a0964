/*
 * Shows a confirmation screen for paying an order with a PTB balance. The constructor creates an
 * OrderPayPresenter, which registers itself through setPresenter, so the presenter exists before
 * any lifecycle call. After createContentView has found the views, onActivityCreated runs
 * bindData. bindData fills in the account, amount, product and coupon lines and then asks the
 * presenter for PTB info. The reply comes back through showPtbInfo or onError, and the pay button
 * only acts once that info has arrived, choosing between a pay dialog and a recharge screen.
 */
package com.galneza.module.pay.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galneza.config.SdkConfig;
import com.galneza.module.BaseFragment;
import com.galneza.module.pay.CouponUtils;
import com.galneza.module.pay.contract.IOrderPayPresenter;
import com.galneza.module.pay.contract.IOrderPayView;
import com.galneza.module.pay.presenter.OrderPayPresenter;
import com.galneza.net.model.PayChannel;
import com.galneza.net.bean.PtbInfo;
import com.galneza.user.UserInfo;
import com.galneza.user.UserManager;
import com.galneza.utils.ResourceUtil;

public class PtbOrderFragment extends BaseFragment implements View.OnClickListener, IOrderPayView {
    /**
     * Argument key written by newInstance and read back by bindData, so the two must stay in step.
     */
    public static final String ARG_PLATFORM = "PLATFORM";
    IOrderPayPresenter presenter;
    PayChannel platform;
    private TextView accountText;
    private TextView amountText;
    private TextView propText;
    private TextView ptbMoneyText, payMoneyText, needMoneyText, remarkText, telephoneText, couponText;
    private Button payButton;
    /**
     * Null until showPtbInfo runs; until then onClick ignores the pay button.
     */
    private  PtbInfo ptbInfo;

    public PtbOrderFragment() {
        // the presenter hands itself back through setPresenter
        new OrderPayPresenter(this);
    }

    public static PtbOrderFragment newInstance(PayChannel platform) {

        Bundle args = new Bundle();
        PtbOrderFragment fragment = new PtbOrderFragment();
        args.putParcelable(ARG_PLATFORM, platform);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Must run after createContentView, because it writes into the text views found there. A
     * missing or logged-out user only gets a toast and an empty account field; the PTB request
     * still goes out. The coupon line is set only when CouponUtils accepts the coupon for this
     * payment, otherwise the layout's own text stays.
     */
    private void bindData() {
        platform = getArguments().getParcelable(ARG_PLATFORM);

        String account = "";
        UserInfo userInfo = UserManager.getInstance().getCurrentUser();
        if (userInfo != null && userInfo.isLogin) {

            account = userInfo.account;
        } else {
            showToast("请重新登录");
        }
        accountText.setText(account);

        // The float amount is joined with the yuan sign, e.g. 6.0 is shown as "6.0元".
        amountText.setText(paymentInfo.getAmount() + "元");

        propText.setText(paymentInfo.getProductname());

        if (!TextUtils.isEmpty(SdkConfig.servicePhone)) {
            telephoneText.setText(SdkConfig.servicePhone);
        }
        if (paymentInfo.getCoupon() != null) {
            if (CouponUtils.isUsable(paymentInfo.getCoupon(), paymentInfo)) {
                couponText.setText("已选择：" + paymentInfo.getCoupon().getName() + " 优惠券");
            }
        }
        // The reply arrives through PtbBalanceSubscriber: success calls showPtbInfo, while a null
        // or failed response calls onError, which toasts and closes this screen.
        presenter.rechargePtb(paymentInfo, "1");

    }


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(ResourceUtil.getId(getActivity(), "sjfrg_order_ptb", "layout"), container, false);
        accountText = (TextView) view.findViewById(ResourceUtil.getId(getActivity(), "tv_account", "id"));
        amountText = (TextView) view.findViewById(ResourceUtil.getId(getActivity(), "tv_amount", "id"));
        propText = (TextView) view.findViewById(ResourceUtil.getId(getActivity(), "tv_prop", "id"));
        ptbMoneyText = (TextView) view.findViewById(ResourceUtil.getId(getActivity(), "tv_ptb_money", "id"));
        payMoneyText = (TextView) view.findViewById(ResourceUtil.getId(getActivity(), "tv_ptb_payMoney", "id"));
        needMoneyText = (TextView) view.findViewById(ResourceUtil.getId(getActivity(), "tv_ptb_needMoney", "id"));
        remarkText = (TextView) view.findViewById(ResourceUtil.getId(getActivity(), "tv_ptb_remark", "id"));
        telephoneText = (TextView) view.findViewById(ResourceUtil.getId(getActivity(), "tv_telephone", "id"));
        couponText = (TextView) view.findViewById(ResourceUtil.getId(getActivity(), "btnTv_coupon", "id"));
        payButton = (Button) view.findViewById(ResourceUtil.getId(getActivity(), "btn_payMoney", "id"));
        payButton.setOnClickListener(this);

        return view;
    }


    @Override
    public void showPtbInfo(PtbInfo info) {
        this.ptbInfo = info;
        // info must not be null, since all four fields are read from it directly.
        ptbMoneyText.setText(info.getPtbMoney());
        payMoneyText.setText(info.getPayMoney());
        remarkText.setText(info.getRemark());
        needMoneyText.setText(info.getNeedMoney());

    }

    @Override
    public void setPresenter(IOrderPayPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onPaySuccess(String data) {
        showToast(data);
        close();

    }

    @Override
    public String getTitle() {
        return "确认订单";
    }

    /**
     * 充值成功
     */
    @Override
    public void onChargeSuccess(String message) {
        // A null or empty message falls back to the default success text.
        if (message == null || "".equals(message)) {
            message = "充值成功";
        }
        showToast(message);
        close();
    }

    @Override
    public void onError(String errorMessage) {
        showToast(errorMessage);
        close();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindData();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtil.getId(getActivity(), "btn_payMoney", "id")) {
            if (null != ptbInfo) {
                // The need-money value is compared as text, so only exactly "0" opens
                // PtbPayDialog. Any other value, such as "0.00" or "12", opens PtbRechargeFragment
                // with that value stored under "PaymentPTB".
                if ("0".equals(ptbInfo.getNeedMoney())) {
                    //弹框
                    showDialog(new PtbPayDialog(this));

                } else {
                    //充值界面
                    PtbRechargeFragment frg = new PtbRechargeFragment();
                    Bundle args = new Bundle();
                    args.putString("PaymentPTB", ptbInfo.getNeedMoney());
                    frg.setArguments(args);
                    addFragment(frg, true);
                }
            }

        }
        // Every click reaches the base class after the pay-button handling, whichever branch ran.
        super.onClick(v);
    }
}
