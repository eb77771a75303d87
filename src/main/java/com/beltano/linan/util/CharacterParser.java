/*
 * Converts Chinese text to pinyin through one shared, lazily created instance. ICU Han-Latin
 * transliterates the text, then Latin-ASCII strips the tone marks.
 */
package com.beltano.linan.util;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音
 */
public class CharacterParser {

	private static CharacterParser instance = null;
	private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

	public static synchronized CharacterParser getInstance() {
		if (instance == null) {
			instance = new CharacterParser();
		}
		return instance;
	}

	/** 整句拼音(小写, 无空格), 非汉字原样保留 */
	public String getSelling(String chs) {
		// Null input gives an empty string.
		return transliterator.transliterate(chs == null ? "" : chs).replace(" ", "").toLowerCase();
	}
}
