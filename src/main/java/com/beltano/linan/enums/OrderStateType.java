/*
 * Maps the four numeric order states, 1 to 4, to their display labels, and finds a state by its
 * number.
 */
package com.beltano.linan.enums;

public enum OrderStateType {
    //状态：1，下单待确认 2,确认待完成 3,待确认完成 4,确认完成
    ToBeConfirmed(1, "下单待确认"), ToBeCompleted(2, "确认待完成"), PendingConfirmation(3, "待确认完成"), ConfirmCompletion(4, "确认完成");
    private int key;
    private String type;

    OrderStateType(int key, String type) {
        this.key = key;
        this.type = type;
    }

    public int getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public static OrderStateType valueOf(int key) {
        for (OrderStateType s:
                values()) {
            if (s.getKey() == key){
                return s;
            }
            
        }
        // Any number outside 1 to 4, such as 0 or 5, runs through the whole loop and throws
        // instead of returning null.
        throw new IndexOutOfBoundsException("Invalid key");
    }
}
