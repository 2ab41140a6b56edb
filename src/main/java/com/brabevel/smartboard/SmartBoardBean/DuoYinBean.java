/*
 * Plain holder for one duoyin row; DuoYinBeanSqlUtil fills its public fields one by one after the
 * default constructor.
 */
package com.brabevel.smartboard.SmartBoardBean;

/**
 * 多音字：字段名与资源包的 JSON 字段相同。
 */
public class DuoYinBean {
    public String word;
    public String py1;
    public String py2;
    public String py3;

    public String getWord() {
        return word;
    }

    public String getPy1() {
        return py1;
    }

    public String getPy2() {
        return py2;
    }

    public String getPy3() {
        return py3;
    }
}
