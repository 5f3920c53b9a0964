package com.galneza.net.api;

import com.galneza.net.api.response.ApiResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Receives one reply on the main thread: onResult or onError, then onCompleted after a result.
 * The reply's data is read as the type argument T of the subclass.
 */
public abstract class ApiCallback<T> {
    protected final String key;
    protected final String cacheKey;

    public ApiCallback(String key, String cacheKey) {
        this.key = key;
        this.cacheKey = cacheKey;
    }

    public abstract void onCompleted();

    public abstract void onResult(ApiResult<T> result);

    public abstract void onError(Throwable e);

    Type getDataType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
