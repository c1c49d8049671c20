/*
 * Finds the tables and aliases named in a SQL statement and works out a token state from where a
 * cursor offset falls in it. setPart is the entry point. It skips leading whitespace, identifies
 * the statement by its leading keyword, and hands the rest to a per-statement scanner that moves
 * character by character through numbered clause states and cuts out the text naming the tables.
 * That text goes to extractTables, which reads either a comma list or a chain of join clauses.
 * Those fill the table list and the uppercase alias map that getParts, resolvePart and quotePart
 * read. While scanning, updateState compares the cursor with the scan position and sets the value
 * getDepth reports.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads the table names and their aliases from a SQL statement and records
 * which part of the statement the given cursor offset lies in.
 */
public final class SqlTableParser extends NameParser {
	/**
	 * Used as a set: each key maps to itself, and isDelimiter only tests whether a one-character
	 * string is a key. It holds comma, semicolon, space, CR, LF, tab and both quote characters.
	 */
	private static final HashMap<String, String> DELIMITERS = new HashMap<>();
	/**
	 * Codes stored in statementType by setPart. The value 0, which is none of these, marks text
	 * whose leading keyword was not recognised or was too short to test.
	 */
	private static final int STATEMENT_SELECT = 1;
	private static final int STATEMENT_INSERT = 2;
	private static final int STATEMENT_UPDATE = 3;
	private static final int STATEMENT_DELETE = 4;
	private static final int STATEMENT_MERGE = 5;
	private static final int STATEMENT_TRUNCATE = 6;
	private static final int STATEMENT_USE = 7;
	private static final int STATEMENT_SHOW = 8;
	private static final int STATEMENT_REPLACE = 9;
	private static final int STATEMENT_CREATE = 10;
	private static final int STATEMENT_DROP = 11;
	private static final int STATEMENT_ALTER = 12;
	private static final int STATEMENT_RENAME = 13;
	private static final int STATEMENT_GRANT = 14;
	private static final int STATEMENT_REVOKE = 15;
	private static final int STATEMENT_OTHER = 16;
	private static final String SELECT = "SELECT";
	private static final String INSERT = "INSERT";
	private static final String UPDATE = "UPDATE";
	private static final String DELETE = "DELETE";
	private static final String MERGE = "MERGE";
	private static final String TRUNCATE = "TRUNCATE";
	private static final String USE = "USE";
	private static final String SHOW_KEYWORD = "SHOW";
	private static final String REPLACE = "REPLACE";
	private static final String CREATE = "CREATE";
	private static final String DROP = "DROP";
	private static final String ALTER_KEYWORD = "ALTER";
	private static final String RENAME_KEYWORD = "RENAME";
	private static final String GRANT_KEYWORD = "GRANT";
	private static final String REVOKE_KEYWORD = "REVOKE";
	private static final String FROM = "FROM";
	private static final String INTO = "INTO";
	private static final String SET = "SET";
	private static final String ON = "ON";
	private static final String WHERE = "WHERE";
	private static final String ORDER_BY_KEYWORD = "ORDER BY";
	private static final String GROUPBY = "GROUP BY";
	private static final String VALUES_KEYWORD = "VALUES";
	private static final String ON_WITH_SPACE = " ON";
	private static final String AS_KEYWORD = "AS";
	private static final String JOIN = "JOIN";
	private static final String INNER_KEYWORD = "INNER";
	private static final String LEFT = "LEFT";
	private static final String RIGHT = "RIGHT";
	private static final String FULL = "FULL";
	private static final String CROSS_KEYWORD = "CROSS";
	private static final String STRAIGHT_KEYWORD = "STRAIGHT";
	private static final String NATURAL_KEYWORD = "NATURAL";
	/**
	 * Maps an uppercased alias to the table name as it was written, so alias lookups in
	 * resolvePart ignore case.
	 */
	private final HashMap<String, String> aliasToTable = new HashMap<>();
	/**
	 * Table names in the order the extract methods meet them; getParts returns this list itself.
	 */
	private final ArrayList<String> _tables = new ArrayList<>();
	private final ArrayList<String> joinTables = new ArrayList<>();
	/**
	 * sql and sqlText are set to the same text. The parse loops read the appended characters from
	 * sqlText and take keyword substrings from sql.
	 */
	private String sql;
	private String sqlText;
	/**
	 * Index in sql of the next character to scan. The keyword match and each parse loop advance
	 * it, and updateState compares it with cursorLimit.
	 */
	private int position = 0;
	/**
	 * Leading keyword code: one of the STATEMENT_ values, or 0.
	 */
	private int statementType;
	/**
	 * Value reported by getDepth. It starts at 1 and only updateState changes it.
	 */
	private int tokenState = 1;
	/**
	 * Cursor offset passed to setPart; updateState measures it against position.
	 */
	private int cursorLimit = 0;

