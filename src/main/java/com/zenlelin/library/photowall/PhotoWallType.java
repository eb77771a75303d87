/*
 * Photo wall selection modes, each carrying the int code that getType returns.
 */
package com.zenlelin.library.photowall;

/**
 * 照片墙选择类型。
 */
public enum PhotoWallType {
	/** 从相册选择或拍照 */
	PICK(1);

	private final int type;

	PhotoWallType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
