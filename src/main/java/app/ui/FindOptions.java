package app.ui;

import java.awt.Rectangle;

/**
 * Object that holds find options chosen by the user.
 */
public class FindOptions {
	/**
	 * Search and replace text default to an empty string, so isEmpty is true until text is set.
	 */
	String _text = "";
	
	String replaceText = "";

	boolean matchCase = false;

	boolean wholeWord = false;

	boolean wrapAround = false;
	
	boolean regex = false;

	boolean up = false;

	private boolean replace = false;

	String scope = "";

	boolean selectedOnly = false;

	boolean all = false;
	

	/**
	 * Positions use long values.
	 */
	long startPos = 0;

	long endPos = 0;
	
	private Rectangle _bounds = null;

	
	/**
	 * copies options from options parameter
	 *
	 * @param options source of option values
	 */
	public void copyFrom(FindOptions options) {
		this._text = options._text;
		this.replaceText = options.replaceText;
		this.matchCase = options.matchCase;
		this.wholeWord = options.wholeWord;
		this.wrapAround = options.wrapAround;
		this.regex = options.regex;
		this.up = options.up;
		this.replace = options.replace;
		this.scope = options.scope;
		this.selectedOnly = options.selectedOnly;
		this.all = options.all;
		this.startPos = options.startPos;
		this.endPos = options.endPos;
		
		this._bounds = (Rectangle)options._bounds.clone();
	}

	/**
	 * gets bounds of search window
	 * @return bounds of window
	 */
	public Rectangle getBounds() {
		return this._bounds;
	}
	
	/**
	 * sets bounds of search window
	 * @param r bounds
	 */
	public void setBounds(Rectangle r) {
		this._bounds = r;
	}
	
	/**
	 * indicates if search text is empty
	 * 
	 * @return true if there is no search text
	 */
	public boolean isEmpty() {
		return _text == null || _text.length() <= 0;
	}

	/**
	 * gets search text
	 * 
	 * @return search text
	 */
	public String getText() {
		return _text;
	}
	
	/**
	 * gets replace text
	 * 
	 * @return replace text
	 */
	public String getReplaceText() {
		return replaceText;
	}


	/**
	 * sets up search
	 * 
	 * @param b true if up is selected
	 */
	public void setUp(boolean b) {
		up = b;
	}

	/**
	 * gets up search indicator
	 * 
	 * @return true if up is selected
	 */
	public boolean isUp() {
		return up;
	}

	/**
	 * indicates if search is performed downward
	 * 
	 * @return true if search is performed down
	 */
	public boolean isDown() {
		return !up;
	}

	/**
	 * returns true if search should match case
	 * 
	 * @return boolean true if case indicator is set
	 */
	public boolean isMatchCase() {
		return matchCase;
	}
	
	/**
	 * sets that the search should match case
	 * 
	 * @param b true indicates that case indicator should be set
	 */
	public void setMatchCase(boolean b) {
		matchCase = b;
	}
	
	/**
	 * indicates if this is a replace options
	 *
	 * @return true if replace button was used, false otherwise
	 */
	public boolean isReplace() {
		return replace;
	}
	
	/**
	 * sets that this is a replace options
	 *
	 * @param b indicator value
	 */
	public void setReplace(boolean b) {
		replace = b;
	}
	
	public boolean isWholeWord() {
		return wholeWord;
	}

	public void setWholeWord(boolean b) {
		wholeWord = b;
	}

	public boolean isWrapAround() {
		return wrapAround;
	}

	public void setWrapAround(boolean b) {
		wrapAround = b;
	}

	public boolean isRegex() {
		return regex;
	}

	public void setRegex(boolean b) {
		regex = b;
	}
	
	public String getScope() {
		return scope;
	}

	public boolean isSelectedOnly() {
		return selectedOnly;
	}

	/**
	 * selectedOnly records that a find ran; it enables the dialog's replace buttons.
	 */
	public void setFindOnly(boolean b) {
		selectedOnly = b;
	}

	public boolean isAll() {
		return all;
	}
}
