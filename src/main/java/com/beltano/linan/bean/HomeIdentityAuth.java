/*
 * One page of identity-check records. The rows sit in a field named list, and getData returns the
 * same list as getList, so code written for the other paged beans' getData works here too.
 */
package com.beltano.linan.bean;

import java.util.List;

/**
 * 身份核验记录（分页）；status 10-19 不一致，20-29 一致
 */
public class HomeIdentityAuth {
    private List<IdentityAuth> list;
    private int pageNo;
    private int totalPage;

    public List<IdentityAuth> getList() {
        return list;
    }

    public List<IdentityAuth> getData() {
        return list;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public class IdentityAuth {
        private String name;
        private String idNumber;
        private String createTime;
        /**
         * Pass this to IdentityAuditType.valueOf, which maps by the tens digit: 23 gives
         * Consistent, 15 gives Inconsistent, and 5 throws.
         */
        private int status;
        private String cardPhoto;

        public String getName() {
            return name;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }

        public String getCardPhoto() {
            return cardPhoto;
        }
    }
}
