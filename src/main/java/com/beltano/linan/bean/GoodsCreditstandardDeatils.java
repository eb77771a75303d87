/*
 * Holds one party's credit and rating figures as plain values: identity and company text, star
 * level, several scores, praise and bad-review counts split by trade, source and location, some
 * flags, and a list of evaluation entries. There is no logic. Values enter through the setters or
 * by direct field writes, and the getters return them unchanged. Unset int fields read as 0 and
 * unset String or List fields read as null, so a caller cannot tell an absent number from an
 * explicit zero.
 */
package com.beltano.linan.bean;

import java.util.List;

/**
 * 个人信息
 * 
 */
public class GoodsCreditstandardDeatils {
	/**
	 * examine, reexamine and headPortrait have getters but no setter in this class, so they stay 0
	 * or null unless something writes the private fields directly, for example through reflection.
	 */
	private int examine;
	private int startLevel;
	private int evaluationScore;
	private int reexamine;
	private int acceptLocation;
	private String customerName;
	private String placeOrigin;
	private int infoFull;
	private int locationTotal;
	private int custBaseScore;
	private int tradePraiseCount;
	private int guaranteeFlag;
	private int tradeBadCount;
	private int amountScore;
	private String  headPortrait;
	private int praiseCount;
	/**
	 * Holds the very list reference passed to setEvalutes. It is null until set, so code iterating
	 * getEvalutes() has to check for null first.
	 */
	private List<EvalutesEntity> evalutes;
	/**
	 * sumScore is stored as given and is not computed from the other score fields here, so
	 * changing amountScore or businessScore leaves it unchanged.
	 */
	private int sumScore;
	private int businessScore;
	private int locationScore;
	private int badCount;
	private int sourceScore;
	private int enterpriseReexamine;
	private String companyName;
	private int sourcePraiseCount;
	private String companyAddress;
	private int sourceBadCount;
	private int sourceTotal;
	/**
	 * The setters here assign without any check, so negative or out-of-range counts and scores are
	 * stored exactly as given.
	 */
	public void setLocationTotal(int locationTotal){
		this.locationTotal=locationTotal;
	}
	public void setGuaranteeFlag(int guaranteeFlag){
		this.guaranteeFlag=guaranteeFlag;
	}
	public void setPraiseCount(int praiseCount){
		this.praiseCount=praiseCount;
	}
	public void setCompanyName(String companyName){
		this.companyName=companyName;
	}
	public void setInfoFull(int infoFull){
		this.infoFull=infoFull;
	}
	/**
	 * Keeps the caller's list object itself, so later additions or removals made through that
	 * reference show up in this bean.
	 */
	public void setEvalutes(List<EvalutesEntity> evalutes){
		this.evalutes=evalutes;
	}
	public void setEnterpriseReexamine(int enterpriseReexamine){
		this.enterpriseReexamine=enterpriseReexamine;
	}
	public void setTradePraiseCount(int tradePraiseCount){
		this.tradePraiseCount=tradePraiseCount;
	}
	public void setEvaluationScore(int evaluationScore){
		this.evaluationScore=evaluationScore;
	}
	public void setSourcePraiseCount(int sourcePraiseCount){
		this.sourcePraiseCount=sourcePraiseCount;
	}
	public void setLocationScore(int locationScore){
		this.locationScore=locationScore;
	}
	public void setPlaceOrigin(String placeOrigin){
		this.placeOrigin=placeOrigin;
	}
	public void setSumScore(int sumScore){
		this.sumScore=sumScore;
	}
	public void setTradeBadCount(int tradeBadCount){
		this.tradeBadCount=tradeBadCount;
	}
	public void setStartLevel(int startLevel){
		this.startLevel=startLevel;
	}
	public void setAcceptLocation(int acceptLocation){
		this.acceptLocation=acceptLocation;
	}
	public void setCustomerName(String customerName){
		this.customerName=customerName;
	}
	public void setBusinessScore(int businessScore){
		this.businessScore=businessScore;
	}
	public void setCustBaseScore(int custBaseScore){
		this.custBaseScore=custBaseScore;
	}
	public void setBadCount(int badCount){
		this.badCount=badCount;
	}
	public void setSourceScore(int sourceScore){
		this.sourceScore=sourceScore;
	}
	public void setSourceBadCount(int sourceBadCount){
		this.sourceBadCount=sourceBadCount;
	}
	public void setCompanyAddress(String companyAddress){
		this.companyAddress=companyAddress;
	}

