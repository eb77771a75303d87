/*
 * One page of ad pictures, each with an image URL, a title and a detail URL. Like the other paged
 * beans, it is read-only and filled by the reply parser.
 */
package com.beltano.linan.bean;

import java.util.List;

/**
 * 广告图片列表
 */
public class FindPictureList {
    private List<FindPicture> data;
    private int pageNo;
    private int totalPage;

    public List<FindPicture> getData() {
        return data;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public class FindPicture {
        private String pictureUrl;
        private String title;
        private String detailUrl;

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getDetailUrl() {
            return detailUrl;
        }
    }
}
