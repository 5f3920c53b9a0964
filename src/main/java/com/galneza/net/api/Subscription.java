/*
 * Wraps one Retrofit call, sends it with enqueue and delivers the answer on the main thread. A
 * successful body is parsed into ApiResult using the callback's data type. onResult is followed by
 * onCompleted, while any failure reaches onError alone. Every answer is posted through deliver,
 * which drops it if the call has been cancelled.
 */
package com.galneza.net.api;

import android.os.Handler;
import android.os.Looper;

import com.galneza.net.api.response.ApiResult;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One request to the channel server. subscribe sends it and answers the callback on the main
 * thread; after cancel the callback hears nothing.
 */
public class Subscription {
    /**
     * Posts to the main looper, so callbacks run on the UI thread whatever thread the network
     * answers on.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Call<ResponseBody> call;

    public Subscription(Call<ResponseBody> call) {
        this.call = call;
    }

    public <T> void subscribe(final ApiCallback<T> callback) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> c, Response<ResponseBody> response) {
                try {
                    // A non-2xx status is thrown here so that it goes through the same error path
                    // as a network failure.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    // An empty or blank body makes parse return null, so onResult can receive
                    // null. A parse error is caught below and reported as an error.
                    final ApiResult<T> result = ApiResult.parse(response.body().string(), callback.getDataType());
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(result);
                            callback.onCompleted();
                        }
                    });
                } catch (final Exception e) {
                    // Parse and HTTP errors go through onFailure, so onCompleted is never called
                    // after an error.
                    onFailure(c, e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> c, final Throwable t) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(t);
                    }
                });
            }
        });
    }

    private void deliver(final Runnable answer) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread at run time, so cancelling before the posted task
                // runs also suppresses an answer that had already arrived.
                if (!call.isCanceled()) answer.run();
            }
        });
    }

    public void cancel() {
        call.cancel();
    }
}
