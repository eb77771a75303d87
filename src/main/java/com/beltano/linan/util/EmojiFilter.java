/*
 * Flags text that holds any surrogate, a symbol in 2600–27BF or 2B00–2BFF, variation selector-16,
 * or a zero-width joiner.
 */
package com.beltano.linan.util;

public class EmojiFilter {

	/** 是否含表情符号(辅助平面字符或常见符号区) */
	public static boolean containsEmoji(String source) {
		if (source == null) {
			return false;
		}
		for (int i = 0; i < source.length(); i++) {
			char c = source.charAt(i);
			if (Character.isSurrogate(c) || c >= 0x2600 && c <= 0x27BF || c >= 0x2B00 && c <= 0x2BFF
					|| c == 0xFE0F || c == 0x200D) {
				return true;
			}
		}
		return false;
	}
}
