/*
 * One English word with its topic and Chinese meaning; WordBeanSqlUtil reads and writes the public
 * fields directly.
 */
package com.brabevel.smartboard.SmartBoardBean;

/**
 * 英语单词：type 是专题（如“动物类”），字段名与资源包的 JSON 字段相同。
 */
public class WordBean {
    public String type;
    public String english;
    public String chinese;

    public String getEnglish() {
        return english;
    }

    public String getChinese() {
        return chinese;
    }
}
