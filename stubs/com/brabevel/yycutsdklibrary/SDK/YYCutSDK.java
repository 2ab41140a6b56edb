// Stand-in (replacement) for the maker's picture-crop library (com.brabevel.yycutsdklibrary): no
// crop screen; the whole picture at path is the rectangle, decoded and handed on.
package com.brabevel.yycutsdklibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class YYCutSDK {
    public enum CutShape {
        Rect
    }

    public interface OnYYCutListener {
        void result(boolean ok, String path, Bitmap bitmap);
    }

    public static YYCutSDK getInstance(Context context) {
        return new YYCutSDK();
    }

    public void cut(String path, boolean ratio, CutShape cutShape, OnYYCutListener onYYCutListener) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        onYYCutListener.result(bitmap != null, path, bitmap);
    }
}