	static {
		DELIMITERS.put(",", ",");
		DELIMITERS.put(";", ";");
		DELIMITERS.put(" ", " ");
		DELIMITERS.put("\r", "\r");
		DELIMITERS.put("\n", "\n");
		DELIMITERS.put("\t", "\t");
		DELIMITERS.put("\"", "\"");
		DELIMITERS.put("'", "'");
	}

	/**
	 * Wraps the character in a one-character string so it can be looked up in DELIMITERS.
	 */
	private boolean isDelimiter(char ch) {
		char[] chars = { ch };
		String key = new String(chars);
		String value = DELIMITERS.get(key);
		if (value == null)
			return false;
		return true;
	}

	/**
	 * Returns the statement code rather than a count, so it is 0 until setPart recognises a
	 * keyword.
	 */
	@Override
	public int getPartCount() {
		return this.statementType;
	}

	@Override
	public int getDepth() {
		return this.tokenState;
	}

	@Override
	public ArrayList getParts() {
		return this._tables;
	}

	/**
	 * Single-element array holding the statement code, the same value getPartCount returns.
	 */
	@Override
	public int[] getPositions() {
		int[] positions = { this.statementType };
		return positions;
	}

	/**
	 * Aliases are stored uppercased, so 'x' and 'X' both resolve to the table of alias X. A name
	 * that is not a known alias comes back unchanged, so a plain table name passes through.
	 */
	@Override
	public String resolvePart(String name) {
		String table = this.aliasToTable.get(name.toUpperCase());
		if (table == null)
			return name;
		return table;
	}

	/**
	 * Reverse lookup from table to alias, ignoring case on the table name. When several aliases
	 * point at one table, the one seen last in HashMap iteration order wins. With no match, the
	 * name is returned as given.
	 */
	@Override
	public String quotePart(String name) {
		String result = name;
		for (String alias : this.aliasToTable.keySet()) {
			String table = this.aliasToTable.get(alias);
			if (table.equalsIgnoreCase(name))
				result = alias;
		}
		return result;
	}

	@Override
	public boolean isQuoted() {
		return false;
	}

	@Override
	public String getFunctionName() {
		return null;
	}

	@Override
	public int getIndex() {
		return -1;
	}

