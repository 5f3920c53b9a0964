package com.galneza.module.pay.contract;

/**
 * Shows the payer's pay data.
 */
public interface ILoadDataView {
    void setPresenter(ILoadDataPresenter presenter);

    void onDataLoaded(String data);

    void onLoadFailed(String message);
}
