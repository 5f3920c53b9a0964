/*
 * Adds the pay endpoints to the SDK endpoints, so one created PaymentApi serves every call
 * ApiClient makes. Each endpoint is a form-encoded POST whose raw body is later parsed through
 * Subscription and ApiResult into the type the callback asks for.
 */
package com.galneza.net.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The channel server's pay calls.
 */
public interface PaymentApi extends ApiService {
    /**
     * Orders, pay data, platform coin info and order queries all take a whole field map and return
     * the raw body.
     */
    @FormUrlEncoded
    @POST("pay/order")
    Call<ResponseBody> createOrder(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("pay/data")
    Call<ResponseBody> loadPayData(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("pay/ptb")
    Call<ResponseBody> getPtbInfo(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("pay/query")
    Call<ResponseBody> queryOrder(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("pay/config")
    Call<ResponseBody> getChannelConfig(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("pay/channels")
    Call<ResponseBody> getPayChannels(@FieldMap Map<String, String> fields);
}
