/*
 * Runs Alipay's payment off the main thread and posts its result map to the presenter's handler
 * as message SDK_PAY_FLAG.
 */
package com.galneza.module.pay.presenter;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

class AlipayTask implements Runnable {
    final AlipayPresenter presenter;
    final Activity activity;
    final String orderInfo;

    AlipayTask(AlipayPresenter presenter, Activity activity, String orderInfo) {
        this.presenter = presenter;
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
        Message msg = Message.obtain();
        msg.what = AlipayPresenter.SDK_PAY_FLAG;
        msg.obj = result;
        presenter.handler.sendMessage(msg);
    }
}
