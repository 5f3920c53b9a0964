/*
 * The server's reply envelope, read by Gson with the data field typed at run time. A reply counts
 * as a success if either its success flag or its code says so.
 */
package com.galneza.net.api.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * A channel server reply: {code or success, message, data}.
 */
public class ApiResult<T> {
    private int code;
    private Boolean success;
    private String message;
    private T data;

    /** Null for an empty body. */
    public static <T> ApiResult<T> parse(String body, Type dataType) {
        // A null, empty or blank body yields null rather than an exception.
        if (body == null || body.trim().isEmpty()) return null;
        // The type is built as ApiResult of dataType, so data is read as the callback's own class
        // rather than as a generic map.
        return new Gson().fromJson(body, TypeToken.getParameterized(ApiResult.class, dataType).getType());
    }

    public boolean isSuccess() {
        // The two checks are joined by OR. For example, {"success":false,"code":1} counts as a
        // success, and so does a reply with success true and code 0.
        return Boolean.TRUE.equals(success) || code == 1;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ApiResult{code=" + code + ", message=" + message + ", data=" + data + "}";
    }
}
