package com.galneza.module.pay.presenter;

import android.os.Message;

import com.elnovik.sdk.AppTest;
import com.galneza.common.PaymentInfo;
import com.galneza.module.pay.contract.IAlipayView;
import com.galneza.module.pay.contract.IOrderPayView;
import com.galneza.module.pay.contract.PaymentHost;
import com.galneza.module.pay.contract.ProductListHost;
import com.galneza.module.pay.contract.UserPayHost;
import com.galneza.net.api.response.ApiResult;
import com.galneza.net.model.Coupon;
import com.galneza.net.model.PayChannel;
import com.galneza.pay.SjyxPaymentInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unity3d.player.Launcher;

import org.junit.Test;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The pay module's rules: which order each channel makes, and how each reply reaches its view. */
public class PayRulesTest extends AppTest {
    private static final String KEY = "5f2b8c1d9e3a4b7c";

    /** A payment of this amount with the channel server's coupon (1 off from 6) chosen. */
    private static PaymentInfo payment(String amount) {
        SjyxPaymentInfo order = new SjyxPaymentInfo();
        order.setAppId(1001);
        order.setAppKey(KEY);
        order.setAmount(amount);
        // nanoTime gives each payment its own bill number, so the lookup in pay finds this
        // payment's order and not one left by an earlier call.
        order.setBillNo("B" + System.nanoTime());
        order.setUid("10001");
        order.setProductname("Gems");
        PaymentInfo payment = new PaymentInfo(order, null);
        // The coupon takes 1 off with a minimum amount of 6; which channel types apply it is what
        // the first test checks.
        payment.setCoupon(new Gson().fromJson("{\"name\":\"满6减1\",\"denomination\":1,\"minAmount\":6}", Coupon.class));
        return payment;
    }

    /** Pays on this channel of the server with this type and pay code; answers the amount ordered, or null for no order. */
    private String pay(String channelId, String type, String payCode, String amount) throws InterruptedException {
        // Clearing first leaves only this payment's replies in calls for the caller's assertion.
        calls.clear();
        PaymentInfo payment = payment(amount);
        // The type is inserted without quotes, so callers pass either a quoted JSON string such as
        // "\"36\"" or the bare word null; subPayCode repeats payCode.
        PayChannel channel = new Gson().fromJson(String.format("{\"channelId\":\"%s\",\"type\":%s,\"payCode\":\"%s\",\"subPayCode\":\"%s\"}",
                channelId, type, payCode, payCode), PayChannel.class);
        new PaymentPresenter(recorder(PaymentHost.class)).pay(channel, payment);
        // waitFor turns the main looper for up to 10 seconds until a view call is recorded, so the
        // background reply is handled before the order is read.
        assertTrue(Launcher.waitFor(() -> !calls.isEmpty()));
        Map<String, String> order = channel().orders.get(payment.getBillNo());
        return order == null ? null : order.get("amount");
    }

    private static ApiResult<List<PayChannel>> channels(String data) {
        // Wraps the data in a success envelope with code 1 and message "ok"; passing "null" gives
        // a reply with no list.
        return ApiResult.parse("{\"code\":1,\"message\":\"ok\",\"data\":" + data + "}", new TypeToken<List<PayChannel>>() {}.getType());
    }

