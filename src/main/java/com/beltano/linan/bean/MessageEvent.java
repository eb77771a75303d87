/*
 * Groups small payload classes under one holder. Each is a static nested class whose constructor
 * sets all of its fields and which exposes only getters. Fields are package-private, so code in
 * this package can still reassign them.
 */
package com.beltano.linan.bean;

import java.util.List;

public class MessageEvent {

    public static class ContactLocalAddressEvent {

        /**
         * The constructor stores the caller's list reference, not a copy, so later changes to that
         * list show through getList.
         */
        List<ContactAddress> list;

        public ContactLocalAddressEvent(List<ContactAddress> list) {
            this.list = list;
        }

        public List<ContactAddress> getList() {
            return list;
        }
    }

    public static class PushFinishOrderEvent {

        boolean finish;

        public PushFinishOrderEvent(boolean finish) {
            this.finish = finish;
        }

        public boolean isFinish() {
            return finish;
        }
    }

    public static class DriverProfileEvent {

        long customerId;
        /**
         * Held alongside customerId, which is passed separately rather than read from the profile.
         */
        DriverProfile profile;

        public DriverProfileEvent(long customerId, DriverProfile profile) {
            this.customerId = customerId;
            this.profile = profile;
        }

        public long getCustomerId() {
            return customerId;
        }

        public DriverProfile getProfile() {
            return profile;
        }
    }

    public static class MineInsuraceDetailEvent {

        InsuranceDetail detail;

        public MineInsuraceDetailEvent(InsuranceDetail detail) {
            this.detail = detail;
        }

        public InsuranceDetail getDetail() {
            return detail;
        }
    }

    /**
     * Same shape as CarSourceDetailIdEvent; the two stay distinct types, so code that handles by
     * class can tell a goods-source id from a car-source id.
     */
    public static class GoodsSourceDetailIdEvent {

        long id;
        long customerId;

        public GoodsSourceDetailIdEvent(long id, long customerId) {
            this.id = id;
            this.customerId = customerId;
        }

        public long getId() {
            return id;
        }

        public long getCustomerId() {
            return customerId;
        }
    }

    public static class CarSourceDetailIdEvent {

        long id;
        long customerId;

        public CarSourceDetailIdEvent(long id, long customerId) {
            this.id = id;
            this.customerId = customerId;
        }

        public long getId() {
            return id;
        }

        public long getCustomerId() {
            return customerId;
        }
    }
}
