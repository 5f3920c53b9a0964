/*
 * Declares a card payment's steps: load a channel's options, pay with card type, number and
 * password, then stop.
 */
package com.galneza.module.pay.contract;

import com.galneza.common.PaymentInfo;
import com.galneza.net.model.PayChannel;

/**
 * Pays with a telecom card.
 */
public interface TelecomView {
    void start();

    void loadOptions(PayChannel channel);

    void payByCard(String subCardType, int cardType, String cardNum, String cardPass, PayChannel channel, PaymentInfo payment);

    void stop();
}
