package app.ui;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.netbeans.api.lexer.Token;
import org.netbeans.spi.lexer.Lexer;
import org.netbeans.spi.lexer.LexerInput;
import org.netbeans.spi.lexer.LexerRestartInfo;
import org.netbeans.spi.lexer.TokenFactory;

public final class SqlLexer3
  implements Lexer<SqlToken> {
    private static final Logger LOGGER = Logger.getLogger(SqlLexer3.class.getName());
    /**
     * This is true only when the system property j2ee_lexer_debug is set to "true", ignoring case;
     * it switches on token logging in createToken.
     */
    private static final boolean debugEnabled = Boolean.getBoolean("j2ee_lexer_debug");
    private static final int EOF = -1;
    private final LexerInput input;
    private final TokenFactory<SqlToken> tokenFactory;

  /**
   * Packs the values into decimal groups of three digits each; for example, major 2, minor 14 and
   * sub 3 give 2014003, and the constructor reverses this.
   */
  public Object state() {
    // pack the three state values into a single int
    return stateMajor * 1000000 + stateMinor * 1000 + stateSub;
  }

  public SqlLexer3(LexerRestartInfo<SqlToken> info) {
    input = info.input();
    tokenFactory = info.tokenFactory();
    // A null state means lexing starts fresh, so all three values take INIT.
    if (info.state() == null) {
      stateMajor = INIT;
      stateMinor = INIT;
      stateSub = INIT;
    }
    else {
      // unpack the saved state
      int tem = ( (Integer) info.state()).intValue();
      stateMajor = tem / 1000000;
      tem = tem % 1000000;
      stateMinor = tem / 1000;
      stateSub = tem % 1000;
    }
  }

  public Token< SqlToken > nextToken() {
    // temp is the buffer that word text is cut from, with tempOffset as the start and offset as
    // the end.
    char[] temp = new char[100];
    int i = 0;
    int c = 0;
    // tempOffset marks where this call started, so offset - tempOffset measures how far the
    // current branch has advanced.
    int tempOffset = offset;
    String reservedWord;
    Object keyword;

    c = input.read();
    switch (c) {
      // When EOF is the only character read, nothing is pending; otherwise the EOF marker is
      // backed up so only real characters remain read. Either way null is returned.
      case EOF:
        if (input.readLengthEOF() == 1) {
          return null;
        }
        input.backup(1);
        return null;

      default:
        break;
    }

    // Each branch either returns a token covering the characters read since the last token or
    // stores the next branch code in state and returns null.
    switch (stateMinor) {
      case INIT:
        // Single punctuation characters, space and tab each become a one-character TEXT token, and
        // newline becomes an EOL token. '-', '/' and both quote characters start a multi-character
        // branch, and any other character starts a word (STATE_0).
        switch (c) {
          case ' ':
          case '(':
          case ')':
          case '*':
          case '+':
          case ',':
          case ':':
          case ';':
          case '<':
          case '=':
          case '>':
          case '|':
            offset++;
            return createToken(SqlToken.TEXT);
          case '.':
            if (i == 1) {
              state = STATE_8;
              return null;
            }
            offset++;
            return createToken(SqlToken.TEXT);
          case '-':
            state = STATE_12;
            return null;
          case '/':
            state = STATE_11;
            return null;
          case '\'':
            state = STATE_6;
            return null;
          case '\"':
            state = STATE_14;
            return null;
          case '\t':
            offset++;
            return createToken(SqlToken.TEXT);
          case '\n':
            offset++;
            return createToken(SqlToken.EOL);
          default:
            state = STATE_0;
            return null;
        }
      case STATE_0:
        // Word branch: a delimiter ends the word, which becomes NUMERIC when it is all digits, its
        // keyWords token when it is listed, and TEXT otherwise.
        switch (c) {
          case '\t':
          case ',':
          case '(':
          case ')':
          case '*':
          case '+':
          case '.':
          case ':':
          case ';':
          case '<':
          case '=':
          case '>':
          case '|':

            // offset moves past the delimiter and is stepped back before a NUMERIC or keyword
            // token is returned, while a TEXT result keeps the step.
            state = INIT;
            offset++;
            reservedWord = (new String(temp, tempOffset, offset - tempOffset - 1)).trim();
            if (isNumber(reservedWord)) {
              offset--;
              return createToken(SqlToken.NUMERIC);
            }
            keyword = keyWords.get(reservedWord.toUpperCase());
            if (keyword != null) {
              offset--;
              return createToken( (SqlToken) keyword);
            }
            return createToken(SqlToken.TEXT);

          // Space and carriage return end the word the same way but keep offset advanced for every
          // result.
          case '\r':
          case ' ':
            state = INIT;
            offset++;
            reservedWord = (new String(temp, tempOffset, offset - tempOffset - 1)).trim();
            if (isNumber(reservedWord)) {
              return createToken(SqlToken.NUMERIC);
            }
            keyword = keyWords.get(reservedWord.toUpperCase());
            if (keyword != null) {
              return createToken( (SqlToken) keyword);
            }
            return createToken(SqlToken.TEXT);

          case '\n':
            state = INIT;
            offset++;
            reservedWord = (new String(temp, tempOffset, offset - tempOffset - 1)).trim();
            if (isNumber(reservedWord)) {
              return createToken(SqlToken.NUMERIC);
            }
            keyword = keyWords.get(reservedWord.toUpperCase());
            if (keyword != null) {
              return createToken( (SqlToken) keyword);
            }
            return createToken(SqlToken.TEXT);

          // A quote or slash ends the word without advancing offset, so the word's length is taken
          // up to offset itself.
          case '\'':
          case ('/'):
            state = INIT;
            reservedWord = (new String(temp, tempOffset, offset - tempOffset)).trim();
            if (isNumber(reservedWord)) {
              return createToken(SqlToken.NUMERIC);
            }
            keyword = keyWords.get(reservedWord.toUpperCase());
            if (keyword != null) {
              return createToken( (SqlToken) keyword);
            }
            return createToken(SqlToken.TEXT);

          case '-':
            state = INIT;
            reservedWord = (new String(temp, tempOffset, offset - tempOffset)).trim();
            if (isNumber(reservedWord)) {
              return createToken(SqlToken.NUMERIC);
            }
            keyword = keyWords.get(reservedWord.toUpperCase());
            if (keyword != null) {
              return createToken( (SqlToken) keyword);
            }
            return createToken(SqlToken.TEXT);

          // Any other character extends the word: null is returned and state is left unchanged.
          default:
            return null;
        }

      case STATE_11:
        // After a slash, a second '/' moves to the line-comment branch STATE_4 and '*' to the
        // block-comment branch STATE_5. If more than two characters have gone by since tempOffset,
        // offset instead steps back and the pending word is emitted.
        switch (c) {
          case '/':
            if (offset - tempOffset > 2) {
              state = INIT;
              offset--;
              reservedWord = (new String(temp, tempOffset, offset - tempOffset)).trim();
              if (isNumber(reservedWord)) {
                return createToken(SqlToken.NUMERIC);
              }
              keyword = keyWords.get(reservedWord.toUpperCase());
              if (keyword != null) {
                return createToken( (SqlToken) keyword);
              }
              return createToken(SqlToken.TEXT);
            }

            state = STATE_4;
            return null;

          case '*':
            if (offset - tempOffset > 2) {
              state = INIT;
              offset--;
              reservedWord = (new String(temp, tempOffset, offset - tempOffset)).trim();
              if (isNumber(reservedWord)) {
                return createToken(SqlToken.NUMERIC);
              }
              keyword = keyWords.get(reservedWord.toUpperCase());
              if (keyword != null) {
                return createToken( (SqlToken) keyword);
              }
              return createToken(SqlToken.TEXT);
            }

            state = STATE_5;
            return null;

          // Any other character after the slash advances offset and emits the pending text as a
          // word.
          default:
            offset++;
            state = INIT;
            reservedWord = (new String(temp, tempOffset, offset - tempOffset)).trim();
            if (isNumber(reservedWord)) {
              return createToken(SqlToken.NUMERIC);
            }
            keyword = keyWords.get(reservedWord.toUpperCase());
            if (keyword != null) {
              return createToken( (SqlToken) keyword);
            }
            return createToken(SqlToken.TEXT);

        }

      case STATE_14:
        // Inside double quotes, everything up to the closing double quote belongs to one
        // QUOTED_TEXT token.
        switch (c) {
          case '\"':
            state = INIT;
            offset++;
            return createToken(SqlToken.QUOTED_TEXT);
          default:
            return null;
        }

      case STATE_12:
        // After a dash, a second '-' starts a comment running to end of line (STATE_3), with the
        // same more-than-two-characters check as the slash branch; anything else emits the pending
        // word.
        switch (c) {
          case '-':
            if (offset - tempOffset > 2) {
              state = INIT;
              offset--;
              reservedWord = (new String(temp, tempOffset, offset - tempOffset)).trim();
              if (isNumber(reservedWord)) {
                return createToken(SqlToken.NUMERIC);
              }
              keyword = keyWords.get(reservedWord.toUpperCase());
              if (keyword != null) {
                return createToken( (SqlToken) keyword);
              }
              return createToken(SqlToken.TEXT);
            }
            state = STATE_3;
            return null;
          default:
            state = INIT;
            reservedWord = (new String(temp, tempOffset, offset - tempOffset)).trim();
            if (isNumber(reservedWord)) {
              return createToken(SqlToken.NUMERIC);
            }
            keyword = keyWords.get(reservedWord.toUpperCase());
            if (keyword != null) {
              return createToken( (SqlToken) keyword);
            }
            return createToken(SqlToken.TEXT);
        }
      case STATE_7:
        // A '*' has been seen inside a block comment: further stars stay here, '/' closes the
        // comment as one BBCOMMENT token, and anything else returns to the comment body.
        switch (c) {
          case '*':
            state = STATE_7;
            return null;
          case '/':
            state = INIT;
            offset++;
            return createToken(SqlToken.BBCOMMENT);
          default:
            state = STATE_5;
            return null;
        }

      case STATE_6:
        // Single-quoted text runs to the next single quote and becomes one QUOTED_TEXT token.
        switch (c) {
          case '\'':
            state = INIT;
            offset++;
            return createToken(SqlToken.QUOTED_TEXT);
          default:
            return null;
        }

      case STATE_8:
        // Any of these delimiters ends the text read so far as a COMMAND token.
        switch (c) {
          case ',':
          case '(':
          case ')':
          case ' ':
          case ':':
          case ';':
          case '=':
            state = INIT;
            offset++;
            return createToken(SqlToken.COMMAND);
        }
        // any other newline ends the line as a single-line comment
        if (c == '\n') {
          state = INIT;
          offset++;
          return createToken(SqlToken.SSCOMMENT);
        }
        return null;

      case STATE_5:
        // In the block comment body, only '*' leads anywhere: it moves to STATE_7, where a
        // following '/' can close the comment.
        switch (c) {
          case '*':
            state = STATE_7;
            return null;
        }
        return null;

      case STATE_3:
        // Both line-comment branches end at the newline, which is included in the token: DDCOMMENT
        // for '--' and SSCOMMENT for '//'.
        switch (c) {
          case '\n':
            state = INIT;
            offset++;
            return createToken(SqlToken.DDCOMMENT);
          default:
            return null;
        }

      case STATE_4:
        switch (c) {
          case '\n':
            state = INIT;
            offset++;
            return createToken(SqlToken.SSCOMMENT);
          default:
            return null;
        }
      default:
        return null;
    }
  }

  /**
   * Returns false at the first character that is not a decimal digit and true otherwise. An empty
   * string passes because the loop never runs, and signs, points or spaces fail.
   */
  private boolean isNumber(String test) {
    boolean testPassed = true;
    String numbers = "0123456789";
    for (int i = 0; i < test.length() && testPassed; i++) {
      if (numbers.indexOf(test.charAt(i)) == -1) {
        testPassed = false;
        return testPassed;
      }
      testPassed = true;
    }
    return testPassed;
  }

 /**
   * Creates a token of the given id, logging it when lexer debugging is on.
   */
  private Token<SqlToken> createToken(SqlToken id) {
    if (debugEnabled) {
      if (input.readLength() == 0) {
        LOGGER.log(Level.INFO, "Found zero length token: ");
      }
      LOGGER.log(Level.INFO, "[" + this.getClass().getSimpleName() + "]" + " token ('" + input.readText().toString() +
                 "'; id=" + id + "; state=" + state() + ")\n");
    }
    // The NetBeans token factory builds the token from every character read since the previous
    // token, so readLength at this point is the token's length.
    return tokenFactory.createToken(id);
  }

  /**
   * Maps upper-cased words to the SqlToken they produce; lookups upper-case the word first, so
   * matching ignores case.
   */
  private static final HashMap keyWords = new HashMap();
  private static final boolean caseSensitive = false;
  public static final int EQUAL_STATE = 0;
  public static final int DIFFERENT_STATE = 1;
  public static final int INIT = -1;

  /**
   * These are the restart values packed by state() and unpacked by the constructor; stateMinor
   * selects the branch in nextToken.
   */
  private int stateMajor = INIT;
  private int stateMinor = INIT;
  private int stateSub = INIT;

  private static final int STATE_1 = 1;
  private static final int STATE_0 = 0;
  private static final int STATE_2 = 2;
  private static final int STATE_3 = 3;
  private static final int STATE_4 = 4;
  private static final int STATE_5 = 5;
  private static final int STATE_6 = 6;
  private static final int STATE_7 = 7;
  private static final int STATE_8 = 8;
  private static final int STATE_11 = 11;
  private static final int STATE_12 = 12;
  private static final int STATE_13 = 13;
  private static final int STATE_14 = 14;

  /**
   * state receives the branch code that each case of nextToken sets; offset is the running end
   * position used to cut words from temp.
   */
  protected int state;
  protected int offset;

  public void release() {
  }
}
