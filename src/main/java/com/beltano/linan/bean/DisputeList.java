/*
 * Paged wrapper for dispute rows: data, pageNo and totalPage are filled only by the reply parser
 * and are read through getters.
 */
package com.beltano.linan.bean;

import java.util.List;

/**
 * 纠纷处理列表（分页）
 */
public class DisputeList {
    private List<DisputeDisponsal> data;
    private int pageNo;
    private int totalPage;

    public List<DisputeDisponsal> getData() {
        return data;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public class DisputeDisponsal {

    }
}
