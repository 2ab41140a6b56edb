/*
 * Holds one idiom row (id, idiom text, explanation, story), as written to and read back from the
 * chengyu table.
 */
package com.brabevel.smartboard.SmartBoardBean;

/**
 * 成语：字段名与成语资源包的 JSON 字段相同。
 */
public class ChengYuBean {
    /**
     * A null id lets SQLite assign a new one when the bean is inserted.
     */
    public Long id;
    public String chengyu;
    public String detail;
    public String story;

    public ChengYuBean(Long id, String chengyu, String detail, String story) {
        this.id = id;
        this.chengyu = chengyu;
        this.detail = detail;
        this.story = story;
    }

    public Long getId() {
        return id;
    }

    public String getChengyu() {
        return chengyu;
    }

    public String getDetail() {
        return detail;
    }

    public String getStory() {
        return story;
    }
}
