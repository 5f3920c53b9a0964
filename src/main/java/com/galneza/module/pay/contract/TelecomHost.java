package com.galneza.module.pay.contract;

import java.util.List;

/**
 * Shows a card channel's options and the card payment.
 */
public interface TelecomHost {
    void setPresenter(TelecomView presenter);

    void showOptions(List<String> options);

    void onPaySuccess(String message);

    void onPayFailed(String message);
}
