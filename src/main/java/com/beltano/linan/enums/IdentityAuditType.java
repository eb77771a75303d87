/*
 * Maps a check status to its result by integer division by ten: 23 / 10 = 2 gives Consistent, 15 /
 * 10 = 1 gives Inconsistent, and 7, 30 or -15 match nothing and throw IllegalArgumentException.
 */
package com.beltano.linan.enums;

/**
 * 身份核验结果；状态码 10-19 不一致，20-29 一致（十位即 key）
 */
public enum IdentityAuditType {
    Inconsistent(1, "不一致"), Consistent(2, "一致");

    private int key;
    private String type;

    IdentityAuditType(int key, String type) {
        this.key = key;
        this.type = type;
    }

    public int getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public static IdentityAuditType valueOf(int status) {
        for (IdentityAuditType t : values()) {
            if (t.key == status / 10) {
                return t;
            }
        }
        throw new IllegalArgumentException("无效的核验状态:" + status);
    }
}
