// Stand-in (replacement) for the maker's picture chooser (com.brabevel.yychosesdk). chosePic lists
// the pictures found under the public Pictures and DCIM folders (any depth, newest first) in a list
// dialog; camera is a device stand-in that hands on the newest picture in DCIM/Camera. Nothing found
// or the dialog cancelled: onCancel.
package com.brabevel.yychosesdk.SDK;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;

import com.brabevel.yychosesdk.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YYChoseSDK {
    private final Context mContext;

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> photos, boolean original);

        void onCancel();
    }

    private YYChoseSDK(Context context) {
        mContext = context;
    }

    public static YYChoseSDK getInstance(Context context) {
        return new YYChoseSDK(context);
    }

    /**
     * One picture is picked from the list (count is at most 1 at the call sites).
     */
    public void chosePic(boolean original, int count, final OnSelectListener onSelectListener) {
        final List<File> files = pictures(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), new ArrayList<>());
        pictures(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        if (files.isEmpty()) {
            onSelectListener.onCancel();
            return;
        }
        sortNewest(files);
        String[] names = new String[files.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = files.get(i).getName();
        }
        new AlertDialog.Builder(mContext)
                .setItems(names, (d, which) -> onSelectListener.onResult(one(files.get(which)), original))
                .setOnCancelListener(d -> onSelectListener.onCancel())
                .show();
    }

    public void camera(OnSelectListener onSelectListener) {
        List<File> files = pictures(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"), new ArrayList<>());
        if (files.isEmpty()) {
            onSelectListener.onCancel();
        } else {
            sortNewest(files);
            onSelectListener.onResult(one(files.get(0)), false);
        }
    }

    private static ArrayList<Photo> one(File file) {
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(file.getAbsolutePath()));
        return photos;
    }

    private static void sortNewest(List<File> files) {
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
    }

    private static List<File> pictures(File dir, List<File> out) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    pictures(file, out);
                } else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp|bmp|gif)")) {
                    out.add(file);
                }
            }
        }
        return out;
    }
}