	/**
	 * Tests the leading keyword in length order: 3, then 4, 5, 6, 7 and 8 characters. It stops
	 * with code 0 once too few characters remain for the next test, so "DEL" fails before the
	 * 4-character test, while "  DROP" passes because 4 characters remain after the whitespace.
	 * Only the leading characters are compared, so text such as "USERS" is taken as USE. A match
	 * moves position past the keyword, sets the token state from the statement, and runs that
	 * statement's parse method.
	 */
	@Override
	public void setPart(String text, int cursor) {
		this.cursorLimit = cursor;
		// A null text sets the statement code to 0 and leaves every other field as it was.
		if (text == null) {
			this.statementType = 0;
			return;
		}
		this.sqlText = text;
		this.sql = text;
		// Moves position to the first visible character so the keyword substrings start there.
		skipWhitespace();
		String keyword = "";
		if (this.sql.length() - this.position < 3) {
			this.statementType = 0;
			return;
		}
		keyword = this.sql.substring(this.position, this.position + 3);
		keyword = keyword.toUpperCase();
		if (keyword.startsWith("USE")) {
			this.statementType = STATEMENT_USE;
			this.position += 3;
			updateState(true, 0);
			parseUse();
			return;
		}
		if (this.sql.length() - this.position < 4) {
			this.statementType = 0;
			return;
		}
		keyword = this.sql.substring(this.position, this.position + 4);
		keyword = keyword.toUpperCase();
		if (keyword.startsWith("DROP")) {
			this.statementType = STATEMENT_DROP;
			this.position += 4;
			updateState(true, 0);
			parseDrop();
			return;
		}
		if (keyword.startsWith("SHOW")) {
			this.statementType = STATEMENT_SHOW;
			this.position += 4;
			updateState(true, 0);
			parseShow();
			return;
		}
		if (this.sql.length() - this.position < 5) {
			this.statementType = 0;
			return;
		}
		keyword = this.sql.substring(this.position, this.position + 5);
		keyword = keyword.toUpperCase();
		if (keyword.startsWith("ALTER")) {
			this.statementType = STATEMENT_ALTER;
			this.position += 5;
			updateState(true, 0);
			parseAlter();
			return;
		}
		if (keyword.startsWith("GRANT")) {
			this.statementType = STATEMENT_GRANT;
			this.position += 5;
			updateState(true, 0);
			parseGrant();
			return;
		}
		if (keyword.startsWith("MERGE")) {
			this.statementType = STATEMENT_MERGE;
			this.position += 5;
			updateState(true, 0);
			parseMerge();
			return;
		}
		if (this.sql.length() - this.position < 6) {
			this.statementType = 0;
			return;
		}
		keyword = this.sql.substring(this.position, this.position + 6);
		keyword = keyword.toUpperCase();
		if (keyword.startsWith("SELECT")) {
			this.statementType = STATEMENT_SELECT;
			this.position += 6;
			updateState(true, 0);
			parseSelect();
			return;
		}
		if (keyword.startsWith("RENAME")) {
			this.statementType = STATEMENT_RENAME;
			this.position += 6;
			updateState(true, 0);
			parseRename();
			return;
		}
		if (keyword.startsWith("REVOKE")) {
			this.statementType = STATEMENT_REVOKE;
			this.position += 6;
			updateState(true, 0);
			parseRevoke();
			return;
		}
		if (keyword.startsWith("CREATE")) {
			this.statementType = STATEMENT_CREATE;
			this.position += 6;
			updateState(true, 0);
			parseCreate();
			return;
		}
		if (keyword.startsWith("INSERT")) {
			this.statementType = STATEMENT_INSERT;
			this.position += 6;
			updateState(true, 0);
			parseInsert();
			return;
		}
		if (keyword.startsWith("UPDATE")) {
			this.statementType = STATEMENT_UPDATE;
			this.position += 6;
			updateState(true, 0);
			parseUpdate();
			return;
		}
		if (keyword.startsWith("DELETE")) {
			this.statementType = STATEMENT_DELETE;
			this.position += 6;
			updateState(true, 0);
			parseDelete();
			return;
		}
		if (this.sql.length() - this.position < 7) {
			this.statementType = 0;
			return;
		}
		keyword = this.sql.substring(this.position, this.position + 7);
		keyword = keyword.toUpperCase();
		if (keyword.startsWith("REPLACE")) {
			this.statementType = STATEMENT_REPLACE;
			this.position += 7;
			updateState(true, 0);
			parseReplace();
			return;
		}
		if (this.sql.length() - this.position < 8) {
			this.statementType = 0;
			return;
		}
		keyword = this.sql.substring(this.position, this.position + 8);
		keyword = keyword.toUpperCase();
		if (keyword.startsWith("TRUNCATE")) {
			this.statementType = STATEMENT_TRUNCATE;
			this.position += 8;
			updateState(true, 0);
			parseTruncate();
			return;
		}
		// No known keyword was found, so the code is 0; with the cursor before position, the token
		// state becomes 1.
		this.statementType = 0;
		updateState(true, 0);
	}

	/**
	 * Advances position over spaces, tabs, CR and LF, and stops at the first other character or at
	 * the end of sql.
	 */
	private void skipWhitespace() {
		int i = 0;
		do {
			if (this.position >= this.sql.length())
				break;
			char c = this.sql.charAt(this.position);
			switch (c) {
			case ' ':
			case '\t':
			case '\n':
			case '\r':
				this.position++;
				break;
			default:
				i = 1;
			}
		} while (i == 0);
	}

