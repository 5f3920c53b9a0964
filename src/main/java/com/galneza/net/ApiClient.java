/*
 * Builds and wraps the channel server's requests. fields merges the user id, app id and app key
 * with each call's own parameters into one string form map. Each method turns that map into a
 * PaymentApi call and returns it wrapped in a Subscription. Nothing is sent until the caller
 * subscribes.
 */
package com.galneza.net;

import com.galneza.net.api.PaymentApi;
import com.galneza.net.api.ServiceLocator;
import com.galneza.net.api.Subscription;

import java.util.HashMap;
import java.util.Map;

/**
 * The channel server's calls. Each sends the user id, app id and app key with its own parameters,
 * and answers a Subscription that is sent once subscribed.
 */
public class ApiClient {
    private static ApiClient instance;
    /**
     * Made once for each client by the shared ServiceLocator, and it covers both the pay calls and
     * the inherited SDK calls.
     */
    private final PaymentApi api = ServiceLocator.getInstance().create(PaymentApi.class);

    /**
     * Lazily created shared instance, the only client this class hands out.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * A null uid is left out, and so is any parameter with a null value, while other values become
     * strings through String.valueOf. For example, uid null, appId "a", appKey "k" and params
     * {amount=6, note=null} give {appid=a, appkey=k, amount=6}. A parameter named "uid", "appid"
     * or "appkey" replaces the base value, because params are put afterwards.
     */
    private static Map<String, String> fields(String uid, String appId, String appKey, Map<String, ?> params) {
        Map<String, String> fields = new HashMap<String, String>();
        if (uid != null) fields.put("uid", uid);
        fields.put("appid", appId);
        fields.put("appkey", appKey);
        if (params != null) {
            for (Map.Entry<String, ?> param : params.entrySet()) {
                if (param.getValue() != null) fields.put(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        return fields;
    }

    public Subscription init(String appId, String appKey) {
        // Init and login send no uid, and init sends no extra parameters.
        return new Subscription(api.init(fields(null, appId, appKey, null)));
    }

    public Subscription login(String appId, String appKey, Map<String, ?> params) {
        return new Subscription(api.login(fields(null, appId, appKey, params)));
    }

    public Subscription setRoleData(String uid, String appId, String appKey, Map<String, ?> params) {
        return new Subscription(api.setRoleData(fields(uid, appId, appKey, params)));
    }

    public Subscription createOrder(String uid, String appId, String appKey, Map<String, ?> params) {
        return new Subscription(api.createOrder(fields(uid, appId, appKey, params)));
    }

    public Subscription loadPayData(String uid, String appId, String appKey, Map<String, ?> params) {
        return new Subscription(api.loadPayData(fields(uid, appId, appKey, params)));
    }

    public Subscription getPtbInfo(String uid, String appId, String appKey, Map<String, ?> params) {
        return new Subscription(api.getPtbInfo(fields(uid, appId, appKey, params)));
    }

    public Subscription queryOrder(String uid, String appId, String appKey, Map<String, ?> params) {
        return new Subscription(api.queryOrder(fields(uid, appId, appKey, params)));
    }

    public Subscription getChannelConfig(String uid, String appId, String appKey, Map<String, ?> params) {
        return new Subscription(api.getChannelConfig(fields(uid, appId, appKey, params)));
    }

    public Subscription getPayChannels(String uid, String appId, String appKey, Map<String, ?> params) {
        return new Subscription(api.getPayChannels(fields(uid, appId, appKey, params)));
    }
}
