package com.beltano.linan.qrencode;

import android.graphics.Bitmap;

import com.google.zxing.WriterException;

import la.framework.zxing.encoding.EncodingHandler;

/**
 * 生成二维码 (正方形, 边长取宽高中较小者)
 */
public class QrEncode {

	public static Bitmap Create2DCode(String str, int width, int height) throws WriterException {
		return EncodingHandler.createQRCode(str, Math.min(width, height));
	}
}
