package app.ui;

/**
 * A row and column position together with a few state flags.
 */
public class CursorPosition {

	public int rowIndex;
	public int colIndex;
	public boolean anchored = false;
	public boolean expanded  = false;
	public boolean hidden = false;
	
	public CursorPosition(int _rowIndex, int _colIndex) {
		rowIndex = _rowIndex;
		colIndex = _colIndex;
	}
	
	/**
	 * Only row and column are copied; the flags start false in the copy.
	 */
	public CursorPosition copy() {
		return new CursorPosition(rowIndex, colIndex);
	}
}
