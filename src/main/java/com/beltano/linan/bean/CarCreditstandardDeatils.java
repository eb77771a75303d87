/*
 * Collects the credit standing of a vehicle owner and vehicle: praise and bad-review counts,
 * partial and total scores, level, guarantee and location flags, identity and vehicle facts, and a
 * list of evaluation entries. Each field is stored and returned as given. No method computes
 * sumScore, amountScore or any other score from the counts, so keeping them consistent is up to
 * whoever fills the object. Every field has a setter except examine and headPortrait, which can
 * only be read.
 */
package com.beltano.linan.bean;

import java.util.List;

public class CarCreditstandardDeatils {
   private int infoFull;
   private int praiseCount;
   private int badCount;
   private int startLevel;//	车主等级	Integer(32)	
   private int custBaseScore;//	基础得分	Integer(32)	
   /**
    * This is a stored number, not a sum the class works out. Even with custBaseScore set to 60,
    * sumScore reads whatever was last passed to setSumScore, or 0 if it was never set.
    */
   private int sumScore;//	总得分	Integer(32)	
   private int sourceScore;//	车辆基础得分	Integer(32)	
   /**
    * sourceScore and amountScore are independent ints; setting one leaves the other unchanged.
    */
   private int amountScore;//	车辆总得分	Integer(32)	
   private int sourcePraiseCount;//	车辆好评数	Integer(32)	
   private int sourceBadCount;//	车辆差评数	Integer(32)	
   private int tradeBadCount;//	交易差评数	Integer(32)	
   private int sourceTotal;//	车辆总笔数	Integer(32)	
   private int tradePraiseCount;//	交易好评数	Integer(32)	
   /**
    * Any int is accepted. Code testing for the closed state should compare against 0 rather than
    * assume 1 is the only other value.
    */
   private int acceptLocation;//	是否允许获取定位信息	Integer(1)	0:关闭
   private int locationTotal;//	车辆货主违约次数	Int(32)	
   private int locationScore;//	车辆履约得分	Int(32)	
   private int vehicleScore;//	车辆评分	Int(32)	
   private int evaluationScore;//	车辆评价得分	Int (32)
   private String idNumber; //	身份证	String(64)	
   private int vehicleType;// 车类型	int
   private String customerName;//	名称	String(64)	
   private int guaranteeFlag;//	是否已缴纳保证金	Int(1)	0：未缴纳
   private String headPortrait;//	头像
   private String licensePlate;
   private String placeOrigin;//籍贯
   private int vehicleLong;//车长
   /**
    * This is an int, so a fractional amount such as 1.5 cannot be stored here and must be rounded
    * before setVehicleLoad is called.
    */
   private int vehicleLoad;// （车辆载重）  车辆方数
   private int vehAge;
   private int examine;
   /**
    * setEvalutes keeps the passed list reference, and getEvalutes returns that same list. Adding
    * to the list after the call changes what this object reports. null is also accepted.
    */
   private List<EvalutesEntity> evalutes; //车辆评价列表

   
   
