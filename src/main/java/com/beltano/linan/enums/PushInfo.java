package com.beltano.linan.enums;

/**
 * 司机端的提示信息
 */

public enum PushInfo {


    DRIVER_VERSION1(1,"尊敬的n司机，您请求承运的《g》，从《s》至《e》，经纪人n1已成功下单，请认真核实对方身份及交易信息是否准确"),
    DRIVER_VERSION2(2, "尊敬的司机n，您支付的应付款m元已成功转入林安班车，享林安平台担保，请您装好货后在林安班车点击确认已装货。如发生空车、被骗、信息不准、结不到运费请联系400-0000-000"),
    DRIVER_VERSION3(3, "尊敬的车主n，《g》，从《s》至《e》的订单已被经纪人取消，请立即联系经纪人，并在林安班车确认取消。详情请进入林安班车查看"),
    DRIVER_VERSION4(4, "尊敬的司机n，您承运的《g》，从《s》至《e》的订单货主已确定，请联系装货人（l），安排装货。请通过林安平台进行交易担保，服务热线400-0000-000"),
    SUBSCRIBE_ROUTE_GOODS_SOURCE(5, "尊敬的司机n，您订阅的路线《s》至《e》有新的货源，请进入林安班车查看");



    private int key;
    private String value;

    private PushInfo(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * Takes the 1-based key, not the ordinal: 1 gives DRIVER_VERSION1. This holds only while keys
     * run 1..n in declaration order, so reordering the constants breaks it.
     */
    public static PushInfo valueOf(int i) {
        i--;
        if (i < 0 | i >= PushInfo.values().length) {
            throw new IndexOutOfBoundsException("Invalid ordinal");
        }
        return PushInfo.values()[i];
    }

    /**
     * Matches on the key field rather than position, so it survives reordering. An unknown key
     * throws instead of returning null.
     */
    public static String getValues(int key) {
        for (PushInfo push : PushInfo.values()) {
            if (push.key == key) {
                return push.getValue();
            }
        }

        throw new IllegalArgumentException("无效的错误码枚举值:" + key);
    }
}
