/*
 * Holds one poem: title, time, author, detail and three further text fields, all strings.
 * PoetryDataBeanSqlUtil sets and reads the public fields directly, and stored rows are unique by
 * title and author together.
 */
package com.brabevel.smartboard.SmartBoardBean;

/**
 * 唐诗宋词：字段名与资源包的 JSON 字段相同。
 */
public class PoetryDataBean {
    public String title;
    public String time;
    public String author;
    public String detail;
    public String zhushi;
    public String yiwen;
    public String shangxi;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getAuthor() {
        return author;
    }

    public String getDetail() {
        return detail;
    }

    public String getZhushi() {
        return zhushi;
    }

    public String getYiwen() {
        return yiwen;
    }

    public String getShangxi() {
        return shangxi;
    }
}
