/*
 * Immutable holder of a title, a word and a number, all fixed at construction and exposed through
 * getters only.
 */
package com.brabevel.smartboard.SmartBoardBean.bean;

public class PinYinVoice {
    private String title;
    private String word;
    private int num;

    public PinYinVoice(String title, String word, int num) {
        this.title = title;
        this.word = word;
        this.num = num;
    }

    public String getTitle() {
        return title;
    }

    public String getWord() {
        return word;
    }

    public int getNum() {
        return num;
    }
}
