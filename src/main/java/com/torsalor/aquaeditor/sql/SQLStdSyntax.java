/*
 * Turns editor text into SQL tokens one at a time: parseToken walks the characters from offset to
 * stopOffset through a state machine kept in the inherited state field, and wordToken looks each
 * word up in this instance's keyword table. The constructor takes that table from the
 * keywordsByRdbms cache, or builds it with initKeywords when the cache has none. Because state
 * survives between calls, a token cut off at the end of one buffer continues in the next call.
 */
package com.torsalor.aquaeditor.sql;

import java.util.HashMap;
import java.util.StringTokenizer;

import org.netbeans.editor.Syntax;
import org.netbeans.editor.TokenID;

/**
 * SQL syntax analyser of the editor: words are looked up in the keyword table of the RDBMS the
 * syntax is made for, digits are numbers, quoted text and the three comment forms (--, // and
 * block comments) are tokens of their own, and a dot command such as ".set" at the start of a line
 * is a command. The dialect syntaxes fill their table once through initKeywords.
 */
public class SQLStdSyntax extends Syntax {
	/**
	 * These are the scanner's states besides the inherited INIT, so their values must stay
	 * distinct from it; an ISA state has seen one character whose meaning the next character
	 * decides.
	 */
	private static final int ISI_WORD = 1;
	private static final int ISA_MINUS = 2;
	private static final int ISA_SLASH = 3;
	private static final int ISI_LINE_COMMENT_DD = 4;
	private static final int ISI_LINE_COMMENT_SS = 5;
	private static final int ISI_BLOCK_COMMENT = 6;
	private static final int ISA_STAR_IN_BLOCK = 7;
	private static final int ISI_SQUOTE = 8;
	private static final int ISI_DQUOTE = 9;
	private static final int ISI_COMMAND = 10;
	private static final int ISI_WHITESPACE = 11;

	/**
	 * The words are upper case because wordToken upper-cases each word before the lookup; put
	 * splits the string on whitespace.
	 */
	private static final String KEYWORDS = "ADD ALL ALTER AND ANY AS ASC BEGIN BETWEEN BY CASCADE CASE CHECK "
			+ "CLOSE COLUMN COMMIT CONSTRAINT CREATE CROSS CURSOR DECLARE DEFAULT DELETE DESC DISTINCT DROP "
			+ "ELSE END ESCAPE EXCEPT EXEC EXECUTE EXISTS FETCH FOR FOREIGN FROM FULL FUNCTION GRANT GROUP "
			+ "HAVING IF IN INDEX INNER INSERT INTERSECT INTO IS JOIN KEY LEFT LIKE NOT NULL OF ON OPEN OR "
			+ "ORDER OUTER PRIMARY PROCEDURE REFERENCES RENAME REPLACE REVOKE RIGHT ROLLBACK SAVEPOINT SCHEMA "
			+ "SELECT SET TABLE THEN TO TRIGGER TRUNCATE UNION UNIQUE UPDATE USING VALUES VIEW WHEN WHERE WITH";
	private static final String DATATYPES = "BIGINT BINARY BIT BLOB BOOLEAN CHAR CHARACTER CLOB DATE DECIMAL "
			+ "DOUBLE FLOAT INT INTEGER INTERVAL NCHAR NUMERIC NVARCHAR REAL SMALLINT TIME TIMESTAMP VARBINARY "
			+ "VARCHAR";
	private static final String FUNCTIONS = "ABS AVG CAST COALESCE COUNT CURRENT_DATE CURRENT_TIME "
			+ "CURRENT_TIMESTAMP CURRENT_USER EXTRACT LOWER MAX MIN MOD NULLIF POSITION SUBSTRING SUM TRIM UPPER";
	/** Per RDBMS: its own keywords, then its system tables. */
	private static final String[][] VENDOR_WORDS = {
			{ "ORACLE9I", "CONNECT DECODE LOOP MINUS NVL PACKAGE ROWID ROWNUM START SYNONYM SYSDATE VARCHAR2 NUMBER",
					"DUAL ALL_OBJECTS ALL_TABLES ALL_TAB_COLUMNS ALL_USERS DBA_OBJECTS DBA_TABLES USER_OBJECTS USER_TABLES" },
			{ "MSSQLSERVER2000", "GO IDENTITY ISNULL NOLOCK PRINT RAISERROR TOP TRAN GETDATE",
					"SYSOBJECTS SYSCOLUMNS SYSINDEXES SYSUSERS SYSDATABASES" },
			{ "SYBASEASE125", "GO IDENTITY ISNULL NOLOCK PRINT RAISERROR TOP TRAN GETDATE",
					"SYSOBJECTS SYSCOLUMNS SYSINDEXES SYSUSERS SYSDATABASES" },
			{ "SYBASEANYWHERE8", "GO IDENTITY ISNULL MESSAGE TOP TRAN GETDATE",
					"SYSTABLE SYSCOLUMN SYSINDEX SYSUSERPERM SYSPROCEDURE" },
			{ "DB2ISERIES", "FETCH FIRST ONLY ROWS VALUE",
					"SYSTABLES SYSCOLUMNS SYSINDEXES SYSVIEWS SYSROUTINES" },
			{ "DB2UDB81", "FETCH FIRST ONLY ROWS VALUE",
					"SYSTABLES SYSCOLUMNS SYSINDEXES SYSDUMMY1" },
			{ "TERADATA", "SEL INS UPD DEL QUALIFY SAMPLE TOP VOLATILE",
					"DBC TABLESV COLUMNSV DATABASESV" },
			{ "NCLUSTER", "DISTRIBUTE FACT DIMENSION ILIKE LIMIT OFFSET",
					"PG_TABLES NC_USER_TABLES" },
			{ "IDS93", "FIRST SKIP SERIAL LVARCHAR",
					"SYSTABLES SYSCOLUMNS SYSINDEXES SYSUSERS" },
			{ "MYSQL", "AUTO_INCREMENT ENGINE IFNULL LIMIT REGEXP SHOW UNSIGNED",
					"INFORMATION_SCHEMA" },
			{ "APACHEDERBY", "FETCH FIRST GENERATED IDENTITY ONLY ROWS",
					"SYSTABLES SYSCOLUMNS SYSSCHEMAS SYSDUMMY1" },
			{ "POSTGRESQL", "ILIKE LIMIT OFFSET RETURNING SERIAL",
					"PG_CLASS PG_NAMESPACE PG_TABLES PG_ATTRIBUTE PG_PROC" } };

