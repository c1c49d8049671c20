/*
 * Public int constants for outcome codes: NO_ERROR is zero, UNKNOWN_ERROR is negative one, and the
 * numbered codes run from 1 to 11, each equal to its suffix.
 */
package app.ui;

public class ErrorCodes {
    public static final int UNKNOWN_ERROR = -1;
    public static final int NO_ERROR = 0;
    public static final int ERROR_CODE_1 = 1;
    public static final int ERROR_CODE_2= 2;
    public static final int ERROR_CODE_3 = 3;
    public static final int ERROR_CODE_4 = 4;
    public static final int ERROR_CODE_5 = 5;
    public static final int ERROR_CODE_6 = 6;
    public static final int ERROR_CODE_7 = 7;
    public static final int ERROR_CODE_8 = 8;
    public static final int ERROR_CODE_9 = 9;
    public static final int ERROR_CODE_10 = 10;
    public static final int ERROR_CODE_11 = 11;

}
