/*
 * Wraps Bopomofo4j to turn a single character into pinyin, passing it as a one-character string.
 */
package com.brabevel.smartboard.SmartBoardUtils;

import com.rnkrsoft.bopomofo4j.Bopomofo4j;
import com.rnkrsoft.bopomofo4j.ToneType;

public class HanZiToPinYin {
    /**
     * 一个汉字不带声调的小写拼音，如 '按' 得 "an"。
     */
    public static String toPinYin(char c) {
        return Bopomofo4j.pinyin(String.valueOf(c), ToneType.WITHOUT_TONE, false, false, "");
    }
}
