/*
 * Two constants with no data; compare them by identity or switch on them.
 */
package com.beltano.linan.enums;

/**
 * 列表查询方式：查看全部或按关键字搜索
 */
public enum QueryType {
    Check, Search
}
