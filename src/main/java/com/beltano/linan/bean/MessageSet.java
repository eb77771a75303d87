/*
 * Holds push-notification settings: one pushInfo object with four string flags, each with a getter
 * and a setter.
 */
package com.beltano.linan.bean;

public class MessageSet {


    public pushInfo pushInfo;

    /**
     * The field and the nested class share the name pushInfo; the return type names the class as
     * MessageSet.pushInfo.
     */
    public MessageSet.pushInfo getPushInfo() {
        return pushInfo;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing MessageSet; unlike most
     * beans here, its fields can be changed through setters.
     */
    public class pushInfo {

        /**
         * All four flags are strings, not booleans; the setters store any string, null included,
         * without checking it.
         */
        private String isMsg;
        private String isDisturb;
        private String isRing;
        private String isVibrate;

        public String getIsMsg() {
            return isMsg;
        }

        public void setIsMsg(String isMsg) {
            this.isMsg = isMsg;
        }

        public String getIsDisturb() {
            return isDisturb;
        }

        public void setIsDisturb(String isDisturb) {
            this.isDisturb = isDisturb;
        }

        public String getIsRing() {
            return isRing;
        }

        public void setIsRing(String isRing) {
            this.isRing = isRing;
        }

        public String getIsVibrate() {
            return isVibrate;
        }

        public void setIsVibrate(String isVibrate) {
            this.isVibrate = isVibrate;
        }

    }
}