	public int getExamine() {
		return examine;
	}
	public int getVehAge() {
		return vehAge;
	}
	public void setVehAge(int vehAge) {
		this.vehAge = vehAge;
	}
	public int getVehicleLong() {
		return vehicleLong;
	}
	public void setVehicleLong(int vehicleLong) {
		this.vehicleLong = vehicleLong;
	}
	public int getVehicleLoad() {
		return vehicleLoad;
	}
	public void setVehicleLoad(int vehicleLoad) {
		this.vehicleLoad = vehicleLoad;
	}
	public void setLocationTotal(int locationTotal) {
		this.locationTotal = locationTotal;
	}
	public void setGuaranteeFlag(int guaranteeFlag) {
		this.guaranteeFlag = guaranteeFlag;
	}
	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}
	public void setInfoFull(int infoFull) {
		this.infoFull = infoFull;
	}
	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}
	public void setEvalutes(List<EvalutesEntity> evalutes) {
		this.evalutes = evalutes;
	}
	public void setLicensePlate(String licensePlate) {
		this.licensePlate = licensePlate;
	}
	public void setTradePraiseCount(int tradePraiseCount) {
		this.tradePraiseCount = tradePraiseCount;
	}
	public void setVehicleScore(int vehicleScore) {
		this.vehicleScore = vehicleScore;
	}
	public void setEvaluationScore(int evaluationScore) {
		this.evaluationScore = evaluationScore;
	}
	public void setVehicleType(int vehicleType) {
		this.vehicleType = vehicleType;
	}
	public void setSourcePraiseCount(int sourcePraiseCount) {
		this.sourcePraiseCount = sourcePraiseCount;
	}
	public String getHeadPortrait() {
		return headPortrait;
	}
	public void setLocationScore(int locationScore) {
		this.locationScore = locationScore;
	}
	public void setPlaceOrigin(String placeOrigin) {
		this.placeOrigin = placeOrigin;
	}
	public void setSumScore(int sumScore) {
		this.sumScore = sumScore;
	}
	public void setTradeBadCount(int tradeBadCount) {
		this.tradeBadCount = tradeBadCount;
	}
	public void setStartLevel(int startLevel) {
		this.startLevel = startLevel;
	}
	public void setAcceptLocation(int acceptLocation) {
		this.acceptLocation = acceptLocation;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public void setCustBaseScore(int custBaseScore) {
		this.custBaseScore = custBaseScore;
	}
	public void setBadCount(int badCount) {
		this.badCount = badCount;
	}
	public void setSourceScore(int sourceScore) {
		this.sourceScore = sourceScore;
	}
	public void setSourceBadCount(int sourceBadCount) {
		this.sourceBadCount = sourceBadCount;
	}
	public void setAmountScore(int amountScore) {
		this.amountScore = amountScore;
	}
	public void setSourceTotal(int sourceTotal) {
		this.sourceTotal = sourceTotal;
	}
	public int getLocationTotal() {
		return locationTotal;
	}
	public int getGuaranteeFlag() {
		return guaranteeFlag;
	}
	public int getPraiseCount() {
		return praiseCount;
	}
	public int getInfoFull() {
		return infoFull;
	}
	public String getIdNumber() {
		return idNumber;
	}
	public List<EvalutesEntity> getEvalutes() {
		return evalutes;
	}
	public String getLicensePlate() {
		return licensePlate;
	}
	public int getTradePraiseCount() {
		return tradePraiseCount;
	}
	public int getVehicleScore() {
		return vehicleScore;
	}
	public int getEvaluationScore() {
		return evaluationScore;
	}
	public int getVehicleType() {
		return vehicleType;
	}
	public int getSourcePraiseCount() {
		return sourcePraiseCount;
	}
	public int getLocationScore() {
		return locationScore;
	}
	public String getPlaceOrigin() {
		return placeOrigin;
	}
	public int getSumScore() {
		return sumScore;
	}
	public int getTradeBadCount() {
		return tradeBadCount;
	}
	public int getStartLevel() {
		return startLevel;
	}
	public int getAcceptLocation() {
		return acceptLocation;
	}
	public String getCustomerName() {
		return customerName;
	}
	public int getCustBaseScore() {
		return custBaseScore;
	}
	public int getBadCount() {
		return badCount;
	}
	public int getSourceScore() {
		return sourceScore;
	}
	public int getSourceBadCount() {
		return sourceBadCount;
	}
	public int getAmountScore() {
		return amountScore;
	}
	public int getSourceTotal() {
		return sourceTotal;
	}
	/**
	 * EvalutesEntity is an inner, not static, class, so each instance needs an enclosing
	 * CarCreditstandardDeatils, for example details.new EvalutesEntity(). Its fields have plain
	 * getters and setters with no checks.
	 */
	public class EvalutesEntity{
       private int id;
       private int customerId	;//用户id	Int(32)	
	       /**
	        * The listed codes are not enforced; any int passed to setEvaluateSource is returned
	        * unchanged.
	        */
	       private int evaluateSource	;//评价来源	Int(2)	0:匿名
	   		//1：实名
	   		//原来老逻辑
	   		//0：差评
	   		//1：好评
       private int evaluateType;	//评价类型	Int(2)	1:降低车主等级
   		//2：车辆差评
   		//3:货主差评
   		//100：车辆好评
       private int count;	//评价数量	Int(32)	
       private int sourceId	;//来源id	Int(32)
       
       public void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}
	   public void setEvaluateType(int evaluateType) {
		this.evaluateType = evaluateType;
	}
	   public void setEvaluateSource(int evaluateSource) {
		this.evaluateSource = evaluateSource;
	}
	   /**
	    * Any int is accepted, including 0 or negative. Nothing here adds it into praiseCount or
	    * badCount on the enclosing object.
	    */
	   public void setCount(int count) {
		this.count = count;
	}
	   public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}
	   public void setId(int id) {
		this.id = id;
	}
	   public int getSourceId() {
		return sourceId;
	}
	   public int getEvaluateType() {
		return evaluateType;
	}
	   public int getEvaluateSource() {
		return evaluateSource;
	}
	   public int getCount() {
		return count;
	}
	   public int getCustomerId() {
		return customerId;
	}
	   public int getId() {
		return id;
	}
   }
}