	/**
	 * Sets the token state from the statement type, or from the parse state
	 * when the cursor lies one or two characters past the current position.
	 */
	private void updateState(boolean fromStatement, int state) {
		// Statement mode applies only while the cursor lies before position, that is inside or
		// before the keyword just matched. Code 0 gives 1, and each recognised keyword listed
		// gives 4.
		if (fromStatement) {
			if (this.cursorLimit < this.position)
				switch (this.statementType) {
				case 0:
					this.tokenState = 1;
					break;
				case STATEMENT_SELECT:
					this.tokenState = 4;
					break;
				case STATEMENT_INSERT:
					this.tokenState = 4;
					break;
				case STATEMENT_UPDATE:
					this.tokenState = 4;
					break;
				case STATEMENT_DELETE:
					this.tokenState = 4;
					break;
				case STATEMENT_MERGE:
					this.tokenState = 4;
					break;
				case STATEMENT_TRUNCATE:
					this.tokenState = 4;
					break;
				case STATEMENT_USE:
					this.tokenState = 4;
					break;
				case STATEMENT_SHOW:
					this.tokenState = 4;
					break;
				case STATEMENT_REPLACE:
					this.tokenState = 4;
					break;
				case STATEMENT_CREATE:
					this.tokenState = 4;
					break;
				case STATEMENT_DROP:
					this.tokenState = 4;
					break;
				case STATEMENT_ALTER:
					this.tokenState = 4;
					break;
				case STATEMENT_RENAME:
					this.tokenState = 4;
					break;
				case STATEMENT_GRANT:
					this.tokenState = 4;
					break;
				case STATEMENT_REVOKE:
					this.tokenState = 4;
					break;
				// STATEMENT_OTHER has no mapping and leaves tokenState unchanged.
				case STATEMENT_OTHER:
				}
		} else if ((this.cursorLimit == this.position + 2) || (this.cursorLimit == this.position + 1))
			switch (state) {
			// Parse mode fires only when the cursor is one or two characters past position; with
			// cursorLimit 10, that is position 8 or 9. SELECT's select list (1) gives 1, its table
			// section (2) gives 4, and its states after WHERE, ON, ORDER BY or GROUP BY (3 to 5)
			// give 2.
			case 1:
				this.tokenState = 1;
				break;
			case 2:
				this.tokenState = 4;
				break;
			case 3:
				this.tokenState = 2;
				break;
			case 4:
				this.tokenState = 2;
				break;
			case 5:
				this.tokenState = 2;
				break;
			// INSERT: before INTO and the table name (6, 7) give 4, the column list and the gap up
			// to VALUES (8, 9) give 1, and the values (10) give 3.
			case 6:
				this.tokenState = 4;
				break;
			case 7:
				this.tokenState = 4;
				break;
			case 8:
				this.tokenState = 1;
				break;
			case 9:
				this.tokenState = 1;
				break;
			case 10:
				this.tokenState = 3;
				break;
			// UPDATE: the table (11) gives 4, the SET list (12) gives 3, and after WHERE (13)
			// gives 1. DELETE: up to and after FROM (14, 15) give 4, and after WHERE (16) gives 2.
			case 11:
				this.tokenState = 4;
				break;
			case 12:
				this.tokenState = 3;
				break;
			case 13:
				this.tokenState = 1;
				break;
			case 14:
				this.tokenState = 4;
				break;
			case 15:
				this.tokenState = 4;
				break;
			case 16:
				this.tokenState = 2;
				break;
			}
	}

	/**
	 * Clause states: 1 is the select list up to a FROM preceded by a delimiter; 2 is the table
	 * section up to WHERE, ON, GROUP BY or ORDER BY; 3 to 5 are the clause after that. Only the
	 * table section goes to extractTables, and with no FROM an empty string is passed.
	 */
	private void parseSelect() {
		StringBuilder builder = new StringBuilder();
		String tables = "";
		int state = 1;
		updateState(false, state);
		// count covers every remaining character. Position steps back one because the loop
		// advances it before reading, so the first read is the character right after the keyword.
		int count = this.sql.length() - this.position;
		this.position -= 1;
		for (int k = 0; k < count; k++) {
			this.position += 1;
			// The token state is updated before and after each character, so a clause change made
			// on this character is seen at the same position.
			updateState(false, state);
			char c = this.sqlText.charAt(this.position);
			// Line breaks become spaces in the builder, so the " ON" test and the trimmed table
			// text see plain spaces.
			if ((c == '\r') || (c == '\n'))
				c = ' ';
			String text;
			switch (state) {
			case 1:
				builder.append(c);
				switch (c) {
				case 'M':
				case 'm':
					// The k guard makes sure four characters have been read before FROM is tested,
					// and the delimiter test looks one character further back. Example: for
					// "SELECT * FROM t", M is read at position 12, sql 9..12 is FROM and position
					// 8 is a space, so state 2 starts with an empty builder.
					if (k <= 2)
						break;
					text = this.sql.substring(this.position - 3, this.position + 1);
					if (!(text.toUpperCase().endsWith("FROM")))
						break;
					if (isDelimiter(this.sql.charAt(this.position - 4))) {
						text = builder.toString();
						text.substring(0, text.length() - 5);
						builder = new StringBuilder();
						state = 2;
					}
					break;
				}
				break;
			case 2:
				builder.append(c);
				switch (c) {
				case 'E':
				case 'e':
					if (k <= 3)
						break;
					text = this.sql.substring(this.position - 4, this.position + 1);
					if (!(text.toUpperCase().endsWith("WHERE")))
						break;
					// The character before WHERE must be a delimiter. The builder then ends with
					// that delimiter and WHERE, so six characters are cut: " a x WHERE" leaves "a
					// x".
					if (isDelimiter(this.sql.charAt(this.position - 5))) {
						text = builder.toString();
						tables = text.substring(0, text.length() - 6);
						tables = tables.trim();
						builder = new StringBuilder();
						state = 3;
					}
					break;
				case 'N':
				case 'n':
					// ON counts only when a space follows it in sql and a space precedes it in the
					// builder, which rules out words ending in "on" and an ON that is the very
					// last character. Two characters are cut, so " a JOIN b ON" gives "a JOIN b",
					// and the join condition never reaches extractTables.
					if (k <= 0)
						break;
					if (this.position + 1 >= this.sql.length())
						break;
					if (this.sql.charAt(this.position + 1) != ' ')
						break;
					text = builder.toString().toUpperCase();
					if (!(text.endsWith(" ON")))
						break;
					text = builder.toString();
					tables = text.substring(0, text.length() - 2);
					tables = tables.trim();
					builder = new StringBuilder();
					state = 3;
					break;
				case 'Y':
				case 'y':
					// ORDER BY and GROUP BY are both eight characters, so eight are cut from the
					// builder: " t GROUP BY" leaves " t ", which trims to "t". No delimiter test
					// is made before these keywords.
					if (k <= 6)
						break;
					text = this.sql.substring(this.position - 7, this.position + 1);
					text = text.toUpperCase();
					if (text.endsWith("GROUP BY")) {
						text = builder.toString();
						tables = text.substring(0, text.length() - 8);
						tables = tables.trim();
						builder = new StringBuilder();
						state = 5;
					} else if (text.endsWith("ORDER BY")) {
						text = builder.toString();
						tables = text.substring(0, text.length() - 8);
						tables = tables.trim();
						builder = new StringBuilder();
						state = 4;
					}
					break;
				}
				break;
			case 3:
				builder.append(c);
				break;
			case 4:
				builder.append(c);
				break;
			case 5:
				builder.append(c);
			}
			updateState(false, state);
		}
		// Ending in the table section makes everything after FROM the table text. Ending in state
		// 1 leaves tables empty.
		if (state == 1)
			builder.toString().trim();
		else if (state == 2)
			tables = builder.toString().trim();
		extractTables(tables);
	}

