/*
 * Immutable holder for a single title string, set in the constructor.
 */
package com.brabevel.smartboard.SmartBoardBean.bean;

public class TypeBean {
    private String title;

    public TypeBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
