/*
 * Each key equals the constant's ordinal: ReplaceALL is 0 and AddAll is 1.
 */
package com.beltano.linan.enums;

/**
 * 列表加载方式：刷新替换或分页追加
 */
public enum LoadType {
    ReplaceALL(0), AddAll(1);

    private int key;

    LoadType(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
