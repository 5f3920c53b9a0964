package com.galneza.module.pay.contract;

/**
 * Shows the state of a bill.
 */
public interface IPtbPayView {
    void setPresenter(IPtbPayPresenter presenter);

    void showResult(String status, String message);

    void showError(String message);
}
