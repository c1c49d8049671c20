/*
 * Shared integer limits and the ten decimal digit strings "0" to "9", kept as public static
 * constants.
 */
package app.ui;

public class Constants {
	public static final int LIMIT_A = 14;
	public static final int LIMIT_B = 4446;
	public static final String DIGIT_0 = "0";
	public static final String DIGIT_1 = "1";
	public static final String DIGIT_2 = "2";
	public static final String DIGIT_3 = "3";
	public static final String DIGIT_4 = "4";
	public static final String DIGIT_5 = "5";
	public static final String DIGIT_6 = "6";
	public static final String DIGIT_7 = "7";
	public static final String DIGIT_8 = "8";
	public static final String DIGIT_9 = "9";
}