	/**
	 * Clause states: 6 runs up to INTO, 7 is the table name up to '(', 8 is the column list up to
	 * ')', 9 runs up to VALUES, and 10 is the values. Only the state 7 name goes to extractTables.
	 * If no '(' follows, the whole remainder after INTO is used.
	 */
	private void parseInsert() {
		StringBuilder builder = new StringBuilder();
		String table = "";
		int quote = 0;
		int state = 6;
		updateState(false, state);
		int count = this.sql.length() - this.position;
		this.position -= 1;
		for (int k = 0; k < count; k++) {
			this.position += 1;
			updateState(false, state);
			char c = this.sqlText.charAt(this.position);
			if ((c == '\r') || (c == '\n'))
				c = ' ';
			String text;
			switch (state) {
			case 6:
				builder.append(c);
				switch (c) {
				case 'O':
				case 'o':
					if (k <= 2)
						break;
					text = this.sql.substring(this.position - 3, this.position + 1);
					// INTO is matched by these four characters alone, with no delimiter test on
					// either side.
					if (!(text.toUpperCase().endsWith("INTO")))
						break;
					builder = new StringBuilder();
					state = 7;
					break;
				}
				break;
			case 7:
				builder.append(c);
				switch (c) {
				// The table name is the builder minus the '(' just appended, trimmed: " t (" gives
				// "t".
				case '(':
					if (k <= 2)
						break;
					text = builder.toString();
					table = text.substring(0, text.length() - 1);
					table = table.trim();
					builder = new StringBuilder();
					state = 8;
					updateState(false, state);
					break;
				}
				break;
			case 8:
				builder.append(c);
				switch (c) {
				case ')':
					if (k <= 2)
						break;
					text = builder.toString();
					text.substring(0, text.length() - 1);
					builder = new StringBuilder();
					state = 9;
					break;
				}
				break;
			case 9:
				builder.append(c);
				switch (c) {
				case 'S':
				case 's':
					if (k <= 4)
						break;
					text = this.sql.substring(this.position - 5, this.position + 1);
					if (!(text.toUpperCase().endsWith("VALUES")))
						break;
					builder = new StringBuilder();
					state = 10;
					break;
				}
				break;
			case 10:
				// parentheses are kept only inside quoted literals
				switch (c) {
				// A single quote toggles the quote flag and is itself left out of the builder.
				case '\'':
					if (quote == 1)
						quote = 0;
					else
						quote = 1;
					break;
				case '(':
				case ')':
					if (quote == 1)
						builder.append(c);
					break;
				default:
					builder.append(c);
				}
				break;
			}
			updateState(false, state);
		}
		updateState(false, state);
		if (state == 7)
			table = builder.toString().trim();
		else if (state == 8)
			builder.toString().trim();
		extractTables(table);
	}

