/*
 * Read-only paged list of Freight rows, each holding a start line, a price, a name, an end line
 * and a period time.
 */
package com.beltano.linan.bean;

import java.util.List;

public class FreightList {


    /**
     * pageSize : 10
     * pageNo : 1
     * totalPage : 1
     * data : [{"startLine":"抚州市_临川区","price":60,"name":"陕西宝鸡市","endLine":"111,21,","periodTime":3}]
     * total : 1
     */

    private int pageSize;
    private int pageNo;
    private int totalPage;
    private int total;
    /**
     * Unlike the private paging fields, data has package access, so classes in this package can
     * replace the list directly.
     */
    List<Freight> data;

    public List<Freight> getData() {
        return data;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotal() {
        return total;
    }

    public class Freight {
        /**
         * startLine : 抚州市_临川区
         * price : 60
         * name : 陕西宝鸡市
         * endLine : 111,21,
         * periodTime : 3
         */
        private String startLine;//start_line
        private int price;
        private String name;
        /**
         * endLine is comma-separated and may end with a comma, as in 111,21,. Calling
         * String.split(",") drops the trailing empty piece and yields two items, 111 and 21.
         */
        private String endLine;
        private long periodTime;

        public String getStartLine() {
            return startLine;
        }

        public int getPrice() {
            return price;
        }

        public String getName() {
            return name;
        }

        public String getEndLine() {
            return endLine;
        }

        public long getPeriodTime() {
            return periodTime;
        }
    }
}
