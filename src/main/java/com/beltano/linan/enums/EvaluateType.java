/*
 * Evaluation sources with keys 1 to 4. valueOf(int) scans the constants, so valueOf(3) returns
 * GOO, and any other key, such as 0 or 5, throws IllegalArgumentException.
 */
package com.beltano.linan.enums;

/**
 * 评价来源；key 是 EvaluateEnum 索引的第一位
 */
public enum EvaluateType {
    VEH(1), VEH_ORDER(2), GOO(3), GOO_ORDER(4);

    private int key;

    EvaluateType(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    public static EvaluateType valueOf(int key) {
        for (EvaluateType e : values()) {
            if (e.key == key) {
                return e;
            }
        }
        throw new IllegalArgumentException("无效的评价类型:" + key);
    }
}