	/**
	 * States: 11 is the table up to SET, 12 is the assignments up to WHERE, and 13 is the
	 * condition. The state 11 text, or the whole remainder if SET never appears, goes to
	 * extractTables.
	 */
	private void parseUpdate() {
		StringBuilder builder = new StringBuilder();
		String table = "";
		int quote = 0;
		int state = 11;
		updateState(false, state);
		int count = this.sql.length() - this.position;
		this.position -= 1;
		for (int k = 0; k < count; k++) {
			this.position += 1;
			updateState(false, state);
			char c = this.sqlText.charAt(this.position);
			if ((c == '\r') || (c == '\n'))
				c = ' ';
			String text;
			switch (state) {
			case 11:
				builder.append(c);
				switch (c) {
				case 'T':
				case 't':
					if (k <= 1)
						break;
					text = this.sql.substring(this.position - 2, this.position + 1);
					if (!(text.toUpperCase().endsWith("SET")))
						break;
					// SET must follow a delimiter, which rules out words such as "offset". Four
					// characters are cut, the delimiter and SET: for "UPDATE t SET a=1", " t SET"
					// leaves "t".
					if (!isDelimiter(this.sql.charAt(this.position - 3)))
						break;
					text = builder.toString();
					table = text.substring(0, text.length() - 4);
					table = table.trim();
					builder = new StringBuilder();
					state = 12;
					break;
				}
				break;
			case 12:
				// parentheses are kept only inside quoted literals
				switch (c) {
				case '\'':
					if (quote == 1)
						quote = 0;
					else
						quote = 1;
					break;
				case '(':
				case ')':
					if (quote == 1)
						builder.append(c);
					break;
				default:
					builder.append(c);
				}
				// The WHERE test reads the raw text in sql and runs whatever the quote flag holds.
				switch (c) {
				case 'E':
				case 'e':
					if (k <= 3)
						break;
					text = this.sql.substring(this.position - 4, this.position + 1);
					if (!(text.toUpperCase().endsWith("WHERE")))
						break;
					builder = new StringBuilder();
					state = 13;
					break;
				}
				break;
			case 13:
				builder.append(c);
				break;
			}
			updateState(false, state);
		}
		if (state == 11)
			table = builder.toString().trim();
		else if (state == 12)
			builder.toString().trim();
		extractTables(table);
	}

	/**
	 * States: 14 runs up to FROM, 15 is the table text up to WHERE, and 16 is the condition. FROM
	 * and WHERE are matched here without a delimiter test.
	 */
	private void parseDelete() {
		StringBuilder builder = new StringBuilder();
		String table = "";
		int state = 14;
		updateState(false, state);
		int count = this.sql.length() - this.position;
		this.position -= 1;
		for (int k = 0; k < count; k++) {
			this.position += 1;
			updateState(false, state);
			char c = this.sqlText.charAt(this.position);
			if ((c == '\r') || (c == '\n'))
				c = ' ';
			String text;
			switch (state) {
			case 14:
				builder.append(c);
				switch (c) {
				case 'M':
				case 'm':
					if (k <= 2)
						break;
					text = this.sql.substring(this.position - 3, this.position + 1);
					if (!(text.toUpperCase().endsWith("FROM")))
						break;
					builder = new StringBuilder();
					state = 15;
					break;
				}
				break;
			case 15:
				builder.append(c);
				switch (c) {
				case 'E':
				case 'e':
					if (k <= 3)
						break;
					text = this.sql.substring(this.position - 4, this.position + 1);
					if (!(text.toUpperCase().endsWith("WHERE")))
						break;
					// Six characters are cut, WHERE plus the character before it: " t WHERE"
					// leaves "t".
					text = builder.toString();
					table = text.substring(0, text.length() - 6);
					table = table.trim();
					builder = new StringBuilder();
					state = 16;
					break;
				}
				break;
			case 16:
				builder.append(c);
				break;
			}
			updateState(false, state);
		}
		// With no WHERE, the whole remainder after FROM is the table text. Ending in state 14
		// passes an empty string.
		if (state == 15)
			table = builder.toString().trim();
		extractTables(table);
	}

	private void parseUse() {
	}

	private void parseDrop() {
	}

	private void parseShow() {
	}

	private void parseAlter() {
	}

	private void parseGrant() {
	}

	private void parseMerge() {
	}

	private void parseRename() {
	}

	private void parseRevoke() {
	}

	private void parseCreate() {
	}

	private void parseReplace() {
	}

	private void parseTruncate() {
	}

	/**
	 * JOIN anywhere in the text, in any case and even inside a longer word, or either parenthesis
	 * sends it to the join walker. Otherwise it is read as a comma list, and an empty string adds
	 * nothing there.
	 */
	private void extractTables(String tables) {
		String upper = tables.toUpperCase();
		int i = upper.indexOf("JOIN");
		if (i > -1) {
			parseJoinClauses(tables);
			return;
		}
		int j = upper.indexOf("(");
		if (j > -1) {
			parseJoinClauses(tables);
			return;
		}
		int k = upper.indexOf(")");
		if (k > -1) {
			parseJoinClauses(tables);
			return;
		}
		parseTableList(tables);
	}

