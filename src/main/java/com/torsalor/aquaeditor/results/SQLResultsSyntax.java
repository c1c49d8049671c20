package com.torsalor.aquaeditor.results;

import app.ui.ScriptEngine;

import org.netbeans.editor.Syntax;
import org.netbeans.editor.TokenID;

/**
 * SQLResults and message token highlight syntax analyser implementation. Apparently, buffer boundary(offset
 * and stopOffset) may fall in the middle of a token.
 */
public class SQLResultsSyntax extends Syntax {
	private static final int STATE_SQL_LIMIT = 3;
	@SuppressWarnings("unused")
	private static final String PROMPT_PREFIX = ">";
	private static final String OPEN_BRACKET = "[";
	private static final String CLOSE_BRACKET = "]";
	private static final int STATE_TEXT = 0;
	private static final int STATE_PROMPT = 1;
	private static final int STATE_ERROR = 2;
	private static final int STATE_SQL = 3;

	public SQLResultsSyntax() {
		tokenContextPath = SQLResultsTokenContext.contextPath;
	}

	/**
	 * Returns one token per call. The state field persists between calls, so a token cut at
	 * stopOffset continues in the same state on the next call. Text tokens end at and include a
	 * newline or carriage return. Error and SQL tokens span newlines and end at character code 3.
	 */
	protected final TokenID parseToken() {
		char actChar;
		boolean atLineStart;
		int lastOffset = this.offset;

		// A line starts at the beginning of the buffer or right after a newline
		atLineStart = (offset <= 0) || buffer[offset - 1] == '\n';
		for (; offset < stopOffset;) {
			actChar = buffer[offset];

			switch (state) {
			case INIT: // The only initial state
				switch (actChar) {
				case '\n':
					offset++;
					return SQLResultsTokenContext.EOL;

				// '>' starts a prompt only in the first column of a line; anywhere else it is
				// text.
				case '>':
					if (atLineStart == true) {
						atLineStart = false;
						state = STATE_PROMPT;
					} else {
						atLineStart = false;
						state = STATE_TEXT;
					}

					break;

				default: // All other characters are text
					atLineStart = false;
					state = STATE_TEXT;
					break;
				}
				break;
			case STATE_TEXT: // Any text
				switch (actChar) {
				case '\n':
				case '\r':
					state = INIT;
					offset++;
					return SQLResultsTokenContext.TEXT;

				default: // All other characters are text
					atLineStart = false;
					break;
				}
				break;

			case STATE_PROMPT: // Prompt started...possibly a Prompt
				// offset is already past the '>', so the prefix must directly follow it. Only the
				// state changes here; the prefix characters are then scanned one by one in the new
				// state.
				if (matchesAt(ScriptEngine.SQL_PREFIX, buffer, offset)) {
					state = STATE_SQL;
					atLineStart = false;
				} else if (matchesAt(ScriptEngine.ERROR_PREFIX, buffer, offset)) {
					state = STATE_ERROR;
					atLineStart = false;
				} else {
					switch (actChar) {
					case '\n':
						atLineStart = true;
						state = INIT;
						break;

					default: // All other characters are text
						atLineStart = false;
						break;
					}
				}

				break;

			case STATE_ERROR: // Prompt started...
				switch (actChar) {
				case '\n':
					atLineStart = true;
					break;

				// The terminating character 3 is consumed and belongs to the returned token.
				case 3: // Error prompt ended
					state = INIT;
					offset++;
					return SQLResultsTokenContext.ERROR_TEXT;

				default: // All other characters are text
					atLineStart = false;
					break;
				}
				break;

			case STATE_SQL: // Prompt started...
				switch (actChar) {
				case '\n':
					atLineStart = true;
					break;

				case 3: // SQL text ended
					state = INIT;
					offset++;
					return SQLResultsTokenContext.SQL_TEXT;

				default: // All other characters are text
					atLineStart = false;
					break;
				}
				break;

			} // END: switch (state)

			offset++;
		} // ... end FOR loop

		// Return the appropriate prompt or text
		if (lastBuffer) {
			switch (state) {
			case STATE_TEXT:
				return SQLResultsTokenContext.TEXT;

			case STATE_ERROR:
				return SQLResultsTokenContext.ERROR_TEXT;

			case STATE_SQL:
				return SQLResultsTokenContext.SQL_TEXT;

			default:
				break;
			}
		}

		// INIT and PROMPT both map to TEXT here.
		switch (state) {
		case STATE_ERROR:
			return SQLResultsTokenContext.ERROR_TEXT;
		case STATE_SQL:
			return SQLResultsTokenContext.SQL_TEXT;
		default:
			return SQLResultsTokenContext.TEXT;
		}

	}

	/**
	 * The strict < rejects a prefix that ends exactly at the array end. For example, with buffer
	 * length 10, offset 7 and a 3-character prefix, 10 < 10 is false. The limit is buffer.length,
	 * not stopOffset.
	 */
	private boolean matchesAt(String given, char[] buffer, int offset) {
		if (offset + given.length() < buffer.length) {
			String potentialPrompt = new String(buffer, offset, given.length());

			if (given.equals(potentialPrompt)) {
				return true;
			}
		}
		return false;
	}
}