    @Test
    public void paymentPresenterOrdersByTypeThenPayCodeWithItsCouponRule() throws Exception {
        // Type 36 applies the coupon even below its minimum: 5 - 1 gives an order of 4.0.
        assertEquals("4.0", pay("6", "\"36\"", "wxpay", "5"));
        assertEquals("[showPayResult(PayResult)]", calls.toString());
        // Type 21 ignores the coupon, so the order stays at 5.0.
        assertEquals("5.0", pay("6", "\"21\"", "wxpay", "5"));
        assertEquals("[showPayResult(PayResult)]", calls.toString());
        // Type 30 applies the coupon at the minimum, 6 - 1 = 5.0, and answers with an order result
        // instead of a pay result.
        assertEquals("5.0", pay("6", "\"30\"", "wxpay", "6"));
        assertEquals("[showOrderResult(OrderResult)]", calls.toString());
        assertEquals("6.0", pay("6", "\"20\"", "wxpay", "6"));
        // With a null type, the pay code otherpay2 still places an order for the full 6.0.
        assertEquals("6.0", pay("6", "null", "otherpay2", "6"));
        assertEquals("[showPayResult(PayResult)]", calls.toString());
        // An unknown type places no order and reports an error instead.
        assertNull(pay("6", "\"7\"", "wxpay", "6"));
        assertEquals("[showError(无效参数)]", calls.toString());
        calls.clear();
        // A null channel is rejected straight away: calls is checked without waiting.
        new PaymentPresenter(recorder(PaymentHost.class)).pay(null, payment("6"));
        assertEquals("[showError(未能获取到参数)]", calls.toString());
    }

    @Test
    public void repliesShowTheServerMessageOrAFixedTextWhenThereIsNone() throws Exception {
        assertNull(pay("8", "\"36\"", "wxpay", "6"));
        assertEquals("[showError(支付方式不可用)]", calls.toString());
        calls.clear();
        new ChannelPayCallback(new PaymentPresenter(recorder(PaymentHost.class)), KEY, "c").onResult(null);
        OrderPayPresenter ptb = new OrderPayPresenter(recorder(IOrderPayView.class));
        new PtbBalanceSubscriber(ptb, KEY, "c").onResult(null);
        new PtbBalanceSubscriber(ptb, KEY, "c").onError(new IOException("refused"));
        // A null result gives each view a fixed text. A failed balance request shows its own fixed
        // text, not the exception's message "refused".
        assertEquals("[showError(加载数据失败), onError(加载数据失败), onError(获取平台币失败)]", calls.toString());
    }

    @Test
    public void channelListsShowOnlyChannelsInUse() throws Exception {
        UserPayListCallback payList = new UserPayListCallback(new UserPayPresenter(recorder(UserPayHost.class)), KEY, "c");
        payList.onResult(channels("null"));
        payList.onResult(channels("[{\"name\":\"a\",\"state\":\"0\"}]"));
        payList.onResult(channels("[{\"name\":\"a\",\"state\":\"0\"},{\"name\":\"b\",\"state\":\"1\"},{\"name\":\"c\",\"state\":\"1\"}]"));
        ProductListCallback rechargeList = new ProductListCallback(new ProductListPresenter(recorder(ProductListHost.class)), KEY, "c");
        rechargeList.onResult(channels("null"));
        rechargeList.onResult(channels("[{\"name\":\"a\",\"state\":\"0\"},{\"name\":\"b\",\"state\":\"1\"}]"));
        // On null data the user channel list shows the server's message "ok", while the product
        // list shows a fixed text. A list with no channel in state "1" is an error; otherwise only
        // the state "1" channels are shown.
        assertEquals("[showError(ok), showError(加载数据失败), showPayChannels(ok, [b, c]), showError(加载数据失败), showPayChannels([b])]",
                calls.toString());
    }

    @Test
    public void alipayPaysOnlyOnStatus9000() {
        AlipayPresenter alipay = new AlipayPresenter(recorder(IAlipayView.class));
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "9000");
        // The handler is called directly, so each message is handled before the next line runs.
        alipay.handler.handleMessage(Message.obtain(null, 1, result));
        result.put("resultStatus", "8000");
        result.put("memo", "正在处理中");
        alipay.handler.handleMessage(Message.obtain(null, 1, result));
        // A message with what 2 records nothing, which is why the expected list ends after the
        // 8000 failure.
        alipay.handler.handleMessage(Message.obtain(null, 2, result));
        assertEquals("[onPaySuccess(支付成功), onPayFailed(正在处理中)]", calls.toString());
    }
}
