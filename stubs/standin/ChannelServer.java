/*
 * Stand-in for the channel's server (not rebuilt): checks the app's id and key, registers an
 * account on its first login and checks its password after, keeps each account's platform coins
 * (none at first), lists the pay channels, takes orders and answers their state, and keeps (and
 * prints) the role data it is sent. Billing is not done here: an order is paid only from platform
 * coins, or when test code calls setPaid.
 */
package standin;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ChannelServer extends StandInServer {
    public final List<Map<String, String>> roles = new ArrayList<Map<String, String>>();
    public final Map<String, Map<String, String>> orders = new LinkedHashMap<String, Map<String, String>>();
    private final Map<String, Map<String, String>> accounts = new HashMap<String, Map<String, String>>();
    private final String appId;
    private final String appKey;
    private final String baseUrl;
    private final String servicePhone;
    private final JSONArray channels;
    private final JSONArray rechargeChannels;

    ChannelServer(String appId, String appKey, String baseUrl, String servicePhone) throws Exception {
        this.appId = appId;
        this.appKey = appKey;
        this.baseUrl = baseUrl;
        this.servicePhone = servicePhone;
        JSONObject coupon = new JSONObject().put("name", "满6减1").put("denomination", 1).put("minAmount", 6);
        channels = new JSONArray()
                .put(channel("1", "平台币支付", "1", "ptb", "1"))
                .put(channel("2", "网页支付", "2", "web", "1"))
                .put(channel("3", "充值卡支付", "4", "card", "1").put("subChannelCode", "CMJFK00010001")
                        .put("options", new JSONArray().put("10元").put("30元").put("50元")))
                .put(channel("4", "支付宝", "5", "alipay", "1"))
                .put(channel("5", "余额支付", "6", "balance", "1"))
                .put(channel("6", "微信支付", "36", "wxpay", "1").put("coupons", new JSONArray().put(coupon)))
                .put(channel("7", "其他支付", "7", "otherpay1", "1").put("subPayCode", "otherpay1"))
                .put(channel("8", "暂停的支付", "36", "wxpay", "0"));
        rechargeChannels = new JSONArray()
                .put(channel("2", "网页充值", "2", "web", "1"))
                .put(channel("9", "暂停的充值", "2", "web", "0"));
    }

    private static JSONObject channel(String id, String name, String type, String payCode, String state) throws Exception {
        return new JSONObject().put("channelId", id).put("name", name).put("type", type).put("payCode", payCode)
                .put("subPayCode", "").put("state", state);
    }

    /** Test code only: marks an order paid, as a billing service would. */
    public synchronized void setPaid(String billNo) {
        orders.get(billNo).put("paid", "1");
    }

    @Override
    protected String answer(String path, Map<String, String> form) throws Exception {
        if (path.equals("/pay/page")) {
            return "<html><body>订单 " + form.get("billno") + " 待支付</body></html>";
        }
        if (!appId.equals(form.get("appid")) && !path.equals("/pay/channels") || !appKey.equals(form.get("appkey"))) {
            return reply(0, "应用参数错误", null);
        }
        Map<String, String> account = account(form.get("uid"));
        switch (path) {
            case "/sdk/init":
                return reply(1, "初始化成功", null);
            case "/user/login":
                return login(form.get("account"), form.get("password"));
            case "/user/role":
                roles.add(form);
                System.out.println("Channel server <- role data " + form);
                return reply(1, "角色数据已保存", null);
            case "/pay/config":
                return reply(1, "ok", new JSONObject().put("notice", "充值遇到问题请联系客服").put("servicePhone", servicePhone));
            case "/pay/channels":
                return reply(1, "ok", "2".equals(form.get("typeid")) ? rechargeChannels : channels);
            case "/pay/data":
                return account == null ? reply(0, "请先登录", null) : reply(1, "ok", "平台币余额：" + account.get("coins"));
            case "/pay/ptb":
                return account == null ? reply(0, "请先登录", null) : ptbInfo(account, new BigDecimal(form.get("amount")));
            case "/pay/query":
                Map<String, String> order = orders.get(form.get("billno"));
                boolean paid = order != null && "1".equals(order.get("paid"));
                return reply(1, "ok", new JSONObject().put("status", paid ? "1" : "0").put("message", paid ? "已支付" : "未支付"));
            case "/pay/order":
                return order(account, form);
            default:
                return null;
        }
    }

    private Map<String, String> account(String uid) {
        for (Map<String, String> account : accounts.values()) {
            if (account.get("uid").equals(uid)) return account;
        }
        return null;
    }

    private String login(String name, String password) throws Exception {
        if (name == null || name.isEmpty() || password == null || password.isEmpty()) {
            return reply(0, "请输入账号和密码", null);
        }
        Map<String, String> account = accounts.get(name);
        if (account == null) {
            account = new HashMap<String, String>();
            account.put("uid", String.valueOf(10000 + accounts.size() + 1));
            account.put("password", password);
            account.put("coins", "0.00");
            accounts.put(name, account);
        } else if (!account.get("password").equals(password)) {
            return reply(0, "密码错误", null);
        }
        account.put("token", UUID.randomUUID().toString());
        return reply(1, "登录成功", new JSONObject().put("uid", account.get("uid")).put("token", account.get("token"))
                .put("userName", name).put("timestamp", String.valueOf(System.currentTimeMillis())));
    }

    private String ptbInfo(Map<String, String> account, BigDecimal amount) throws Exception {
        BigDecimal coins = new BigDecimal(account.get("coins"));
        String need = coins.compareTo(amount) >= 0 ? "0" : amount.subtract(coins).setScale(2).toPlainString();
        return reply(1, "ok", new JSONObject().put("ptbMoney", coins.toPlainString()).put("payMoney", amount.setScale(2).toPlainString())
                .put("needMoney", need).put("remark", "1元=1平台币"));
    }

    private String order(Map<String, String> account, Map<String, String> form) throws Exception {
        JSONObject channel = null;
        for (JSONArray list : new JSONArray[]{channels, rechargeChannels}) {
            for (int i = 0; i < list.length(); i++) {
                if (list.getJSONObject(i).getString("channelId").equals(form.get("channelid"))) channel = list.getJSONObject(i);
            }
        }
        if (channel == null || !"1".equals(channel.getString("state"))) return reply(0, "支付方式不可用", null);
        String billNo = form.get("billno");
        BigDecimal amount = new BigDecimal(form.get("amount"));
        orders.put(billNo, form);
        switch (channel.getString("payCode")) {
            case "ptb":
                BigDecimal coins = account == null ? BigDecimal.ZERO : new BigDecimal(account.get("coins"));
                if (account == null || coins.compareTo(amount) < 0) return reply(0, "平台币余额不足", null);
                account.put("coins", coins.subtract(amount).setScale(2).toPlainString());
                form.put("paid", "1");
                return reply(1, "支付成功", new JSONObject().put("billno", billNo).put("ptbMoney", account.get("coins")));
            case "card":
                if (TextUtils.isEmpty(form.get("cardno")) || TextUtils.isEmpty(form.get("cardpwd"))) return reply(0, "请输入卡号和卡密", null);
                return reply(1, "充值卡已提交，等待处理", null);
            case "balance":
                return reply(1, "订单已生成，等待余额支付", null);
            case "alipay":
                return reply(1, "ok", URLEncoder.encode("billno=" + billNo + "&total_amount=" + amount, StandardCharsets.UTF_8));
            default:
                String url = baseUrl + "pay/page?billno=" + billNo;
                return reply(1, "ok", new JSONObject().put("orderId", billNo).put("url", url).put("payUrl", url));
        }
    }

    private static String reply(int code, String message, Object data) throws Exception {
        return new JSONObject().put("code", code).put("message", message).put("data", data == null ? JSONObject.NULL : data).toString();
    }
}