	/** Reads a comma separated list of tables, each with an optional alias. */
	private void parseTableList(String tables) {
		// Characters gather until a comma, and each piece is split into words by
		// splitTableReference. One word is a table; two are a table and its alias; with three or
		// more, the third word is the alias, as in "a AS x". Pieces with no words, such as between
		// two commas, are skipped.
		StringBuilder builder = new StringBuilder();
		int length = tables.length();
		for (int j = 0; j < length; j++) {
			char c = tables.charAt(j);
			switch (c) {
			case ',':
				ArrayList<String> parts = splitTableReference(builder.toString());
				if (parts.size() != 0) {
					if (parts.size() == 1) {
						this._tables.add(parts.get(0));
					} else if (parts.size() == 2) {
						this._tables.add(parts.get(0));
						this.aliasToTable.put(parts.get(1).toUpperCase(), parts.get(0));
					} else {
						this._tables.add(parts.get(0));
						this.aliasToTable.put(parts.get(2).toUpperCase(), parts.get(0));
					}
				}
				builder = new StringBuilder();
				break;
			case '[':
				builder.append(c);
				break;
			case ']':
				builder.append(c);
				break;
			case ' ':
				builder.append(c);
				break;
			default:
				builder.append(c);
			}
		}
		// The last piece has no trailing comma and is handled after the loop in the same way; an
		// empty text stops here.
		if (builder.length() <= 0)
			return;
		ArrayList<String> parts = splitTableReference(builder.toString());
		if (parts.size() == 1) {
			this._tables.add(parts.get(0));
		} else if (parts.size() == 2) {
			this._tables.add(parts.get(0));
			this.aliasToTable.put(parts.get(1).toUpperCase(), parts.get(0));
		} else {
			this._tables.add(parts.get(0));
			this.aliasToTable.put(parts.get(2).toUpperCase(), parts.get(0));
		}
		builder = new StringBuilder();
	}

	/** Reads tables and aliases from a clause that joins tables. */
	private void parseJoinClauses(String tables) {
		// Tokens arrive with parentheses and identifier quotes removed. States: 1 is the first
		// table, 2 expects JOIN or a join modifier, 3 is a joined table, and 4 skips the join
		// condition.
		ArrayList<String> tokens = tokenizeReferences(tables);
		// Example: "a x LEFT OUTER JOIN b AS y" gives tokens a, x, LEFT, OUTER, JOIN, b, AS, y.
		// State 1 adds a with alias X, state 2 skips LEFT and OUTER up to JOIN, and state 3 adds b
		// with alias Y through AS.
		int state = 1;
		int size = tokens.size();
		for (int k = 0; k < size; k++) {
			String token = tokens.get(k);
			String upper = token.toUpperCase();
			switch (state) {
			case 1:
				this._tables.add(token);
				// A following AS takes the token after it as the alias and skips both. A following
				// join modifier is left for state 2. Any other next token is taken as a bare alias
				// and skipped.
				if (k + 1 < size) {
					String next = tokens.get(k + 1);
					String nextUpper = next.toUpperCase();
					if (nextUpper.equals("AS")) {
						if (k + 2 < size) {
							String alias = tokens.get(k + 2);
							this.aliasToTable.put(alias.toUpperCase(), token);
							k += 2;
						}
					} else if ((nextUpper.equals("INNER"))
							|| (nextUpper.equals("LEFT"))
							|| (nextUpper.equals("RIGHT"))
							|| (nextUpper.equals("FULL"))
							|| (nextUpper.equals("CROSS"))
							|| (nextUpper.equals("STRAIGHT"))
							|| (nextUpper.equals("NATURAL"))) {
					} else {
						this.aliasToTable.put(next.toUpperCase(), token);
						k++;
					}
				}
				state = 2;
				break;
			case 2: {
				if (upper.equals(JOIN)) {
					state = 3;
					break;
				}
				if ((!(upper.equals(INNER_KEYWORD))) && (!(upper.equals(LEFT)))
						&& (!(upper.equals(RIGHT)))
						&& (!(upper.equals(FULL)))
						&& (!(upper.equals(CROSS_KEYWORD)))
						&& (!(upper.equals(STRAIGHT_KEYWORD)))
						&& (!(upper.equals(NATURAL_KEYWORD)))) {
					state = 3;
					// The token is no join keyword, so it is treated as a table; stepping k back
					// lets the loop increment read it again in state 3.
					k--;
					break;
				}
				// skip the join modifiers up to the JOIN keyword
				String word = upper;
				while (k + 1 < size) {
					if (word.equals(JOIN))
						break;
					k++;
					word = tokens.get(k).toUpperCase();
				}
				state = 3;
				break;
			}
			case 3:
				this._tables.add(token);
				if (k + 1 < size) {
					String next = tokens.get(k + 1);
					String nextUpper = next.toUpperCase();
					if (nextUpper.equals("AS")) {
						if (k + 2 < size) {
							String alias = tokens.get(k + 2);
							this.aliasToTable.put(alias.toUpperCase(), token);
							k += 2;
						}
					} else if ((nextUpper.equals("INNER"))
							|| (nextUpper.equals("LEFT"))
							|| (nextUpper.equals("RIGHT"))
							|| (nextUpper.equals("FULL"))
							|| (nextUpper.equals("CROSS"))
							|| (nextUpper.equals("STRAIGHT"))
							|| (nextUpper.equals("NATURAL"))) {
					} else {
						this.aliasToTable.put(next.toUpperCase(), token);
						k++;
					}
				}
				state = 4;
				break;
			case 4: {
				// skip the join condition up to the next join keyword
				String word = upper;
				while (k + 1 < size) {
					if ((word.equals(INNER_KEYWORD))
							|| (word.equals(LEFT))
							|| (word.equals(RIGHT))
							|| (word.equals(FULL))
							|| (word.equals(CROSS_KEYWORD))
							|| (word.equals(STRAIGHT_KEYWORD))
							|| (word.equals(NATURAL_KEYWORD))
							|| (word.equals(JOIN)))
						break;
					k++;
					word = tokens.get(k).toUpperCase();
				}
				// Steps back so the keyword that stopped the skip is read again in state 2.
				k--;
				state = 2;
			}
			}
		}
	}

