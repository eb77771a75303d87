package com.zenlelin.library.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules jobs read the session and list fields through. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceTest {

	@Test
	public void customerIdReadsBackAsLongHoweverStored() {
		Preference.getInstance().putLong("customerId", 9007199254740993L);
		assertEquals(9007199254740993L, Preference.getInstance().getLong("customerId"));
		Preference.getInstance().putString("customerId", "42");
		assertEquals(42L, Preference.getInstance().getLong("customerId"));
		assertEquals(0L, Preference.getInstance().getLong("missing"));
		assertEquals("", Preference.getInstance().getString("missing"));
		Preference.getInstance().clearData();
		assertEquals(0L, Preference.getInstance().getLong("customerId"));
	}

	@Test
	public void stringUtilEmptinessAndNumbers() {
		assertTrue(StringUtil.isEmpty(null));
		assertTrue(StringUtil.isEmpty(" "));
		assertTrue(StringUtil.isEmpty("null"));
		assertFalse(StringUtil.isEmpty("0"));
		assertEquals(0L, StringUtil.toLong(""));
		assertEquals(12L, StringUtil.toLong("12"));
		assertEquals(3, StringUtil.toInt("3.0"));
		assertEquals("", StringUtil.toString(null));
		assertEquals("138123*****", StringUtil.parseToLastUnknown("13812345678", 5));
	}
}
