/*
 * Produces one token per mTokens call by looking at the next one or two characters: a sign, a run
 * of digits, a word, a run of white space, or a block or line comment. Anything else, including a
 * lone slash, throws NoViableAltException.
 */
package app.ui;

import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;

/**
 * Lexer of the date macros MacroParser reads, such as "d - 1d" or "dt + 2h": the token types are
 * MacroParser's. A unit letter standing alone is a unit token, any other word an ID; white space
 * and comments go to the hidden channel.
 */
public class MacroLexer extends org.antlr.runtime.Lexer {
  private static final String UNITS = "yMdhmsS";
  private static final int PLUS = 9;
  private static final int MINUS = 10;
  private static final int FIRST_UNIT = 11;

  boolean debug = false;

  public MacroLexer() {
  }

  public String getGrammarFileName() {
    return "MacroGrammar.g";
  }

  private static boolean isWordChar(int c) {
    return Character.isLetterOrDigit(c) || c == '_';
  }

  public void mTokens() throws RecognitionException {
    int c = input.LA(1);
    if (c == '+') {
      matchAny();
      type = PLUS;
    } else if (c == '-') {
      matchAny();
      type = MINUS;
    } else if (Character.isDigit(c)) {
      while (Character.isDigit(input.LA(1))) {
        matchAny();
      }
      type = MacroParser.INTEGER;
    } else if (Character.isLetter(c) || c == '_') {
      int length = 0;
      // Digits count as word characters, so "d1" is one ID of length 2, not a unit followed by a
      // number.
      while (isWordChar(input.LA(1))) {
        matchAny();
        length++;
      }
      // The unit type is FIRST_UNIT plus the letter's index in UNITS, matched case-sensitively.
      // For example, "d" has index 2 and gives 13, while "dt" has length 2 and stays an ID.
      type = length == 1 && UNITS.indexOf(c) >= 0 ? FIRST_UNIT + UNITS.indexOf(c) : MacroParser.ID;
    } else if (Character.isWhitespace(c)) {
      while (Character.isWhitespace(input.LA(1))) {
        matchAny();
      }
      type = MacroParser.WS;
      channel = Token.HIDDEN_CHANNEL;
    } else if (c == '/' && input.LA(2) == '*') {
      match("/*");
      while (input.LA(1) != Token.EOF && !(input.LA(1) == '*' && input.LA(2) == '/')) {
        matchAny();
      }
      // If the input ends before a closing marker, the loop stops at EOF and this match fails.
      match("*/");
      type = MacroParser.COMMENT;
      channel = Token.HIDDEN_CHANNEL;
    } else if (c == '/' && input.LA(2) == '/') {
      // The newline itself is left for the white-space branch.
      while (input.LA(1) != Token.EOF && input.LA(1) != '\n') {
        matchAny();
      }
      type = MacroParser.LINE_COMMENT;
      channel = Token.HIDDEN_CHANNEL;
    } else {
      throw new NoViableAltException("", 0, 0, input);
    }
  }
}
