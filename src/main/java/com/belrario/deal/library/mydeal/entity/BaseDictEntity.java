/*
 * Plain data holder for one filter choice, filled all at once by the four-argument constructor or
 * field by field through setters.
 */
package com.belrario.deal.library.mydeal.entity;

/**
 * 筛选列表的一项：name 为显示名；状态筛选用 stateInt（-1 为不限），进度和节点筛选用 key（"-1" 为不限）；type 区分所属的筛选面板。
 */
public class BaseDictEntity {
    private String name;
    private int stateInt;
    private String key;
    private int type;

    /**
     * Leaves stateInt and type at 0 and name and key null until they are set.
     */
    public BaseDictEntity() {
    }

    public BaseDictEntity(String name, int stateInt, String key, int type) {
        this.name = name;
        this.stateInt = stateInt;
        this.key = key;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStateInt() {
        return stateInt;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(int type) {
        this.type = type;
    }
}
