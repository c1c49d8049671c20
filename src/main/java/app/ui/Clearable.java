package app.ui;

/*
 *
 * Object that can be cleared.
 */

public interface Clearable {	
	/**
	 * Resets the object's content. What gets cleared is up to each implementation.
	 */
	void clear();
}
