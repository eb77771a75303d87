/*
 * A single constant, Auditing, whose key 2 is compared against a list row's reexamine value.
 */
package com.beltano.linan.enums;

/**
 * 复核状态；2 为复核通过（列表中 reexamine == 2 显示认证标识）
 */
public enum ReexamineState {
    Auditing(2);

    private int key;

    ReexamineState(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