	/** The keyword table filled for each RDBMS name. */
	private static final HashMap keywordsByRdbms = new HashMap();

	private final HashMap keyWords;

	public SQLStdSyntax(String rdbms) {
		tokenContextPath = SQLStdTokenContext.contextPath;
		// The lookup and the build on a miss share one lock, so two syntaxes created together for
		// a new key don't both build a table.
		synchronized (keywordsByRdbms) {
			HashMap words = (HashMap) keywordsByRdbms.get(rdbms);
			if (words == null) {
				words = new HashMap();
				initKeywords(rdbms, words);
			}
			keyWords = words;
		}
	}

	/**
	 * Fills keyWords with the upper-case words that the RDBMS colours, each mapped to its token,
	 * and keeps the table for the syntaxes made for that RDBMS.
	 */
	protected static void initKeywords(String rdbms, HashMap keyWords) {
		put(keyWords, KEYWORDS, SQLStdTokenContext.KEYWORD);
		put(keyWords, DATATYPES, SQLStdTokenContext.KEYWORD_DATATYPE);
		put(keyWords, FUNCTIONS, SQLStdTokenContext.KEYWORD_FUNCTION);
		// Vendor rows go in after the common lists, so a word in both takes the vendor token, as
		// FETCH does for keys whose row lists it. An unknown key, null included, gets only the
		// common words.
		for (String[] vendor : VENDOR_WORDS) {
			if (vendor[0].equals(rdbms)) {
				put(keyWords, vendor[1], SQLStdTokenContext.KEYWORD_VENDOR);
				put(keyWords, vendor[2], SQLStdTokenContext.KEYWORD_SYSTABLE);
			}
		}
		// The lock is taken again because the dialect subclasses call this from their static
		// initialisers without it; from the constructor it is simply re-entered. A second call for
		// a key replaces the cached table, while syntaxes made earlier keep the table they hold.
		synchronized (keywordsByRdbms) {
			keywordsByRdbms.put(rdbms, keyWords);
		}
	}

	private static void put(HashMap keyWords, String words, TokenID id) {
		for (StringTokenizer st = new StringTokenizer(words); st.hasMoreTokens();)
			keyWords.put(st.nextToken(), id);
	}

	private static boolean isWordChar(char c) {
		// isLetterOrDigit also accepts non-ASCII letters, and the extra marks keep names such as
		// @var or #tmp whole.
		return Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#' || c == '@';
	}

	/** True when only blanks stand between the start of the line and pos. */
	private boolean atLineStart(int pos) {
		// The scan runs back from the character before pos, and running out of buffer counts as
		// reaching the line start. For "  .set" the dot is at index 2, the scan sees two blanks
		// and then the buffer start, so the result is true.
		for (int i = pos - 1; i >= 0; i--) {
			if (buffer[i] == '\n')
				return true;
			if (buffer[i] != ' ' && buffer[i] != '\t' && buffer[i] != '\r')
				return false;
		}
		return true;
	}

	/** The token of the word that ends at offset: a number, a keyword or plain text. */
	private TokenID wordToken() {
		String word = new String(buffer, tokenOffset, offset - tokenOffset);
		boolean digits = true;
		// A word made only of digits is NUMERIC. So "1.5" comes out as NUMERIC "1", a
		// one-character TEXT dot and NUMERIC "5", while "12a" goes on to the keyword lookup.
		for (int i = 0; i < word.length() && digits; i++)
			digits = Character.isDigit(word.charAt(i));
		if (digits)
			return SQLStdTokenContext.NUMERIC;
		// Upper-casing makes the lookup case-insensitive, so "select" becomes KEYWORD; a word not
		// in the table is TEXT.
		TokenID id = (TokenID) keyWords.get(word.toUpperCase());
		return id != null ? id : SQLStdTokenContext.TEXT;
	}

