// Stand-in (replacement) for the maker's content-store SDK (com.brabevel.yyosssdklibrary): a client
// of the local content server in stubs/server/, whose address it reads from one setting, base().
package com.brabevel.yyosssdklibrary.SDK;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class YYOSSSDK {

    /**
     * The one setting for the content server (also used by YYHttpSDK): system property
     * smartboard.content.base, a URL ending in "/".
     */
    public static String base() {
        return System.getProperty("smartboard.content.base", "http://127.0.0.1:8765/");
    }

    private static final YYOSSSDK ourInstance = new YYOSSSDK();
    private final OkHttpClient client = new OkHttpClient();

    public static YYOSSSDK getInstance() {
        return ourInstance;
    }

    public enum FileEnum {
        File
    }

    public interface OnOssInitListener {
        void result(boolean ok, String msg);
    }

    public interface OnOssSearchListener {
        void result(boolean ok, String msg, List<FileBean> list);
    }

    public static class FileBean {
        private final String url;
        private final String fileName;

        public FileBean(String url, String fileName) {
            this.url = url;
            this.fileName = fileName;
        }

        public String getUrl() {
            return url;
        }

        public String getFileName() {
            return fileName;
        }
    }

    /**
     * No account here: reports on the main thread whether the server answers at base().
     */
    public void init(String user, String pwd, boolean flag, final OnOssInitListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(base()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(() -> listener.result(false, "" + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                main.post(() -> listener.result(true, "ok"));
            }
        });
    }

    /**
     * Lists {base}{name}/ and calls back on OkHttp's thread (the callers post to the UI thread
     * themselves): ok with one FileBean a listed name, ok with an empty list when the folder is
     * empty or absent (404), not ok with null when the server can't be reached or fails.
     */
    public void searchList(FileEnum fileEnum, final String name, final OnOssSearchListener listener) {
        final String folder = base() + name + "/";
        client.newCall(new Request.Builder().url(folder).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.result(false, "" + e.getMessage(), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                List<FileBean> list = new ArrayList<>();
                try (Response r = response) {
                    if (!r.isSuccessful() && r.code() != 404) {
                        listener.result(false, "HTTP " + r.code(), null);
                        return;
                    }
                    for (String line : (r.isSuccessful() ? r.body().string() : "").split("\n")) {
                        if (!line.trim().isEmpty()) {
                            list.add(new FileBean(folder + line.trim(), line.trim()));
                        }
                    }
                }
                listener.result(true, "ok", list);
            }
        });
    }
}
