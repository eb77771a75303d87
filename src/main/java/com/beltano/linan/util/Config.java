/*
 * Holds app-wide integer constants, including two return-type codes.
 */
package com.beltano.linan.util;

public class Config {
	public final static int type = 1;
	/**
	 * 返空
	 */
	public final static int PUBLIC_CAR_RETURN = 1;
	/**
	 * 返货
	 */
	public final static int PUBLIC_GOODS_RETURN = 2;
}
