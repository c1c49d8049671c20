/*
 * Splits SQL-like text into string tokens one character at a time, with all context kept in an
 * external LexerState whose flags decide whether each character joins the current token, ends it,
 * or stands alone. parse buffers characters; flushToken moves the buffer into the token list and
 * resets name and clause flags, and clearLexerStates runs after each character unless its case
 * continues. Neither the token list nor the state is reset between parse calls, so tokens
 * accumulate.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Parse and loads tokens
 */
public class SqlTokenizer {
    /**
     * Splits text into tokens
     * @param text Received text.
     */
    public void parse(String text) {
        // text must be non-null; an empty string yields no tokens but still runs the closing flush
        // and its flag reset.
        int pos = 0;
        char prevChar = ' ';
        int len = text.length();

        while (pos < len) {
            char nextChar = text.charAt(pos++);
            // A pending backslash applies to this character only: a quote, apostrophe or bracket
            // is kept literally and both the main switch and clearLexerStates are skipped, so
            // backslash followed by a quote adds only the quote.
            if (state.isEscaped()) {
                switch (nextChar) {
                    case '"':
                        appendChar('"', pos);
                        state.setEscaped(false);
                        continue;
                    case '\'':
                        appendChar('\'', pos);
                        state.setEscaped(false);
                        continue;
                    case '[':
                        appendChar('[', pos);
                        state.setEscaped(false);
                        continue;
                    case ']':
                        appendChar(']', pos);
                        state.setEscaped(false);
                        continue;
                    default:
                        // Any other character after a backslash keeps the backslash and falls
                        // through, so backslash then x appends both and handles x normally.
                        appendChar('\\', pos);
                        state.setEscaped(false);
                }
            }
            switch (nextChar) {
                case '-':
                    appendChar(nextChar, pos);
                    // Here a first dash only raises the keyword flag and skips clearLexerStates; a
                    // later dash with that flag still set raises the schema-name flag. The dash
                    // itself is always kept in the token.
                    if (state.isInBracket() && !state.isInName()) {
                        if (!state.isKeyword()) {
                            state.setKeyword(true);
                            continue;
                        } else {
                            state.setSchemaName(true);
                        }
                    }
                    break;
                case ';':
                    appendChar(nextChar, pos);
                    if (state.isInLineComment() && !state.isInName() && !state.isInClause()) {
                        state.setDatabaseName(true);
                    }
                    break;
                case '#':
                    appendChar(nextChar, pos);
                    if (state.isInBlock() && !state.isInName() && !state.isInClause()) {
                        state.setAliasName(true);
                    }
                    break;
                case '/':
                    appendChar(nextChar, pos);
                    // Slashes mirror the dash logic with the data-type and column-name flags;
                    // inside a quote, with the table-name and function flags both set, the buffer,
                    // slash included, is flushed.
                    if (state.isInComment() && !state.isInName()) {
                        if (!state.isDataType()) {
                            state.setDataType(true);
                            continue;
                        } else {
                            state.setColumnName(true);
                        }
                    }                    
                    if (state.isInQuote()) {
                        if (state.isTableName()) {
                            if (state.isFunction()) {
                                // found function
                                flushToken();
                            }
                        }
                        else if (!state.isInName()) {
                            if (!state.isDataType()) {
                                state.setDataType(true);
                                continue;
                            } 
                            else {
                                state.setColumnName(true);
                            }                        
                        }
                    }
                    break;
                case '*':
                    appendChar(nextChar, pos);
                    // Inside a quote, an asterisk within a name raises the function flag and skips
                    // clearLexerStates; otherwise, with the data-type flag up, it raises the
                    // table-name flag.
                    if (state.isInQuote()) {
                        if (state.isInName()) {
                            state.setFunction(true);
                            continue;
                        }
                        else if (state.isDataType()) {
                            state.setTableName(true);
                        }
                    }
                    break;
                case '"':
                    // In this mode the opening quote is not buffered: outside a clause it only
                    // raises the join-clause flag, and a quote inside a join clause flushes the
                    // token without being kept.
                    if (state.isInNumber()) {
                        if (state.isInName()) {
                            appendChar(nextChar, pos);
                        } else if (!state.isInClause()) {
                            state.setJoinClause(true);
                        } else if (state.isJoinClause()) {
                            flushToken();
                        } else {
                            appendChar(nextChar, pos);
                        }
                    } else {
                        appendChar(nextChar, pos);
                    }
                    break;
                case '\'':
                    // Same pattern as the double quote, driven by isInIdentifier and the
                    // where-clause flag.
                    if (state.isInIdentifier()) {
                        if (state.isInName()) {
                            appendChar(nextChar, pos);
                        } else if (!state.isInClause()) {
                            state.setWhereClause(true);
                        } else if (state.isWhereClause()) {
                            flushToken();
                        } else {
                            appendChar(nextChar, pos);
                        }
                    } else {
                        appendChar(nextChar, pos);
                    }
                    break;
                case '[':
                    // An opening bracket outside a clause raises the having-clause flag and is
                    // dropped; the closing bracket below flushes the token when that flag is set.
                    if (state.isInOperator()) {
                        if (state.isInName()) {
                            appendChar(nextChar, pos);
                        } else if (!state.isInClause()) {
                            state.setHavingClause(true);
                        } else {
                            appendChar(nextChar, pos);
                        }
                    } else {
                        appendChar(nextChar, pos);
                    }
                    break;
                case ']':
                    if (state.isInOperator()) {
                        if (state.isInName()) {
                            appendChar(nextChar, pos);
                        } else if (!state.isInClause()) {
                            appendChar(nextChar, pos);
                        } else if (state.isHavingClause()) {
                            flushToken();
                        } else {
                            appendChar(nextChar, pos);
                        }
                    } else {
                        appendChar(nextChar, pos);
                    }
                    break;
                case '\\':
                    // A backslash inside a table name is literal; elsewhere it arms the escape for
                    // the next character without being buffered. Either way continue skips
                    // clearLexerStates.
                    if (state.isInTableName()) {
                        appendChar(nextChar, pos);
                    } else {
                        state.setEscaped(true);
                    }
                    continue;
                case '\r':
                    // A carriage return ends the token but is discarded, whereas a line feed also
                    // becomes its own newline token, so CR LF yields one newline token.
                    if (state.isInTableName()) {
                        appendChar(nextChar, pos);
                    } else {
                        flushToken();
                    }
                    break;
                case '\n':
                    if (state.isInTableName()) {
                        appendChar(nextChar, pos);
                    } else {
                        flushToken();
                        tokens.add("\n");
                    }
                    break;
                default:
                    // Marked characters outside names and clauses become one-character tokens; if
                    // ',' is marked, "a,b" gives a, "," and b.
                    if (state.isMarked(nextChar)) {
                        if (!state.isInName() && !state.isInClause()) {
                            // found delimiter
                            flushToken();
                            tokens.add(String.valueOf(nextChar));
                        } else {
                            appendChar(nextChar, pos);
                        }
                    } else {
                        appendChar(nextChar, pos);
                    }
            }
            // Runs after each character whose case did not continue, passing the state the
            // character just handled.
            state.clearLexerStates(nextChar);
        }
        // Flushes what remains, so text without a trailing delimiter still yields its last token.
        flushToken();
    }

    /**
     * @return An list of tokens.
     */
    public List<String> getTokens() {
        return tokens;
    }

    private void appendChar(char ch, int pos) {
        buf.append(ch);
    }

    private void flushToken() {
        if (buf.length() > 0) {
            // Buffered text is discarded rather than emitted when the state is in a name that is
            // not delimited.
            if (!state.isInName() || state.isDelimited()) {
                tokens.add(buf.toString());
            }
            buf.setLength(0);
            buf.trimToSize();
        }
        // Name and clause flags are reset even when the buffer was empty, so a bare newline or
        // delimiter still closes any open clause.
        state.clearNameFlags();
        state.clearClauseFlags();
    }

    /**
     * An array used to store tokens.
     */
    private final ArrayList<String> tokens = new ArrayList<String>();
    /**
     * Characters of the token being read.
     */
    private final StringBuilder buf = new StringBuilder();
    /**
     * Lexer state flags.
     */
    private LexerState state;

    /**
     * Instantiate SqlTokenizer.
     * @param state Lexer state used while tokenizing.
     */
    public SqlTokenizer(LexerState state) {
        // Only the reference is stored, so its flags are shared with whoever supplied it and
        // persist across parse calls.
        this.state = state;
    }
}