	/**
	 * The token spans tokenOffset to the offset left on return. A case that returns after offset++
	 * includes the current character, and one that returns without it leaves that character to
	 * start the next token. A case that only breaks reaches the offset++ at the end of the loop.
	 */
	protected TokenID parseToken() {
		while (offset < stopOffset) {
			char c = buffer[offset];
			switch (state) {
			case INIT:
				switch (c) {
				case '\n':
					offset++;
					return SQLStdTokenContext.EOL;
				case ' ':
				case '\t':
				case '\r':
					state = ISI_WHITESPACE;
					break;
				case '-':
					state = ISA_MINUS;
					break;
				case '/':
					state = ISA_SLASH;
					break;
				case '\'':
					state = ISI_SQUOTE;
					break;
				case '"':
					state = ISI_DQUOTE;
					break;
				case '.':
					// A dot starts a command only when a letter follows and only blanks stand
					// before it on the line, so ".set x" yields COMMAND ".set". A dot that ends
					// the buffer can't see the next character and is TEXT.
					if (offset + 1 < stopOffset && Character.isLetter(buffer[offset + 1]) && atLineStart(offset)) {
						state = ISI_COMMAND;
						break;
					}
					offset++;
					return SQLStdTokenContext.TEXT;
				default:
					if (isWordChar(c)) {
						state = ISI_WORD;
						break;
					}
					// Any other character, such as '(' or ',', is a one-character TEXT token.
					offset++;
					return SQLStdTokenContext.TEXT;
				}
				break;
			case ISI_WHITESPACE:
				if (c != ' ' && c != '\t' && c != '\r') {
					state = INIT;
					return SQLStdTokenContext.TEXT;
				}
				break;
			case ISI_WORD:
				// The character that ends the word is not consumed, so the next call scans it
				// again from INIT.
				if (!isWordChar(c)) {
					state = INIT;
					return wordToken();
				}
				break;
			case ISI_COMMAND:
				if (!isWordChar(c)) {
					state = INIT;
					return SQLStdTokenContext.COMMAND;
				}
				break;
			case ISA_MINUS:
				if (c == '-') {
					state = ISI_LINE_COMMENT_DD;
					break;
				}
				// Without a second minus, the lone minus is TEXT and the current character, as in
				// "a-1", starts the next token.
				state = INIT;
				return SQLStdTokenContext.TEXT;
			case ISA_SLASH:
				if (c == '/') {
					state = ISI_LINE_COMMENT_SS;
					break;
				}
				if (c == '*') {
					state = ISI_BLOCK_COMMENT;
					break;
				}
				state = INIT;
				return SQLStdTokenContext.TEXT;
			case ISI_LINE_COMMENT_DD:
			case ISI_LINE_COMMENT_SS:
				// Line comments stop before the newline, so the newline still comes out as its own
				// EOL token.
				if (c == '\n') {
					TokenID id = state == ISI_LINE_COMMENT_DD ? SQLStdTokenContext.DDCOMMENT : SQLStdTokenContext.SSCOMMENT;
					state = INIT;
					return id;
				}
				break;
			case ISI_BLOCK_COMMENT:
				if (c == '*')
					state = ISA_STAR_IN_BLOCK;
				break;
			case ISA_STAR_IN_BLOCK:
				if (c == '/') {
					offset++;
					state = INIT;
					return SQLStdTokenContext.BBCOMMENT;
				}
				if (c != '*')
					state = ISI_BLOCK_COMMENT;
				break;
			case ISI_SQUOTE:
			case ISI_DQUOTE:
				// Quotes have no escape handling: 'it''s' comes out as two QUOTED_TEXT tokens,
				// 'it' and 's', and a quoted run can span newlines.
				if (c == (state == ISI_SQUOTE ? '\'' : '"')) {
					offset++;
					state = INIT;
					return SQLStdTokenContext.QUOTED_TEXT;
				}
				break;
			}
			offset++;
		}

		// The buffer ends inside a token: wait for more text unless this is the last buffer.
		if (!lastBuffer)
			return null;
		// On the last buffer the open token closes with its own kind. A trailing lone '-' or '/'
		// and trailing blanks fall to TEXT, and INIT returns null because no token is left.
		switch (state) {
		case ISI_WORD:
			state = INIT;
			return wordToken();
		case ISI_COMMAND:
			state = INIT;
			return SQLStdTokenContext.COMMAND;
		case ISI_LINE_COMMENT_DD:
			state = INIT;
			return SQLStdTokenContext.DDCOMMENT;
		case ISI_LINE_COMMENT_SS:
			state = INIT;
			return SQLStdTokenContext.SSCOMMENT;
		case ISI_BLOCK_COMMENT:
		case ISA_STAR_IN_BLOCK:
			state = INIT;
			return SQLStdTokenContext.BBCOMMENT;
		case ISI_SQUOTE:
		case ISI_DQUOTE:
			state = INIT;
			return SQLStdTokenContext.QUOTED_TEXT;
		case INIT:
			return null;
		default:
			state = INIT;
			return SQLStdTokenContext.TEXT;
		}
	}
}
