/*
 * Holds a login result as a wrapper around one CustomerInfo with account, session and role fields;
 * getHid is the only method that transforms a value.
 */
package com.beltano.linan.bean;

import com.zenlelin.library.util.StringUtil;

public class Login {

    /**
     * Public, so it can be assigned directly as well as read through getCustomerInfo.
     */
    public CustomerInfo customerInfo;

    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public class CustomerInfo {

        /**
         * Visibility is mixed: username, headPortrait, hxUuid, authorization and customerRoleId
         * are public, while the rest are package-private and readable outside the package only
         * through getters.
         */
        public String username;
        public String headPortrait;
        public String hxUuid;
        String mobile;
        int customerType;
        int customerState;
        String sessionId;
        long customerId;
        public String authorization;
        public int customerRoleId;

        /**
         * Differs from getHxUuid only by passing hxUuid through StringUtil.toString; getHxUuid
         * returns the raw field, which may be null.
         */
        public String getHid() {
            return StringUtil.toString(hxUuid);
        }

        public String getUsername() {
            return username;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getMobile() {
            return mobile;
        }

        public int getCustomerType() {
            return customerType;
        }

        public int getCustomerState() {
            return customerState;
        }

        public String getSessionId() {
            return sessionId;
        }

        public long getCustomerId() {
            return customerId;
        }

        public String getHxUuid() {
            return hxUuid;
        }

        public int getCustomerRoleId() {
            return customerRoleId;
        }

        public String getAuthorization() {
            return authorization;
        }
    }
}
