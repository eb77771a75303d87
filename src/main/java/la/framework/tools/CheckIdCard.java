/*
 * Validates an identity number after trimming it and making it upper case. The fifteen-digit form
 * only needs a real birth date. The eighteen-character form also needs a weighted checksum that
 * matches its last character.
 */
package la.framework.tools;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号校验(15位或18位, 18位含校验码)
 */
public class CheckIdCard {

	private static final int[] WEIGHT = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK_CODE = "10X98765432";

	private final String cardNumber;

	public CheckIdCard(String cardNumber) {
		this.cardNumber = cardNumber == null ? "" : cardNumber.trim().toUpperCase();
	}

	public boolean validate() {
		if (cardNumber.matches("\\d{15}")) {
			// The short form stores a two-digit year at positions 6 to 11, so 19 is put in front
			// before the date check.
			return isDate("19" + cardNumber.substring(6, 12));
		}
		// The pattern allows 17 digits followed by a digit or X. Because the constructor
		// upper-cases the input, a lower-case x also passes.
		if (!cardNumber.matches("\\d{17}[\\dX]") || !isDate(cardNumber.substring(6, 14))) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (cardNumber.charAt(i) - '0') * WEIGHT[i];
		}
		// Example: a weighted sum of 13 gives 13 % 11 = 2, so the last character must be
		// CHECK_CODE.charAt(2), which is 'X'.
		return CHECK_CODE.charAt(sum % 11) == cardNumber.charAt(17);
	}

	/**
	 * 顺序码末位奇数为男
	 */
	public boolean isMale() {
		// Reads the digit just before the check character: index 14 for 15 characters, 16
		// otherwise. The length test returns false for shorter input.
		int index = cardNumber.length() == 15 ? 14 : 16;
		return cardNumber.length() > index && (cardNumber.charAt(index) - '0') % 2 == 1;
	}

	private static boolean isDate(String yyyyMMdd) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		try {
			Date date = format.parse(yyyyMMdd);
			return !date.after(new Date());
		} catch (Exception e) {
			return false;
		}
	}
}
