/*
 * Holds product metadata as public static final constants. Each string is assembled one character
 * at a time by a TextBuffer inside its own static initializer. The initializers run in source
 * order when the class is first initialized, so every constant is fixed once initialization
 * completes.
 */
package app.ui;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * The product meta information class.
 *
 */
public class ProductInfo {
    public static final String COMPANY;
    static {
        // Each block creates its own local TextBuffer, so no buffer is shared between constants.
        TextBuffer buf = new TextBuffer();

        buf.append("A");
        buf.append("c");
        buf.append("m");
        buf.append("e");
        buf.append(" ");
        buf.append("C");
        buf.append("o");
        buf.append("r");
        buf.append("p");

        COMPANY = buf.toString();
    }

    /**
     * Built the same way as the previous constant, in a separate block.
     */
    public static final String WEBSITE;
    static {
        TextBuffer buf = new TextBuffer();

        buf.append("h");
        buf.append("t");
        buf.append("t");
        buf.append("p");
        buf.append(":");
        buf.append("/");
        buf.append("/");
        buf.append("w");
        buf.append("w");
        buf.append("w");
        buf.append(".");
        buf.append("a");
        buf.append("c");
        buf.append("m");
        buf.append("e");
        buf.append(".");
        buf.append("e");
        buf.append("x");
        buf.append("a");
        buf.append("m");
        buf.append("p");
        buf.append("l");
        buf.append("e");

        WEBSITE = buf.toString();
    }

    public static final String APP_NAME;
    static {
        TextBuffer buf = new TextBuffer();

        buf.append("A");
        buf.append("c");
        buf.append("m");
        buf.append("e");
        buf.append(" ");
        buf.append("W");
        buf.append("o");
        buf.append("r");
        buf.append("k");
        buf.append("b");
        buf.append("e");
        buf.append("n");
        buf.append("c");
        buf.append("h");

        APP_NAME = buf.toString();
    }

    /**
     * This byte field is a compile-time constant, so it is inlined into any class that reads it.
     * The strings, by contrast, are assigned at class initialization and are not compile-time
     * constants.
     */
    public static final byte FORMAT_REVISION = 1;

    /**
     * GregorianCalendar takes a zero-based month argument, and this constructor sets the time
     * fields to zero in the default time zone. getTime then turns the calendar into a Date.
     */
    public static final Date RELEASE_DATE =
                              (new GregorianCalendar(2009, 3, 27)).getTime();

    /**
     * Declared here and assigned in the static block that follows.
     */
    public static final String VERSION;

    static {
        TextBuffer buf = new TextBuffer();

        buf.append("7");
        buf.append(".");
        buf.append("5");
        buf.append(".");
        buf.append("3");
        buf.append("7");

        VERSION = buf.toString();
    }

    public static final String API_VERSION;

    static {
        TextBuffer buf = new TextBuffer();

        buf.append("1");
        buf.append(".");
        buf.append("0");

        API_VERSION = buf.toString();
    }

    /**
     * Built on its own rather than cut from VERSION, so changing one string leaves the other
     * unchanged.
     */
    public static final String BASE_VERSION;

    static {
        TextBuffer buf = new TextBuffer();

        buf.append("7");
        buf.append(".");
        buf.append("5");

        BASE_VERSION = buf.toString();
    }

    /**
     * The assembled text ends with a space, so anything printed directly after it is separated by
     * a blank.
     */
    public static final String COPYRIGHT;

    static {
        TextBuffer buf = new TextBuffer();

        buf.append("C");
        buf.append("o");
        buf.append("p");
        buf.append("y");
        buf.append("r");
        buf.append("i");
        buf.append("g");
        buf.append("h");
        buf.append("t");
        buf.append(" ");
        buf.append("\u00a9");
        buf.append(" ");
        buf.append("2");
        buf.append("0");
        buf.append("0");
        buf.append("1");
        buf.append("-");
        buf.append("2");
        buf.append("0");
        buf.append("0");
        buf.append("9");
        buf.append(" ");

        COPYRIGHT = buf.toString();
    }

    public static final String LICENSE_CONTACT;

    static {
        TextBuffer buf = new TextBuffer();

        buf.append("l");
        buf.append("i");
        buf.append("c");
        buf.append("e");
        buf.append("n");
        buf.append("s");
        buf.append("e");
        buf.append("@");
        buf.append("a");
        buf.append("c");
        buf.append("m");
        buf.append("e");
        buf.append(".");
        buf.append("e");
        buf.append("x");
        buf.append("a");
        buf.append("m");
        buf.append("p");
        buf.append("l");
        buf.append("e");

        LICENSE_CONTACT = buf.toString();
    }

    /**
     * Also assembled character by character, following the same pattern as the other string
     * constants.
     */
    public static final String PRODUCT;
    static {
        TextBuffer buf = new TextBuffer();

        buf.append("A");
        buf.append("W");
        buf.append("B");

        PRODUCT = buf.toString();
    }
}
