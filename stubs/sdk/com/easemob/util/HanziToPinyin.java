// Stand-in for the Easemob IM SDK's HanziToPinyin: one token per character, its pinyin (upper case) through ICU's Han-Latin transliterator.
package com.easemob.util;

import java.util.ArrayList;

import android.icu.text.Transliterator;

public class HanziToPinyin {
	private static HanziToPinyin instance;
	private final Transliterator toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");

	public static synchronized HanziToPinyin getInstance() {
		if (instance == null) instance = new HanziToPinyin();
		return instance;
	}

	public synchronized ArrayList<Token> get(String input) {
		ArrayList<Token> tokens = new ArrayList<Token>();
		for (int i = 0; i < input.length(); i = input.offsetByCodePoints(i, 1)) {
			String source = input.substring(i, input.offsetByCodePoints(i, 1));
			tokens.add(new Token(toLatin.transliterate(source).trim().toUpperCase()));
		}
		return tokens;
	}

	public static class Token {
		public final String target;

		Token(String target) {
			this.target = target;
		}
	}
}
