/*
 * Two types with keys 1 and 2; there is no lookup from a key back to its constant.
 */
package com.beltano.linan.enums;

/**
 * 物流信息类型：信息部、配货站
 */
public enum TransportInfoType {
    InformationUser(1), DistributionStation(2);

    private int key;

    TransportInfoType(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
