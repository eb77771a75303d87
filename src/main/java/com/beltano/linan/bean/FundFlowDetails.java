/*
 * Read-only details of one fund movement: trading type, state, target and amount, bank and account
 * data, order and line numbers, and preformatted date and place strings. There are only getters,
 * so any field not filled from outside reads 0, 0.0 or null.
 */
package com.beltano.linan.bean;

public class FundFlowDetails {

    /**
     * name : 运费入账
     * tradingType : 15
     * account : 2
     * customerType : null
     * tradingState : 2
     * money : -48.30
     * tradingTo : null
     * tradingAmount : 48.3
     * bank : 建设银行
     * createDateStr : 2017年04月14日16时29分15秒
     * updateDateStr : 2017年04月14日15时50分11秒
     * formateCreateDateStr : 2017-04-14 16:29:15
     * startName : 北京市_北京市_密云县
     * destinationName : 北京市_北京市_延庆县
     */


    private String name;
    private String orderNo;
    private int tradingType;
    private String lineNo;
    private String account;
    private String bankNo;
    /**
     * The sample gives null for both customerType and tradingTo. The String can hold null, but
     * tradingTo is an int, so getTradingTo cannot tell an absent value from 0.
     */
    private String customerType;
    private int tradingState;
    private String bankCard;
    /**
     * money is text and tradingAmount is a double. In the sample, money is -48.30 while
     * tradingAmount is 48.3, so for that entry the sign and the two-decimal form exist only in
     * money.
     */
    private String money;
    private String bankName;
    private int tradingTo;
    private double tradingAmount;
    private String customerName;
    private String bank;
    private String createDateStr;
    private String updateDateStr;
    /**
     * Nothing here converts between createDateStr, updateDateStr and formateCreateDateStr, so each
     * text form is shown exactly as stored.
     */
    private String formateCreateDateStr;
    private String startName;
    private String destinationName;

    private String finishOnwayTime;

    public String getFinishOnwayTime() {
        return finishOnwayTime;
    }

    public String getBank() {
        return bank;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getLineNo() {
        return lineNo;
    }


    public int getTradingType() {
        return tradingType;
    }

    public int getTradingTo() {
        return tradingTo;
    }

    public double getTradingAmount() {
        return tradingAmount;
    }

    public int getTradingState() {
        return tradingState;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getAccount() {
        return account;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getMoney() {
        return money;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getName() {
        return name;
    }

    public String getFormateCreateDateStr() {
        return formateCreateDateStr;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }

    public String getUpdateDateStr() {
        return updateDateStr;
    }

    public String getStartName() {
        return startName;
    }

    public String getDestinationName() {
        return destinationName;
    }
}
