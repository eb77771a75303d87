/*
 * Holds a set of order and request string values under their upper-case names, plus lineNo. Every
 * field is public and also has a getter and a setter, so values can be read or written either way.
 * Nothing here builds, formats or checks them.
 */
package com.beltano.linan.bean;

public class LineNumber {

    /**
     * Public fields let any code write them directly, bypassing the setters, which only assign.
     */
    public String lineNo;
    public String MERCHANTID;
    public String BIZTYPE;
    public String PRDORDTYPE;
    public String ORDERID;
    public String ORDERDATE;
    public String ORDERAMOUNT;
    public String PRDNAME;
    public String PRDDESC;
    public String PRODCODE;
    public String RETURL;
    public String RETURNURL;
    public String URL;
    public String SIGNTYPE;
    public String SIGNATURE;

    /**
     * Plain accessor pairs: each setter stores its argument as given, null included, and each
     * getter returns it unchanged.
     */
    public String getLineNo() {
        return lineNo;
    }

    public void setLineNo(String lineNo) {
        this.lineNo = lineNo;
    }

    public String getORDERID() {
        return ORDERID;
    }

    public void setORDERID(String ORDERID) {
        this.ORDERID = ORDERID;
    }

    public String getRETURL() {
        return RETURL;
    }

    public void setRETURL(String RETURL) {
        this.RETURL = RETURL;
    }

    public String getORDERDATE() {
        return ORDERDATE;
    }

    public void setORDERDATE(String ORDERDATE) {
        this.ORDERDATE = ORDERDATE;
    }

    public String getORDERAMOUNT() {
        return ORDERAMOUNT;
    }

    public void setORDERAMOUNT(String ORDERAMOUNT) {
        this.ORDERAMOUNT = ORDERAMOUNT;
    }

    public String getPRODCODE() {
        return PRODCODE;
    }

    public void setPRODCODE(String PRODCODE) {
        this.PRODCODE = PRODCODE;
    }

    public String getBIZTYPE() {
        return BIZTYPE;
    }

    public void setBIZTYPE(String BIZTYPE) {
        this.BIZTYPE = BIZTYPE;
    }

    public String getPRDNAME() {
        return PRDNAME;
    }

    public void setPRDNAME(String PRDNAME) {
        this.PRDNAME = PRDNAME;
    }

    public String getPRDDESC() {
        return PRDDESC;
    }

    public void setPRDDESC(String PRDDESC) {
        this.PRDDESC = PRDDESC;
    }

    public String getSIGNTYPE() {
        return SIGNTYPE;
    }

    public void setSIGNTYPE(String SIGNTYPE) {
        this.SIGNTYPE = SIGNTYPE;
    }

    public String getMERCHANTID() {
        return MERCHANTID;
    }

    public void setMERCHANTID(String MERCHANTID) {
        this.MERCHANTID = MERCHANTID;
    }

    public String getPRDORDTYPE() {
        return PRDORDTYPE;
    }

    public void setPRDORDTYPE(String PRDORDTYPE) {
        this.PRDORDTYPE = PRDORDTYPE;
    }

    /**
     * Stored and returned as-is; no method in this class computes or checks SIGNATURE against the
     * other fields.
     */
    public String getSIGNATURE() {
        return SIGNATURE;
    }

    public void setSIGNATURE(String SIGNATURE) {
        this.SIGNATURE = SIGNATURE;
    }

    public String getRETURNURL() {
        return RETURNURL;
    }

    public void setRETURNURL(String RETURNURL) {
        this.RETURNURL = RETURNURL;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
