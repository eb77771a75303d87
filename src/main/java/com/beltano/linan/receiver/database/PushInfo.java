/*
 * Holds one push message as stored by PushInfoDao: a row id, a key id, title, content, url and an
 * order id. The id stays null until the DAO inserts the record and writes back the SQLite row id.
 * Title, content and url may be null, and they are stored as NULL.
 */
package com.beltano.linan.receiver.database;

/**
 * 推送消息 (table "PUSH_INFO" of pushInfo.db).
 */
public class PushInfo {
    /**
     * Boxed so that null can mean the record is not stored yet; PushInfoDao.hasKey tests exactly
     * this.
     */
    private Long id;
    private int keyId;
    private String title;
    private String content;
    private String url;
    private long orderId;

    public PushInfo() {
    }

    public PushInfo(Long id, int keyId, String title, String content, String url, long orderId) {
        this.id = id;
        this.keyId = keyId;
        this.title = title;
        this.content = content;
        this.url = url;
        this.orderId = orderId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getKeyId() {
        return keyId;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
