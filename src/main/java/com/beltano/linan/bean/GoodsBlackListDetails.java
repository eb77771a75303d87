/*
 * Full record of one cargo-owner blacklist entry: identity and company fields, plus the listing
 * time and two reason texts. It is read-only; values come from the reply parser, and absent keys
 * stay null or 0.
 */
package com.beltano.linan.bean;

/**
 * 货主黑名单详情
 */
public class GoodsBlackListDetails {

    private String headPortrait;
    private String customerName;
    private String mobile;
    private String idNumber;
    private String companyName;
    private String companyAddress;
    private String mainContent;
    /**
     * A raw long, not formatted text.
     */
    private long blackTime;
    private String cause;
    private String causeDetail;

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getMainContent() {
        return mainContent;
    }

    public long getBlackTime() {
        return blackTime;
    }

    public String getCause() {
        return cause;
    }

    public String getCauseDetail() {
        return causeDetail;
    }
}
