/*
 * Read-only profile of a driver account: identity data, company data, review states, vehicle
 * dimensions and document references. Each getter returns its field unchanged, so any field not
 * filled from outside reads 0, 0.0 or null. The license and photo fields are Strings even where
 * the sample shows values like 1, so they must be compared as text. Sample keys such as
 * readyOrder, isVisible, status and customerType have no field here.
 */
package com.beltano.linan.bean;

public class DriverProfile {

    /**
     * driverLicense : 1
     * notary : 0
     * dexamine : 1
     * readyOrder : 1
     * reasonFront :
     * registeredCapital :
     * rich : 0
     * address : Android
     * lineList :
     * businessLicense : 1
     * examine : 1
     * taxLicense : 1
     * isVisible : 1
     * userRole : 0
     * drivingLicense : 1
     * vehicleLicense : 1
     * reexamine : 0
     * status : 0
     * customerType : 1
     * endLine : 111,
     */

    private String mobile;
    private String driverLicense;
    /**
     * notary, dexamine, examine, reexamine and rich are int codes with no range check.
     * FailOrderList.FaileOrder holds rich as a boolean, so the two cannot be assigned to each
     * other directly.
     */
    private int notary;
    private int dexamine;
    private String reasonFront;
    private String registeredCapital;
    private String customerName;
    private String headPortrait;
    private String businessLicense;
    private String idPhoto;
    private String taxLicense;
    private int userRole;
    private String drivingLicense;
    private String vehicleLicense;
    private int reexamine;
    private String businessNo;
    private String idNumber;
    private String companyName;
    private String taxNo;
    private String idCardOpposite;
    private String mainLine;
    private String companyAddress;
    private int examine;
    private String placeOrigin;
    private String idAddress;
    private int drivingType;
    private String licensePlate;
    /**
     * vehicleLoad, vehicleHeight, vehicleWidth and squareNumber are doubles, while vehicleLong and
     * vehicleType are ints, so only the first group keeps fractions. For example, a load of 2.5
     * survives here but becomes 2 when copied into CarSourceDetail.vehicleLoad.
     */
    private double vehicleLoad;
    private double vehicleHeight;
    private int vehicleType;
    private String vehiclePhoto;
    private double squareNumber;
    private int vehicleLong;
    private double vehicleWidth;
    private int startLevel;
    private int rich;
    /**
     * The pattern accepts comma-separated runs of digits. The strings 3, 1,2 and 1,2, all match,
     * but 1, and ,2 do not. A trailing comma is allowed only after the second or a later number.
     */
    private String goodsType;//!-- ^\d+(,\d+,?)*$
    private String transportLicense;

    public int getExamine() {
        return examine;
    }

    public int getDexamine() {
        return dexamine;
    }

    public String getPlaceOrigin() {
        return placeOrigin;
    }

    public String getIdAddress() {
        return idAddress;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public String getVehicleLicense() {
        return vehicleLicense;
    }

    public String getIdPhoto() {
        return idPhoto;
    }

    public int getDrivingType() {
        return drivingType;
    }

    public double getSquareNumber() {
        return squareNumber;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public double getVehicleHeight() {
        return vehicleHeight;
    }

    public double getVehicleLoad() {
        return vehicleLoad;
    }

    public double getVehicleWidth() {
        return vehicleWidth;
    }

    public int getVehicleLong() {
        return vehicleLong;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public int getStartLevel() {
        return startLevel;
    }

    public String getIdCardOpposite() {
        return idCardOpposite;
    }

    public String getVehiclePhoto() {
        return vehiclePhoto;
    }

    public int getUserRole() {
        return userRole;
    }

    public String getTransportLicense() {
        return transportLicense;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public String getTaxLicense() {
        return taxLicense;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public String getReasonFront() {
        return reasonFront;
    }


    public int getReexamine() {
        return reexamine;
    }

    public int getRich() {
        return rich;
    }

    public int getNotary() {
        return notary;
    }

    public String getMainLine() {
        return mainLine;
    }

    public String getDriverLicense() {
        return driverLicense;
    }

    public String getGoodsType() {
        return goodsType;
    }
}
