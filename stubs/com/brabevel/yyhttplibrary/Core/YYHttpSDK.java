// Stand-in (replacement) for the maker's app-info SDK (com.brabevel.yyhttplibrary): a client of the
// local content server in stubs/server/ at YYOSSSDK.base(), reading {base}appinfo/{packageName}.json.
package com.brabevel.yyhttplibrary.Core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brabevel.yyhttplibrary.Bean.AppInfoBean;
import com.brabevel.yyosssdklibrary.SDK.YYOSSSDK;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class YYHttpSDK {

    private static final YYHttpSDK ourInstance = new YYHttpSDK();
    private final OkHttpClient client = new OkHttpClient();

    public static YYHttpSDK getInstance() {
        return ourInstance;
    }

    public interface OnAppInfoBeanListener {
        void result(boolean response, String errorMsg, AppInfoBean appInfoBean);
    }

    /**
     * The local server needs neither channel nor device id: nothing to set up.
     */
    public void init(Context context, String channel, String imei) {
    }

    /**
     * Calls back on the main thread: true with the bean when the server sends it; false with the
     * reason and null when it can't be reached, answers another status or sends no valid bean.
     */
    public void getAPPInfo(String packageName, final OnAppInfoBeanListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(YYOSSSDK.base() + "appinfo/" + packageName + ".json").build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(() -> listener.result(false, "" + e.getMessage(), null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                AppInfoBean bean = null;
                String error = response.isSuccessful() ? "no app info" : "HTTP " + response.code();
                try (Response r = response) {
                    if (r.isSuccessful()) {
                        bean = new Gson().fromJson(r.body().string(), AppInfoBean.class);
                    }
                } catch (Exception e) {
                    error = "" + e.getMessage();
                }
                final AppInfoBean result = bean;
                final String msg = bean == null ? error : "";
                main.post(() -> listener.result(result != null, msg, result));
            }
        });
    }
}
