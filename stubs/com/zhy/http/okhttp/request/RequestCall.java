// Replacement for the okhttputils library (com.zhy.http.okhttp): runs the GET with okhttp3 and
// hands the answer to the callback on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Enqueues a GET on the shared client; network failures, non-2xx codes and save errors reach
 * onError, a saved file reaches onResponse, all posted to the main thread.
 */
public class RequestCall {
    private final String mUrl;

    public RequestCall(String url) {
        mUrl = url;
    }

    public void execute(final FileCallBack callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        OkHttpUtils.CLIENT.newCall(new Request.Builder().url(mUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onError(call, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response code: " + response.code());
                    }
                    File file = callback.saveFile(response, handler);
                    handler.post(() -> callback.onResponse(file));
                } catch (Exception e) {
                    handler.post(() -> callback.onError(call, e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
