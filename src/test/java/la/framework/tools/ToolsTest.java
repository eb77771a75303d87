/*
 * Checks how CheckIdCard validates 18-digit and 15-digit numbers and reads the holder's sex from
 * them. Also checks that RegexUtil.Validate requires the whole string to match and rejects null
 * input.
 */
package la.framework.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ID-card check and the regex matching the forms rest on. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

	@Test
	public void checkIdCardChecksTheCheckDigitDateAndSex() {
		CheckIdCard card = new CheckIdCard("11010519491231002X");
		assertTrue(card.validate());
		// The sample ending in X is expected to read as female, and the 15-digit sample as male.
		assertFalse(card.isMale());
		assertFalse(new CheckIdCard("110105194912310021").validate()); // wrong check digit
		assertFalse(new CheckIdCard("110105194913310028").validate()); // month 13
		assertFalse(new CheckIdCard("1101051949123100").validate()); // wrong length
		assertTrue(new CheckIdCard("110105491231001").validate()); // 15 digits
		assertTrue(new CheckIdCard("110105491231001").isMale());
		assertFalse(new CheckIdCard(null).validate());
	}

	@Test
	public void regexValidateMatchesTheWholeString() {
		String mobile = "^((13[0-9])|(14[5,7])|(15[0-9])|(17[6-8])|(18[0-9]))\\d{8}$";
		assertTrue(RegexUtil.Validate(mobile, "13812345678"));
		assertFalse(RegexUtil.Validate(mobile, "12812345678"));
		// Five digits fail \d{4}, so matching only part of the input is not enough.
		assertFalse(RegexUtil.Validate("\\d{4}", "12345"));
		assertFalse(RegexUtil.Validate("\\d*", null));
	}
}
