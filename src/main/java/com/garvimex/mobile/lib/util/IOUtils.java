/*
 * Closes a non-null Closeable and ignores any Throwable that close throws.
 */
package com.garvimex.mobile.lib.util;

import java.io.Closeable;

public class IOUtils {

	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Throwable e) {
			}
		}
	}
}
