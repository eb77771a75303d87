/*
 * Reads a UTF-8 stream line by line into a list of trimmed lines, skipping blank ones.
 */
package com.beltano.linan.logic.find.insure;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 读取敏感词文件：每行一个词
 */
public class TxtReader {

	public static ArrayList<String> getString(InputStream inputStream) {
		ArrayList<String> list = new ArrayList<String>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
			for (String line; (line = reader.readLine()) != null;) {
				// Whitespace-only lines are dropped; for example, the input "  abc \n\n" yields
				// the single entry "abc".
				if (line.trim().length() > 0) {
					list.add(line.trim());
				}
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}
}
