/*
 * Stand-in for the U8 order server (not rebuilt): getOrderID hands out a new order id for each
 * pay request and keeps the request, by order id.
 */
package standin;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderServer extends StandInServer {
    public final Map<String, Map<String, String>> orders = new LinkedHashMap<String, Map<String, String>>();

    @Override
    protected String answer(String path, Map<String, String> form) throws Exception {
        if (!path.endsWith("/pay/getOrderID")) return null;
        if (TextUtils.isEmpty(form.get("productID")) || TextUtils.isEmpty(form.get("userID"))) {
            return new JSONObject().put("state", 0).put("data", "missing productID or userID").toString();
        }
        String orderID = "U8" + System.currentTimeMillis() + (orders.size() + 1);
        orders.put(orderID, form);
        JSONObject data = new JSONObject().put("orderID", orderID).put("extension", form.get("extension"));
        return new JSONObject().put("state", 1).put("data", data).toString();
    }
}
