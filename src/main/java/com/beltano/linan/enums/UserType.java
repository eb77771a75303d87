/*
 * Member types with keys 0 and 1. valueOf(int) returns Driver for 1 and throws
 * IllegalArgumentException for any key outside 0 and 1, such as -1.
 */
package com.beltano.linan.enums;

/**
 * 会员类型；声明顺序即选择列表的位置，位置与 key 一致
 */
public enum UserType {
    Goods(0, "货主"), Driver(1, "车主");

    private int key;
    private String type;

    UserType(int key, String type) {
        this.key = key;
        this.type = type;
    }

    public int getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public static UserType valueOf(int key) {
        for (UserType u : values()) {
            if (u.key == key) {
                return u;
            }
        }
        throw new IllegalArgumentException("无效的会员类型:" + key);
    }
}
