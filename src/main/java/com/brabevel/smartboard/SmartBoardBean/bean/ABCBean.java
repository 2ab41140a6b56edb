/*
 * Immutable holder for one zimu string, set in the constructor.
 */
package com.brabevel.smartboard.SmartBoardBean.bean;

public class ABCBean {
    private String zimu;

    public ABCBean(String zimu) {
        this.zimu = zimu;
    }

    public String getZimu() {
        return zimu;
    }
}
