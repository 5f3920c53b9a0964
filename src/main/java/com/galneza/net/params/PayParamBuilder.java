/*
 * Turns payment details into the string-keyed maps that the pay module's requests send, building a
 * fresh map on each call and keeping no state. The order and config maps carry a sign made here:
 * an MD5 of the listed values strung together with a key. The channel-list map takes its sign
 * ready-made from the caller.
 */
package com.galneza.net.params;

import android.content.Context;

import com.galneza.common.PaymentInfo;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

/**
 * Builds the parameters of the pay module's requests; ApiClient adds uid, appid and appkey.
 */
public class PayParamBuilder {

    /** An order of money on a pay channel, signed with the order key. */
    public static HashMap<String, Object> buildOrderParams(String orderKey, PaymentInfo info, float money, String channelId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("billno", info.getBillNo());
        params.put("amount", money);
        params.put("channelid", channelId);
        params.put("productname", info.getProductname());
        params.put("extrainfo", info.getExtraInfo());
        // The sign hashes app id, uid, bill number, money and channel id in this order, with the
        // order key last. Money is joined the way Java prints a float, so 6f adds "6.0", while the
        // amount entry holds the Float itself.
        params.put("sign", md5(info.getAppId() + info.getUid() + info.getBillNo() + money + channelId + orderKey));
        return params;
    }

    public static HashMap<String, Object> buildLoadParams(PaymentInfo info) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("billno", info.getBillNo());
        params.put("amount", info.getAmount());
        return params;
    }

    public static HashMap<String, Object> buildPtbParams(String uid, float money, int appId, String loginName) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("amount", money);
        params.put("loginname", loginName);
        return params;
    }

    public static HashMap<String, Object> buildQueryParams(int appId, String billNo, String uid) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("billno", billNo);
        return params;
    }

    public static HashMap<String, Object> buildConfigParams(Context ctx, int appId, String uid, String configKey) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // For appId 7, uid "u" and key "k", the text hashed is "7uk", because the int joins the
        // String as text.
        params.put("sign", md5(appId + uid + configKey));
        return params;
    }

    /** The channel list of a type: the pay centre's (the app id) or platform-coin recharge (2). */
    public static HashMap<String, Object> buildChannelParams(Context ctx, int typeId, String amount, String sign, String username, String userId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("typeid", typeId);
        params.put("amount", amount);
        params.put("sign", sign);
        params.put("username", username);
        params.put("userid", userId);
        return params;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zero bytes, so %032x pads the result back to 32 lowercase
            // hex digits; a digest starting 0x0a still yields "0a…".
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to run; the exception
            // is rethrown unchecked so the builders need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
