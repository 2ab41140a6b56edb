// Stand-in for the phone maker's on-device OCR library (com.example.hiaidevocrlibrary): a recognised
// text block; the callers only pass lists of it on, and the stand-in recognises none.
package com.example.hiaidevocrlibrary;

public class HwOCRBean {
}
