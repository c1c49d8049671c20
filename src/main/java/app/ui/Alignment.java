/*
 * Layout codes where TOP and LEFT share 0 and RIGHT and BOTTOM share 3, so one value serves either
 * axis; the negative size constants are sentinels that no real size takes.
 */
package app.ui;

public interface Alignment {
    public static final int TOP = 0;
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int FULL = 2;
    public static final int RIGHT = 3;
    public static final int BOTTOM = 3;
    public static final int LEADING = 4;
    public static final int TRAILING = 5;
    public static final double AUTO_SIZE = -1.0;
    public static final double PREFERRED_SIZE = -2.0;
    public static final double MINIMUM_SIZE = -3.0;
}
