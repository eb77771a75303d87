/*
 * Callback through which a transfer reports its total and current progress.
 */
package com.garvimex.mobile.lib.http.callback;

public interface RequestCallBackHandler {
	/**
	 * @return false 时中止传输
	 */
	boolean updateProgress(long total, long current, boolean forceUpdateUI);
}
