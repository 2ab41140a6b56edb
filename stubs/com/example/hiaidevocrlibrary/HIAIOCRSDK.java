// Plain stand-in for the phone maker's on-device OCR engine (com.example.hiaidevocrlibrary): there is
// no OCR engine here, so it recognises nothing and says so: result(false, a notice, an empty list).
// The callers show the notice of a failed recognition as an error and leave the edit box as it is.
package com.example.hiaidevocrlibrary;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class HIAIOCRSDK {
    private static final HIAIOCRSDK ourInstance = new HIAIOCRSDK();

    public interface OnOCRResultListener {
        void result(boolean ok, String text, List<HwOCRBean> list);
    }

    public static HIAIOCRSDK getInstance() {
        return ourInstance;
    }

    public void OCRBitmap(Bitmap bitmap, OnOCRResultListener onOCRResultListener) {
        onOCRResultListener.result(false, "（此处没有文字识别引擎，未识别到文字）", new ArrayList<>());
    }
}
