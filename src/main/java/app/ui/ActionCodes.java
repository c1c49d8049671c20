/*
 * Holds fixed integer constants: four kind values, 1 to 4, and nine codes, 101 to 109, each equal
 * to the number in its name, so callers compare against names instead of bare literals.
 */
package app.ui;

/**
 * Numeric action codes.
 */
public class ActionCodes {

    public static final int KIND_1 = 1;

    public static final int KIND_2 = 2;

    public static final int KIND_3 = 3;

    public static final int KIND_4 = 4;

    public static final int CODE_101 = 101;

    public static final int CODE_102 = 102;
    
    public static final int CODE_103 = 103;

    public static final int CODE_104 = 104;

    public static final int CODE_105 = 105;

    public static final int CODE_106 = 106;

    public static final int CODE_107 = 107;

    public static final int CODE_108 = 108;

    public static final int CODE_109 = 109;

}
