/*
 * Holds one page of notice entries with its paging counters; each InfoNoticed carries a title,
 * link, picture link, creation date text and an isHot flag.
 */
package com.beltano.linan.bean;

import java.util.List;

public class InfoNoticedList {

    private int pageNo;
    private int pageSize;
    private int totalPage;
    private int total;
    private List<InfoNoticed> list;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotal() {
        return total;
    }

    public List<InfoNoticed> getList() {
        return list;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing InfoNoticedList. Its
     * getters return fields unchanged, with createDate left as text.
     */
    public class InfoNoticed {

        private int pushLogId;
        private String title;
        private String url;
        private String pictureUrl;
        private String createDate;
        private int isHot;

        public String getTitle() {
            return title;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getCreateDate() {
            return createDate;
        }

        public int getPushLogId() {
            return pushLogId;
        }

        public int getIsHot() {
            return isHot;
        }

        public String getUrl() {
            return url;
        }
    }
}
