/*
 * Reads the payment result map carried by a message and tells the AlipayPresenter's view whether
 * the payment succeeded. Only messages with code SDK_PAY_FLAG are handled. The map is wrapped in
 * AlipayResult, and any status other than the success code sends the result's memo to onPayFailed.
 */
package com.galneza.module.pay.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.galneza.utils.AlipayResult;

import java.util.Map;

class AlipayHandler extends Handler {
    final AlipayPresenter presenter;

    AlipayHandler(AlipayPresenter alipayPresenter) {
        this.presenter = alipayPresenter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // result posted by the pay thread
            case AlipayPresenter.SDK_PAY_FLAG:
                // msg.obj must be a Map of strings; anything else fails this unchecked cast.
                AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {

                    presenter.view.onPaySuccess("支付成功");
                } else {
                    presenter.view.onPayFailed(payResult.getMemo());
                }
                break;
            default:
                break;
        }
    }
}
