/*
 * One newword entry (row id, character and pinyin), built by NewWordBeanSqlUtil from each row it
 * queries.
 */
package com.brabevel.smartboard.SmartBoardBean;

/**
 * 生字本里的一个字和它的拼音。
 */
public class NewWordBean {
    public Long id;
    public String word;
    public String pinyin;

    public NewWordBean(Long id, String word, String pinyin) {
        this.id = id;
        this.word = word;
        this.pinyin = pinyin;
    }

    public String getWord() {
        return word;
    }

    public String getPinyin() {
        return pinyin;
    }
}
