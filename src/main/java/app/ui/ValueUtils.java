/*
 * Two static helpers: one shows a null string as "(null)", and the other wraps a non-null object
 * in a new one-element list, returning null for null input.
 */
package app.ui;

import java.util.ArrayList;

public class ValueUtils {

    /**
     * Return the text or "(null)" if the text is null.
     */
    public static String nullToText(String string) {
        return (string == null) ? "(null)" : string;
    }

	/**
	 * Returns a list holding only the given object, or null if the object is null.
	 */
	public static ArrayList<Object> wrapInList(Object object) {
	    ArrayList<Object> pair = null;
	    if (object != null) {
	      pair = new ArrayList<Object>();
	      pair.add(object);
	    }
	    return pair;
	}

}
