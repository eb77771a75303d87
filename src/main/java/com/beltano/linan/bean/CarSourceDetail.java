/*
 * Mutable record for one vehicle source: owner and contact text, start and destination regions
 * stored as long codes at three levels, vehicle codes, two times, a guarantee flag and a remark.
 * Each getter and setter reads or writes its field directly with no checks. Any int or long is
 * accepted, and strings may be null. Several fields are typed differently from the same-named
 * fields in CarSourceList.CarSource, so copying between the two needs care.
 */
package com.beltano.linan.bean;

public class CarSourceDetail {

    /**
     * 车牌号码
     */
    private String licensePlate;

    /**
     * 用户id
     */
    private String hxuid;

    /**
     * id
     */
    private int id;

    /**
     * 车主id
     */
    private int vehOwnerId;

    /**
     * 厢型
     */
    private int vehicleLong;
    /**
     * 车辆类型
     */
    private int vehicleType;
    /**
     * 预约返程
     */
    private int returnReservation;

    /**
     * 出发省
     */
    private long startProvince;
    /**
     * 出发市
     */
    private long startCity;

    /**
     * 出发地
     */
    private long startArea;

    /**
     * 目的地省区
     */
    private long destinationProvince;
    /**
     * 目的地地级市
     */
    private long destinationCity;
    /**
     * 目的地
     */
    private long destinationArea;

    /**
     * 车重
     */
    private int vehicleLoad;
    /**
     * 发布时间
     */

    private long releaseDate;

    /**
     * 成交总数
     */
    private int commentTotal;

    /**
     * 车主名称
     */

    private String customerName;
    /**
     * 电话
     */
    private String mobile;
    /**
     * 发车时间
     */

    private long despatchDate;
    /**
     * 是否保证金（0否，1是），默认为0），
     */
    private int guaranteeFlag;
    /**
     * 备注
     */
    private String remark;

    /**
     * This is the only field with no setter, and no method here writes it, so its getter returns 0
     * until something outside these methods fills the field.
     */
    private int isAttention;

    public int getIsAttention() {
        return isAttention;
    }

    public String getHxuid() {
        return hxuid;
    }

    public void setHxuid(String hxuid) {
        this.hxuid = hxuid;
    }

    /**
     * Kept as a raw long with no unit handling here, so callers choose the formatting. A record
     * that was never set reads 0.
     */
    public long getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(long releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Start and destination each use three separate long fields. Setters change one level at a
     * time, so a new province does not clear the city or area already stored.
     */
    public long getStartCity() {
        return startCity;
    }

    public void setStartCity(long startCity) {
        this.startCity = startCity;
    }

    public long getDestinationProvince() {
        return destinationProvince;
    }

    public void setDestinationProvince(long destinationProvince) {
        this.destinationProvince = destinationProvince;
    }

    public long getStartArea() {
        return startArea;
    }

    public void setStartArea(long startArea) {
        this.startArea = startArea;
    }

    /**
     * The documented default of 0 is also the int default, so a record whose flag was never set
     * already reads as no guarantee.
     */
    public int getGuaranteeFlag() {
        return guaranteeFlag;
    }

    public void setGuaranteeFlag(int guaranteeFlag) {
        this.guaranteeFlag = guaranteeFlag;
    }

    public long getStartProvince() {
        return startProvince;
    }

    public void setStartProvince(long startProvince) {
        this.startProvince = startProvince;
    }

    /**
     * This is an int, while DriverProfile holds vehicleLoad as a double. Copying from there drops
     * the fraction, so 2.5 becomes 2.
     */
    public int getVehicleLoad() {
        return vehicleLoad;
    }

    public void setVehicleLoad(int vehicleLoad) {
        this.vehicleLoad = vehicleLoad;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * The field comment calls this a deal total. CarSourceList.CarSource keeps its deal count
     * under the different name tradeTotal.
     */
    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public long getDestinationCity() {
        return destinationCity;
    }

    public void setDestinationCity(long destinationCity) {
        this.destinationCity = destinationCity;
    }

    public long getDestinationArea() {
        return destinationArea;
    }

    public void setDestinationArea(long destinationArea) {
        this.destinationArea = destinationArea;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    /**
     * This is the same long type as CarSource.despatchDate, so the value passes between the two
     * classes without conversion.
     */
    public long getDespatchDate() {
        return despatchDate;
    }

    public void setDespatchDate(long despatchDate) {
        this.despatchDate = despatchDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * This is an int here but a long in CarSourceList.CarSource. Assigning from that class needs
     * an explicit cast, which keeps only the low 32 bits of larger ids.
     */
    public int getVehOwnerId() {
        return vehOwnerId;
    }

    public void setVehOwnerId(int vehOwnerId) {
        this.vehOwnerId = vehOwnerId;
    }

    public int getReturnReservation() {
        return returnReservation;
    }

    public void setReturnReservation(int returnReservation) {
        this.returnReservation = returnReservation;
    }

    /**
     * vehicleLong, vehicleType and returnReservation are plain int codes with no list of allowed
     * values, so any int is stored as given.
     */
    public int getVehicleLong() {
        return vehicleLong;
    }

    public void setVehicleLong(int vehicleLong) {
        this.vehicleLong = vehicleLong;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }
}
