/*
 * Base of the pay centre's screens: each one inflates a shared frame with a title bar and puts its
 * own content view inside. The payment, its listener and the host activity live in static fields
 * set by begin, and each screen copies the payment in onCreate, so only one payment is open at a
 * time. Screens move forward with addFragment and back with close. A close on the first screen
 * ends the payment unpaid. The close button or a confirmed dialog also end it, after asking the
 * server for the bill. finishPayment clears the listener, so each payment is answered once.
 */
package com.galneza.module;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galneza.common.ApiListenerInfo;
import com.galneza.common.PaymentInfo;
import com.galneza.config.SdkConfig;
import com.galneza.net.ApiClient;
import com.galneza.net.api.ApiCallback;
import com.galneza.net.api.response.ApiResult;
import com.galneza.net.bean.PayResultBean;
import com.galneza.net.params.PayParamBuilder;
import com.galneza.utils.ResourceUtil;
import com.galneza.wight.TitleBar;

/**
 * A screen of the pay centre, shown over the host activity's content with a title bar. All its
 * screens work on the one payment in the pay centre; ending it answers the payment's listener
 * with the paid bill, or null.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Set by begin and never cleared. finishPayment and showToast use it, so both need begin to
     * have run.
     */
    private static Activity host;
    /**
     * Read by each screen's onCreate; a screen created after a later begin sees that newer
     * payment.
     */
    private static PaymentInfo currentPayment;
    /**
     * Non-null while a payment is open. finishPayment nulls it, which is how a payment is answered
     * only once.
     */
    private static ApiListenerInfo currentListener;
    protected PaymentInfo paymentInfo;
    protected TitleBar titleBar;

    /** Opens the pay centre on the activity with its first screen, leaving one still open unpaid. */
    protected static void begin(Activity activity, PaymentInfo payment, ApiListenerInfo listener, BaseFragment home) {
        // Ends any payment still open with null, on its old host, before the new one replaces the
        // static fields.
        finishPayment(null);
        host = activity;
        currentPayment = payment;
        currentListener = listener;
        // The first screen is added without a back stack entry, so close on it finishes the
        // payment rather than popping.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, home).commit();
    }

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract String getTitle();

    public PaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copied once here, so a screen keeps its own payment even after a later begin.
        paymentInfo = currentPayment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtil.getId(getActivity(), "sjfrg_base", "layout"), container, false);
        titleBar = new TitleBar(view, getTitle(), this);
        ViewGroup content = (ViewGroup) view.findViewById(ResourceUtil.getId(getActivity(), "fl_content", "id"));
        // The subclass's content goes into the frame's fl_content container.
        content.addView(createContentView(inflater, content, savedInstanceState));
        return view;
    }

    public void showToast(String message) {
        Toast.makeText(host, message, Toast.LENGTH_SHORT).show();
    }

    /** Goes back a screen; on the first screen, leaves the payment unpaid. */
    public void close() {
        // When screens were added to the back stack, back pops one. When there are none, the
        // payment ends unpaid.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            finishPayment(null);
        }
    }

    public void showDialog(Dialog dialog) {
        dialog.show();
    }

    public void addFragment(Fragment fragment, boolean addToBackStack) {
        // replace swaps out the whole content screen. Without a back stack entry, the previous
        // screen cannot be returned to.
        FragmentTransaction transaction = getFragmentManager().beginTransaction().replace(android.R.id.content, fragment);
        if (addToBackStack) transaction.addToBackStack(null);
        transaction.commit();
    }

    /** Asks whether the payment is done; yes ends it with the bill's state. */
    public void showConfirmDialog(String message) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        queryPayment();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    protected void onPayFinished() {
        queryPayment();
    }

    /** Asks the channel server for the bill and ends the payment: the bill when paid, else null. */
    private void queryPayment() {
        final PaymentInfo payment = paymentInfo;
        ApiClient.getInstance().queryOrder(payment.getUid(), payment.getAppId() + "", payment.getAppKey(),
                PayParamBuilder.buildQueryParams(payment.getAppId(), payment.getBillNo(), payment.getUid()))
                .subscribe(new ApiCallback<PayResultBean>(payment.getAppKey(), SdkConfig.cacheKey) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onResult(ApiResult<PayResultBean> result) {
                        // Only a successful answer whose data has the status string "1" counts as
                        // paid. A null result, any other state or an error shows a toast and then
                        // ends with null.
                        if (result != null && result.isSuccess() && result.getData() != null && "1".equals(result.getData().getStatus())) {
                            finishPayment(result.getData());
                        } else {
                            showToast("订单未支付");
                            finishPayment(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.getMessage());
                        finishPayment(null);
                    }
                });
    }

    /** Closes the pay centre and answers its listener, once. */
    private static void finishPayment(Object result) {
        // With no open payment, a second call, or begin's call when nothing is open, does nothing.
        if (currentListener == null) return;
        FragmentManager manager = host.getFragmentManager();
        // Pops every back stack entry at once, then removes the first screen, which was never on
        // the stack.
        manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment home = manager.findFragmentById(android.R.id.content);
        if (home != null) manager.beginTransaction().remove(home).commit();
        ApiListenerInfo listener = currentListener;
        // Cleared before calling out, so a listener that starts or ends a payment in its callback
        // is not answered twice.
        currentListener = null;
        listener.onSuccess(result);
    }

    @Override
    public void onClick(View v) {
        // The ids are looked up by name on each click: btn_back steps back, and btn_close asks the
        // server about the bill.
        if (v.getId() == ResourceUtil.getId(getActivity(), "btn_back", "id")) {
            close();
        } else if (v.getId() == ResourceUtil.getId(getActivity(), "btn_close", "id")) {
            onPayFinished();
        }
    }
}
