package app.ui;

/**
 * Tracks the writing position and indentation settings for the formatter.
 * 
 */
public class IndentationWriter implements SqlNode {
	/**
	 * Its length caps the number of indent spaces that setIndentSpaces accepts.
	 */
	static String SPACES = "                    ";
	FormatOptions options;
	SqlFormatNode currentToken;

	/**
	 * Zero-based position of the next character written, advanced by updatePosition.
	 */
	int column;
	int row;
	String indent;

	/**
	 * Constructor.
	 * 
	 * @param settings The settings
	 */
	public IndentationWriter(FormatOptions settings) {
		options = settings;
		if (settings.isUseTabIdent()) {
			indent = "\t";
		} else {
			setIndentSpaces(settings.getIndentSpaces());
		}
	}

	/**
	 * Returns the currentToken.
	 * 
	 * @return SqlFormatNode
	 */
	public SqlFormatNode getCurrentToken() {
		return currentToken;
	}

	/**
	 * Sets the currentToken.
	 * 
	 * @param node The currentToken to set
	 */
	public void setCurrentToken(SqlFormatNode node) {
		currentToken = node;
	}

	/**
	 * Returns the indent string.
	 * 
	 * @return String
	 */
	public String getIndent() {
		return indent;
	}

	/**
	 * Indicate whether alignment should be performed on operators.
	 * 
	 * @return boolean
	 */
	public boolean isAlignmentOnOperator() {
		return options.isAlignmentOnOperator();
	}

	/**
	 * Returns whether current token is at line break.
	 * 
	 * @return boolean true If current token is line break
	 */
	public boolean isAtLineBreak() {
		return currentToken != null
				&& (currentToken.isNewlineAfter() || currentToken.getType() == 487 || (currentToken.getType() == 488 && currentToken.getText().endsWith("\n")));
	}

	/**
	 * Indicates whether input exceeds the maximum line length.
	 * 
	 * @param str
	 *            The string
	 * @return boolean
	 */
	public boolean exceedsLineLength(String str) {
		if (!options.isWrapLine()) {
			return false;
		}
		// A tab counts as a full tab size and a newline counts as nothing. With line length 80 and
		// column 70, a string of 11 plain characters exceeds the limit and one of 10 does not.
		int exceedsBy = 0;
		for (int i = 0, n = str.length(); i < n; i++) {
			switch (str.charAt(i)) {
			case '\t':
				exceedsBy += options.getTabSize();
				break;
			case '\n':
				break;
			default:
				exceedsBy++;
				break;
			}
		}
		return exceedsBy > options.getLineLength() - column;
	}

	/**
	 * Returns the current level of indentation. The size of each indent is getTabSize().
	 * 
	 * @return int
	 */
	public int getIndentLevel() {
		// Rounds up. With a size of 4, column 9 gives level 3 and column 8 gives level 2.
		int iSize = getTabSize();
		int level = column / iSize;
		if ((column % iSize) > 0) {
			level++;
		}
		return level;
	}

	/**
	 * Updates the current writing position given the string.
	 * 
	 * @param str
	 *            The string to process
	 */
	public void updatePosition(String str) {
		for (int i = 0, n = str.length(); i < n; i++) {
			switch (str.charAt(i)) {
			case '\t':
				// Moves to the next tab stop. With tab size 4, column 5 goes to 8 and column 8
				// goes to 12.
				column += options.getTabSize();
				column -= column % options.getTabSize();
				break;
			case '\n':
				row++;
				column = 0;
				break;
			default:
				column++;
				break;
			}
		}
	}

	/**
	 * Return the indentation string to be used. Returns a single space if spaces are being used for indentation.
	 * 
	 * @return String
	 */
	public String getIndentString() {
		return options.isUseTabIdent() ? "\t" : " ";
	}

	/**
	 * Indicates whether input fits within the given length from the current position.
	 * 
	 * @param runLength
	 *            The length of the run
	 * @return boolean
	 */
	public boolean fitsWithin(int runLength) {
		// True only while column is strictly below runLength.
		return runLength - column > 0;
	}

	/**
	 * Sets the number of spaces used between indents.
	 * 
	 * @param spacesParam
	 *            the spaces.
	 */
	void setIndentSpaces(int spacesParam) {
		if (spacesParam <= 0 || spacesParam > SPACES.length()) {
			throw new IllegalArgumentException();
		}
		indent = SPACES.substring(0, spacesParam);
	}

	/**
	 * Returns the tab size to be used.
	 * 
	 * @return int
	 */
	int getTabSize() {
		return options.isUseTabIdent() ? options.getTabSize() : options.getIndentSpaces();
	}
}