	/**
	 * Splits on spaces outside quotes. Single quotes toggle a literal and are kept; double quotes
	 * and square brackets mark a quoted name and are dropped. So "[my table] t" gives "my table"
	 * and "t". Only the space character separates words, so tabs stay inside a word.
	 */
	private ArrayList<String> splitTableReference(String reference) {
		StringBuilder builder = new StringBuilder();
		ArrayList<String> parts = new ArrayList<>();
		int quoted = 0;
		int literal = 0;
		int length = reference.length();
		for (int m = 0; m < length; m++) {
			char c = reference.charAt(m);
			switch (c) {
			case '\'':
				if (literal == 1)
					literal = 0;
				else
					literal = 1;
				builder.append(c);
				break;
			case '"':
				if (quoted == 0)
					quoted = 1;
				else
					quoted = 0;
				break;
			case '[':
				quoted = 1;
				break;
			case ']':
				quoted = 0;
				break;
			// Inside a literal or quoted name the space belongs to the word. Outside, it closes
			// the word, and runs of spaces add nothing because empty words are skipped.
			case ' ':
				if ((literal == 1) || (quoted == 1))
					builder.append(c);
				else {
					String part = builder.toString().trim();
					if (part.length() > 0) {
						parts.add(part);
						builder = new StringBuilder();
					}
				}
				break;
			default:
				builder.append(c);
			}
		}
		if (builder.length() > 0) {
			String part = builder.toString().trim();
			if (part.length() > 0)
				parts.add(part);
		}
		return parts;
	}

	/**
	 * Uses the same splitting rules as splitTableReference and also drops parentheses, so "(a x)"
	 * gives "a" and "x".
	 */
	private ArrayList<String> tokenizeReferences(String tables) {
		StringBuilder builder = new StringBuilder();
		ArrayList<String> tokens = new ArrayList<>();
		int quoted = 0;
		int literal = 0;
		int length = tables.length();
		for (int m = 0; m < length; m++) {
			char c = tables.charAt(m);
			switch (c) {
			case '(':
			case ')':
				break;
			case '\'':
				if (literal == 1)
					literal = 0;
				else
					literal = 1;
				builder.append(c);
				break;
			case '"':
				if (quoted == 0)
					quoted = 1;
				else
					quoted = 0;
				break;
			case '[':
				quoted = 1;
				break;
			case ']':
				quoted = 0;
				break;
			case ' ':
				if ((literal == 1) || (quoted == 1))
					builder.append(c);
				else {
					String token = builder.toString().trim();
					if (token.length() > 0) {
						tokens.add(token);
						builder = new StringBuilder();
					}
				}
				break;
			default:
				builder.append(c);
			}
		}
		if (builder.length() > 0) {
			String token = builder.toString().trim();
			if (token.length() > 0)
				tokens.add(token);
		}
		return tokens;
	}
}
