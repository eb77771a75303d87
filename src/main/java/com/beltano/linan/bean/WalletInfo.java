/*
 * Snapshot of a customer's wallet: id, mobile number, bound bank card details, money figures,
 * whether a password is set, and the customer id. Fields are private with getters only, so
 * anything unset reads as 0, false or null.
 */
package com.beltano.linan.bean;

/*
 * 钱包信息
 */
public class WalletInfo {
	private int id;                 // 编号
	private String mobile;                //   手机
	private String bankNo;                   // 银行卡号
	private String bank;                   // 银行
	/**
	 * Money fields (bond, amount, balance, giftAmount) are doubles returned exactly as stored;
	 * nothing here rounds or formats them.
	 */
	private double bond;                // 保证金
	private double amount;              // 金额
	private double balance;              // 余额
	private boolean hasSetPwd;           //   是否设置密码
	private int customerId;             // 客户ID
	private double giftAmount;            // 赠送金额
	private String cardType;                //   卡类型
	private String accountHolder;             // 开户人
	
	public double getAmount() {
		return amount;
	}
	public int getId() {
		return id;
	}
	public String getBankNo() {
		return bankNo;
	}
	public double getBalance() {
		return balance;
	}
	public int getCustomerId() {
		return customerId;
	}
	public String getAccountHolder() {
		return accountHolder;
	}
	public String getBank() {
		return bank;
	}
	public String getCardType() {
		return cardType;
	}
	public String getMobile() {
		return mobile;
	}
	/**
	 * Boolean getter uses the is prefix, so the accessor name is isHasSetPwd.
	 */
	public boolean isHasSetPwd() {
		return hasSetPwd;
	}
	public double getBond() {
		return bond;
	}
	public double getGiftAmount() {
		return giftAmount;
	}
}
