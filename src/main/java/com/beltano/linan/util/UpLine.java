/*
 * Mutable holder for one string, null until setOutLine runs.
 */
package com.beltano.linan.util;

public class UpLine {
	String outLine = null;

	public void setOutLine(String line) {
		this.outLine = line;

	}

	public String getOutLine() {
		return this.outLine;
	}
}
