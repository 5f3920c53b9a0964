/*
 * A confirm dialog, shown over a PtbOrderFragment, that pays the host's payment with platform
 * coins. The constructor wires the presenter and shows the amount, and the confirm button sends
 * the host's payment info to the presenter. A status of "1" in the answer makes the host ask
 * whether payment is done, and any other status sends the host's own presenter to payPtb with the
 * host's platform. The presenter is detached when the dialog stops.
 */
package com.galneza.module.pay.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.galneza.module.pay.contract.IPtbPayPresenter;
import com.galneza.module.pay.contract.IPtbPayView;
import com.galneza.module.pay.presenter.PtbPayPresenter;
import com.galneza.utils.ResourceUtil;

/**
 * Confirms paying an order with platform coins. The bill is asked first, so a bill already paid
 * is not paid again.
 */
public class PtbPayDialog extends Dialog implements IPtbPayView, View.OnClickListener {
    private final PtbOrderFragment host;
    private IPtbPayPresenter presenter;

    public PtbPayDialog(PtbOrderFragment host) {
        super(host.getActivity());
        this.host = host;
        // The presenter sets the field through setPresenter during this call, so it is ready
        // before the confirm button can be clicked.
        new PtbPayPresenter(this);
        setTitle("平台币支付");
        setContentView(ResourceUtil.getId(getContext(), "sjdlg_ptb_pay", "layout"));
        ((TextView) findViewById(ResourceUtil.getId(getContext(), "tv_message", "id")))
                .setText("使用平台币支付 " + host.getPaymentInfo().getAmount() + " 元");
        findViewById(ResourceUtil.getId(getContext(), "btn_confirm", "id")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        presenter.pay(host.getPaymentInfo());
    }

    @Override
    public void showResult(String status, String message) {
        dismiss();
        // Only the string "1" counts as paid, and a null or any other status leads to a platform
        // coin payment through the host.
        if ("1".equals(status)) {
            host.showConfirmDialog("支付完成？");
        } else {
            host.presenter.payPtb(host.getPaymentInfo(), host.platform);
        }
    }

    @Override
    public void showError(String message) {
        host.showToast(message);
    }

    @Override
    public void setPresenter(IPtbPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detach();
    }
}
