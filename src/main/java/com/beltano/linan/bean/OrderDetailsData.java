/*
 * Holds a Driver record plus int tradeTotal and sourceTotal counts, with getters only. The counts
 * read 0 and getDriver returns null until the private fields are written directly. Driver is a
 * non-static inner class and needs an enclosing instance.
 */
package com.beltano.linan.bean;

public class OrderDetailsData {
    private Driver driver;
    private int tradeTotal;
    private int sourceTotal;

    public int getTradeTotal() {
        return tradeTotal;
    }

    public int getSourceTotal() {
        return sourceTotal;
    }

    public Driver getDriver() {
        return driver;
    }

    public class Driver {
        private long driverCustomerId;
        private String driverName;
        private String driverLicensePlate;

        public long getDriverCustomerId() {
            return driverCustomerId;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getDriverLicensePlate() {
            return driverLicensePlate;
        }
    }
}
