/*
 * Retrofit description of the server's SDK and user endpoints: each one is a form-encoded POST
 * relative to the base URL that returns the raw body.
 */
package com.galneza.net.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The channel server's SDK and user calls.
 */
public interface ApiService {
    /**
     * The whole map is sent as form fields, so the caller chooses every key.
     */
    @FormUrlEncoded
    @POST("sdk/init")
    Call<ResponseBody> init(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("user/login")
    Call<ResponseBody> login(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("user/role")
    Call<ResponseBody> setRoleData(@FieldMap Map<String, String> fields);
}
