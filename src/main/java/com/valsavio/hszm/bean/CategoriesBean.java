/*
 * Holds a category's id and name plus a selection flag, all with setters.
 */
package com.valsavio.hszm.bean;

/**
 * 分类（也用作标签页标题）
 */
public class CategoriesBean {

    private int id;
    private String name;
    private boolean aBoolean;   //是否选中

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }

    /**
     * Only this instance's flag changes; keeping a single selection is up to the caller.
     */
    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }
}
