// Stand-in (replacement) for the maker's older picture chooser (com.brabevel.imgsdklibrary): hands
// on to the YYChoseSDK stand-in (pictures under the public Pictures and DCIM folders; the camera
// stand-in takes the newest picture in DCIM/Camera). Nothing picked: result(false, ...).
package com.brabevel.imgsdklibrary.PhotoSDK;

import android.content.Context;

import com.brabevel.imgsdklibrary.data.ImageBean;
import com.brabevel.yychosesdk.SDK.YYChoseSDK;
import com.brabevel.yychosesdk.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class YYImgSDK {
    private final Context mContext;

    public interface OnPicListener {
        void result(boolean ok, String msg, List<ImageBean> list);
    }

    private YYImgSDK(Context context) {
        mContext = context;
    }

    public static YYImgSDK getInstance(Context context) {
        return new YYImgSDK(context);
    }

    public void camera(String title, OnPicListener onPicListener) {
        YYChoseSDK.getInstance(mContext).camera(toChose(onPicListener));
    }

    public void chosePic(String title, boolean original, int count, OnPicListener onPicListener) {
        YYChoseSDK.getInstance(mContext).chosePic(original, count, toChose(onPicListener));
    }

    private static YYChoseSDK.OnSelectListener toChose(final OnPicListener onPicListener) {
        return new YYChoseSDK.OnSelectListener() {
            @Override
            public void onResult(ArrayList<Photo> photos, boolean original) {
                List<ImageBean> list = new ArrayList<>();
                for (Photo photo : photos) {
                    list.add(new ImageBean(photo.path));
                }
                onPicListener.result(true, "", list);
            }

            @Override
            public void onCancel() {
                onPicListener.result(false, "没有选择图片", new ArrayList<>());
            }
        };
    }
}
