/*
 * Lets a request entity receive the handler it reports progress to.
 */
package com.garvimex.mobile.lib.http.client.entity;

import com.garvimex.mobile.lib.http.callback.RequestCallBackHandler;

/**
 * 可报告上传进度的请求实体
 */
public interface UploadEntity {
	void setCallBackHandler(RequestCallBackHandler callBackHandler);
}
