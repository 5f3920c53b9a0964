/*
 * Asks the U8 order server for an order: the pay parameters and the channel key go as a form
 * post, and the JSON reply {state, data: {orderID, extension}} is read into a U8Order. Any
 * failure answers null.
 */
package com.elnovik.sdk.impl;

import android.util.Log;

import com.u8.sdk.PayParams;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Only static members. The one call blocks on the network; on Android's main thread the connection
 * throws, and the catch turns that into null.
 */
public class U8OrderUtils {

	public static U8Order getOrder(String url, PayParams params, String channelKey) {
		// LinkedHashMap keeps insertion order, so the fields go into the body in the order they
		// are put here.
		Map<String, String> form = new LinkedHashMap<String, String>();
		form.put("userID", params.getUserId());
		form.put("productID", params.getProductId());
		form.put("productName", params.getProductName());
		form.put("productDesc", params.getProductDesc());
		form.put("money", String.valueOf(params.getTolal()));
		form.put("roleID", params.getRoleId());
		form.put("roleName", params.getRoleName());
		form.put("roleLevel", String.valueOf(params.getRoleLevel()));
		form.put("serverID", params.getServerId());
		form.put("serverName", params.getServerName());
		form.put("extension", params.getExtension());
		form.put("notifyUrl", params.getPayNotifyUrl());
		form.put("channelKey", channelKey);
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> field : form.entrySet()) {
				// A null value leaves its field out of the body entirely rather than sending it
				// empty.
				if (field.getValue() == null) continue;
				if (body.length() > 0) body.append('&');
				// Only values are encoded, in UTF-8, so a product name of Gold Pack goes as
				// productName=Gold+Pack. The keys are plain ASCII and go as they are.
				body.append(field.getKey()).append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			// Connecting and reading may each take up to ten seconds before they throw into the
			// catch.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// Any status other than 200 ends with null without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.d("U8SDK", "order server answered " + conn.getResponseCode());
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			// read returns -1 at the end of the stream, which stops the loop.
			for (int n; (n = in.read(buffer)) > 0; ) reply.write(buffer, 0, n);
			in.close();
			JSONObject json = new JSONObject(reply.toString("UTF-8"));
			JSONObject data = json.optJSONObject("data");
			// A missing or non-integer state throws and yields null. A missing data object gives a
			// null order and extension, and optString's null default does the same for either
			// missing field.
			return new U8Order(json.getInt("state"),
					data == null ? null : data.optString("orderID", null),
					data == null ? null : data.optString("extension", null));
		} catch (Exception e) {
			Log.d("U8SDK", "order request failed: " + e);
			return null;
		} finally {
			// Runs on every path, including the early return and the catch.
			if (conn != null) conn.disconnect();
		}
	}
}
