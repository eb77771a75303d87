/*
 * Values start at 1 while ordinals start at 0, so send getValue(), not ordinal(): android has
 * value 3 but ordinal 2.
 */
package com.beltano.linan.enums;

/**
 * 录入设备来源：1 pc端；2 ios端；3 android端；4 app端
 */
public enum InputDeviceEnum {
    pc(1), ios(2), android(3), app(4);

    private int value;

    InputDeviceEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
