// Replacement for the okhttputils library (com.zhy.http.okhttp): saves the download into
// dir/fileName; the abstract methods are called on the main thread.
package com.zhy.http.okhttp.callback;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Streams the response body into mDir/mFileName, creating the folder first, and after each read
 * posts inProgress with the fraction done, or 0 when the length is unknown.
 */
public abstract class FileCallBack {
    private final String mDir;
    private final String mFileName;

    public FileCallBack(String dir, String fileName) {
        mDir = dir;
        mFileName = fileName;
    }

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(File response);

    public abstract void inProgress(float progress, long total);

    public File saveFile(Response response, Handler handler) throws IOException {
        final long total = response.body().contentLength();
        File dir = new File(mDir);
        dir.mkdirs();
        File file = new File(dir, mFileName);
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            long sum = 0;
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                sum += len;
                final float progress = total > 0 ? sum * 1.0f / total : 0;
                handler.post(() -> inProgress(progress, total));
            }
        }
        return file;
    }
}
