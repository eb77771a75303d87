/*
 * Holds a force flag, a status, a URL and a message, exposed only through getters; nothing here
 * assigns them.
 */
package com.beltano.linan.bean;

/**
 * 获取版本号Bean
 */
public class VesionDto {

    private int isForce;
    private int status;
    private String url;
    private String msg;

    public int getIsForce() {
        return isForce;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getMsg() {
        return msg;
    }
}