	public void setAmountScore(int amountScore){
		this.amountScore=amountScore;
	}
	public void setSourceTotal(int sourceTotal){
		this.sourceTotal=sourceTotal;
	}
	public int getExamine() {
		return examine;
	}
	public int getReexamine() {
		return reexamine;
	}
	public int getLocationTotal(){
		return locationTotal;
	}
	public int getGuaranteeFlag(){
		return guaranteeFlag;
	}
	public int getPraiseCount(){
		return praiseCount;
	}
	public String getCompanyName(){
		return companyName;
	}
	public int getInfoFull(){
		return infoFull;
	}
	/**
	 * Returns the stored list directly, so edits made to the returned list change this bean's
	 * state.
	 */
	public List<EvalutesEntity> getEvalutes(){
		return evalutes;
	}
	public int getEnterpriseReexamine(){
		return enterpriseReexamine;
	}
	public int getTradePraiseCount(){
		return tradePraiseCount;
	}
	public int getEvaluationScore(){
		return evaluationScore;
	}
	public int getSourcePraiseCount(){
		return sourcePraiseCount;
	}
	public int getLocationScore(){
		return locationScore;
	}
	public String getPlaceOrigin(){
		return placeOrigin;
	}
	public int getSumScore(){
		return sumScore;
	}
	public int getTradeBadCount(){
		return tradeBadCount;
	}
	public int getStartLevel(){
		return startLevel;
	}
	public int getAcceptLocation(){
		return acceptLocation;
	}
	public String getCustomerName(){
		return customerName;
	}
	public int getBusinessScore(){
		return businessScore;
	}
	public int getCustBaseScore(){
		return custBaseScore;
	}
	public int getBadCount(){
		return badCount;
	}
	public int getSourceScore(){
		return sourceScore;
	}
	public int getSourceBadCount(){
		return sourceBadCount;
	}
	public String getCompanyAddress(){
		return companyAddress;
	}

	public int getAmountScore(){
		return amountScore;
	}
	public String getHeadPortrait(){
		return headPortrait;
	}

	public int getSourceTotal(){
		return sourceTotal;
	}
	/**
	 * This is a non-static inner class, so creating one in Java needs an enclosing instance,
	 * written as outer.new EvalutesEntity(). Each entry keeps a hidden reference to that outer
	 * bean.
	 */
	public class EvalutesEntity {
		private int sourceId;
		private int evaluateType;
		private int evaluateSource;
		private int count;
		private int customerId;
		/**
		 * id, sourceId and customerId are independent ints with no check linking them, and each
		 * reads 0 until set.
		 */
		private int id;
		public void setSourceId(int sourceId){
			this.sourceId=sourceId;
		}
		public void setEvaluateType(int evaluateType){
			this.evaluateType=evaluateType;
		}
		public void setEvaluateSource(int evaluateSource){
			this.evaluateSource=evaluateSource;
		}
		public void setCount(int count){
			this.count=count;
		}
		public void setCustomerId(int customerId){
			this.customerId=customerId;
		}
		public void setId(int id){
			this.id=id;
		}
		public int getSourceId(){
			return sourceId;
		}
		public int getEvaluateType(){
			return evaluateType;
		}
		public int getEvaluateSource(){
			return evaluateSource;
		}
		public int getCount(){
			return count;
		}
		public int getCustomerId(){
			return customerId;
		}
		public int getId(){
			return id;
		}
	}
}
