package com.beltano.linan.bean;

/**
 * 通讯录联系人地址（ContactLocalAddressEvent 的元素）
 */
public class ContactAddress {
}
