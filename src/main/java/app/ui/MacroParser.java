/*
 * Recursive-descent parser for a time macro: one operand token followed by any number of '+' or
 * '-' time units, each an integer and a unit letter. start calls expression, which calls operand
 * once and timeUnit once per sign. It passes the operand's text to setBaseUnit and each unit to
 * addTimeUnit or subtractTimeUnit. While backtracking, every rule memoizes its outcome, signals
 * failure through the failed flag instead of throwing, and skips all actions. Outside
 * backtracking, errors go through reportError and recover, and each rule pushes a follow set
 * before calling another rule and pops it afterwards.
 */
package app.ui;

import java.util.Calendar;
import java.util.HashMap;

import org.antlr.runtime.BitSet;
import org.antlr.runtime.MismatchedSetException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;

/**
 * Parser for time macro expressions: an operand followed by added or subtracted time units.
 */
public class MacroParser extends TimeExpressionParser {
  /**
   * Array positions are token type numbers. Types 9 and 10 are '+' and '-', and 11 to 17 are the
   * unit letters y, M, d, h, m, s and S, which the rules below match by number.
   */
  public static final String[] tokenNames = new String[]{"<invalid>", "<EOR>", "<DOWN>", "<UP>", "ID", "INTEGER", "WS", "COMMENT", "LINE_COMMENT", "'+'", "'-'", "'y'", "'M'", "'d'", "'h'", "'m'", "'s'", "'S'"};
  public static final int INTEGER = 5;
  public static final int WS = 6;
  public static final int LINE_COMMENT = 8;
  public static final int ID = 4;
  public static final int COMMENT = 7;
  /**
   * input.LA returns this value at the end of the token stream, so it falls into the default
   * branches below.
   */
  public static final int EOF = -1;

  public String[] getTokenNames() {
    return tokenNames;
  }

  public MacroParser(TokenStream input) {
    super(input);
    // One memo slot per rule index; start, expression, operand and timeUnit memoize under indexes
    // 1 to 4.
    ruleMemo = new HashMap[13];
  }

  public String getGrammarFileName() {
    return "MacroGrammar.g";
  }


  /**
   * Only controls whether reportError displays the error; recovery happens either way.
   */
  boolean debug = false;


  /**
   * Reports only the first error of a run. errorRecovery stays true, so later errors are
   * suppressed until a successful match or operand consume clears it. With debug false, nothing is
   * displayed and only the flag is set.
   */
  public void reportError(RecognitionException e) {

    if (errorRecovery) {
      return;
    }
    errorRecovery = true;

    if (debug == true) {
      displayRecognitionError(getTokenNames(), e);

    }
  }


  /**
   * Follow sets are bit masks over token types. They are pushed before each rule call or passed to
   * match so that error recovery knows which tokens may come next.
   */
  public static final BitSet startFollow = new BitSet(new long[] {2L});

  public static final BitSet expressionFollow = new BitSet(new long[] {1538L});

  public static final BitSet plusFollow = new BitSet(new long[] {32L});

  public static final BitSet termFollow = new BitSet(new long[] {1538L});

  public static final BitSet minusFollow = new BitSet(new long[] {32L});

  public static final BitSet minusTermFollow = new BitSet(new long[] {1538L});

  public static final BitSet operandSet = new BitSet(new long[] {2L});

  public static final BitSet integerYFollow = new BitSet(new long[] {2048L});

  public static final BitSet yEnd = new BitSet(new long[] {2L});

  public static final BitSet integerMFollow = new BitSet(new long[] {4096L});

  public static final BitSet mEnd = new BitSet(new long[] {2L});

  public static final BitSet integerDFollow = new BitSet(new long[] {8192L});

  public static final BitSet dEnd = new BitSet(new long[] {2L});

  public static final BitSet integerHFollow = new BitSet(new long[] {16384L});

  public static final BitSet hEnd = new BitSet(new long[] {2L});

  public static final BitSet integerMinFollow = new BitSet(new long[] {32768L});

  public static final BitSet minEnd = new BitSet(new long[] {2L});

  public static final BitSet integerSFollow = new BitSet(new long[] {65536L});

  public static final BitSet sEnd = new BitSet(new long[] {2L});

  public static final BitSet integerUpperSFollow = new BitSet(new long[] {131072L});

  public static final BitSet upperSEnd = new BitSet(new long[] {2L});


  /**
   * Entry rule. It parses a single expression and swallows any RecognitionException after
   * reporting and recovering.
   */
  public void start() {
    int start_StartIndex = input.index();
    try {
      // While backtracking, a rule already tried at this input position is answered from the memo
      // and returns at once.
      if (backtracking > 0 && alreadyParsedRule(input, 1)) {
        return;
      }

      pushFollow(startFollow);
      expression();

      // Pops the follow set pushed before the call. Each pushFollow has this matching decrement,
      // so the stack stays balanced before the failure check can return.
      _fsp--;
      if (failed) {
        return;
      }

    } catch (RecognitionException re) {
      reportError(re);
      recover(input, re);
    } finally {
      // Memoizing in finally records the outcome on every exit path, including the early returns
      // on failure.
      if (backtracking > 0) {
        memoize(input, 1, start_StartIndex);
      }
    }
  }


  /**
   * Example: tokens ID '+' INTEGER 'd' '-' INTEGER 'h' give setBaseUnit the ID text, then
   * addTimeUnit for the day unit and subtractTimeUnit for the hour unit, in that order.
   */
  public void expression() throws RecognitionException {
    int expression_StartIndex = input.index();
    RowIndexHolder timeUnit2 = null;

    try {
      if (backtracking > 0 && alreadyParsedRule(input, 2)) {
        return;
      }

      pushFollow(expressionFollow);
      ParserResult operand3 = operand();

      _fsp--;
      if (failed) {
        return;
      }

      // Actions run only outside backtracking, so a speculative parse changes no state.
      if (backtracking == 0) {
        // Passes the text spanning the operand's start and stop tokens. The null checks guard
        // against a missing result.
        setBaseUnit(input.toString(operand3 != null ? operand3.start : null, operand3 != null ? operand3.stop : null));
      }


      loop1:
      // ( '+' timeUnit | '-' timeUnit )*
      while (true) {
        // 3 is the exit choice. Any next token other than '+' (9) or '-' (10), including EOF, ends
        // the loop.
        int alt1 = 3;
        switch (input.LA(1)) {
          case 9:
            alt1 = 1;
            break;
          case 10:
            alt1 = 2;
            break;

        }
        switch (alt1) {
          case 1:
          {
            // Consumes the '+'. On mismatch while backtracking, match sets failed and the rule
            // returns without an exception.
            match(input, 9, plusFollow);
            if (failed) {
              return;
            }
            pushFollow(termFollow);
            timeUnit2 = timeUnit();

            _fsp--;
            if (failed) {
              return;
            }

            if (backtracking == 0) {
              // The unit follows a '+', so it is added.
              addTimeUnit(timeUnit2);
            }

          }
          break;
          case 2:
          {
            // Same shape as the '+' branch, with the '-' token.
            match(input, 10, minusFollow);
            if (failed) {
              return;
            }
            pushFollow(minusTermFollow);
            timeUnit2 = timeUnit();

            _fsp--;
            if (failed) {
              return;
            }

            if (backtracking == 0) {
              // The unit follows a '-', so it is subtracted.
              subtractTimeUnit(timeUnit2);
            }

          }
          break;

          default:
            break loop1;
        }
      }

    } catch (RecognitionException re) {
      reportError(re);
      recover(input, re);
    } finally {
      if (backtracking > 0) {
        memoize(input, 2, expression_StartIndex);
      }
    }
  }


  /**
   * Matches exactly one token and returns its span. start is taken before consuming and stop
   * afterwards, so callers can read the operand's text.
   */
  public ParserResult operand() {
    ParserResult result = new ParserResult();
    result.start = input.LT(1);

    int operand_StartIndex = input.index();
    try {
      if (backtracking > 0 && alreadyParsedRule(input, 3)) {
        return result;
      }

      // Accepts an ID or any unit letter token (11 to 17), so a bare letter such as 'd' also
      // serves as an operand.
      if (input.LA(1) == ID || (input.LA(1) >= 11 && input.LA(1) <= 17)) {
        input.consume();
        errorRecovery = false;
        // A successful consume clears both flags, which re-enables error reporting.
        failed = false;
      } else {
        // While backtracking, a mismatch only marks failure so that the caller can try another
        // path.
        if (backtracking > 0) {
          failed = true;
          return result;
        }
        MismatchedSetException mse =
            new MismatchedSetException(null, input);
        // Recovery runs before the throw, and the exception is then reported by this method's own
        // catch.
        recoverFromMismatchedSet(input, mse, operandSet);
        throw mse;
      }

    } catch (RecognitionException re) {
      reportError(re);
      recover(input, re);
    } finally {
      // Set in finally to the last consumed token, so the span is filled on every exit path.
      result.stop = input.LT(-1);

      if (backtracking > 0) {
        memoize(input, 3, operand_StartIndex);
      }
    }
    return result;
  }


  /**
   * Reads an INTEGER followed by a unit letter and returns a RowIndexHolder built from the parsed
   * number and a Calendar field. It returns null while backtracking, because actions are skipped,
   * and after a reported error.
   */
  public RowIndexHolder timeUnit() {
    RowIndexHolder result;
    result = null;


    int timeUnit_StartIndex = input.index();
    Token q = null;

    try {
      if (backtracking > 0 && alreadyParsedRule(input, 4)) {
        return result;
      }

      // The first token must be INTEGER, and the unit is chosen from the second lookahead token,
      // LA(2).
      int alt2 = 7;
      int LA2_0 = input.LA(1);

      if ((LA2_0 == INTEGER)) {
        switch (input.LA(2)) {
          case 11: {
            alt2 = 1;
          }
          break;
          case 12: {
            alt2 = 2;
          }
          break;
          case 13: {
            alt2 = 3;
          }
          break;
          case 14: {
            alt2 = 4;
          }
          break;
          case 15: {
            alt2 = 5;
          }
          break;
          case 16: {
            alt2 = 6;
          }
          break;
          case 17: {
            alt2 = 7;
          }
          break;
          // INTEGER is followed by something other than a unit letter. While backtracking this
          // fails quietly; otherwise it raises NoViableAltException.
          default:
            if (backtracking > 0) {
              failed = true;
              return result;
            }
            NoViableAltException nvae =
                new NoViableAltException("60:1: timeUnit returns [MacroParserBase.TimeUnit result] : ( ( INTEGER 'y' )=>q= INTEGER 'y' | ( INTEGER 'M' )=>q= INTEGER 'M' | ( INTEGER 'd' )=>q= INTEGER 'd' | ( INTEGER 'h' )=>q= INTEGER 'h' | ( INTEGER 'm' )=>q= INTEGER 'm' | ( INTEGER 's' )=>q= INTEGER 's' | q= INTEGER 'S' );", 2, 1, input);

            throw nvae;
        }

      } else {
        // The first token is not INTEGER at all, handled the same way.
        if (backtracking > 0) {
          failed = true;
          return result;
        }
        NoViableAltException nvae =
            new NoViableAltException("60:1: timeUnit returns [MacroParserBase.TimeUnit result] : ( ( INTEGER 'y' )=>q= INTEGER 'y' | ( INTEGER 'M' )=>q= INTEGER 'M' | ( INTEGER 'd' )=>q= INTEGER 'd' | ( INTEGER 'h' )=>q= INTEGER 'h' | ( INTEGER 'm' )=>q= INTEGER 'm' | ( INTEGER 's' )=>q= INTEGER 's' | q= INTEGER 'S' );", 2, 0, input);

        throw nvae;
      }

      switch (alt2) {
        case 1:
        {
          // The integer token is captured before matching, so its text can still be parsed after
          // both tokens are consumed.
          q = input.LT(1);
          match(input, INTEGER, integerYFollow);
          if (failed) {
            return result;
          }
          match(input, 11, yEnd);
          if (failed) {
            return result;
          }
          if (backtracking == 0) {
            // Example: INTEGER "3" then 'y' gives RowIndexHolder(this, 3, Calendar.YEAR).
            // Integer.parseInt throws NumberFormatException for digits beyond int range, and that
            // exception is not caught here.
            result = new RowIndexHolder(this,
                Integer.parseInt(q.getText()), Calendar.YEAR
            );
          }

        }
        break;
        case 2:
        {
          q = input.LT(1);
          match(input, INTEGER, integerMFollow);
          if (failed) {
            return result;
          }
          match(input, 12, mEnd);
          if (failed) {
            return result;
          }
          if (backtracking == 0) {
            // Upper-case 'M' selects months, while lower-case 'm' in case 5 selects minutes.
            result = new RowIndexHolder(this,
                Integer.parseInt(q.getText()), Calendar.MONTH
            );
          }

        }
        break;
        case 3:
        {
          q = input.LT(1);
          match(input, INTEGER, integerDFollow);
          if (failed) {
            return result;
          }
          match(input, 13, dEnd);
          if (failed) {
            return result;
          }
          if (backtracking == 0) {
            // 'd' maps to the day-of-year field.
            result = new RowIndexHolder(this,
                    Integer.parseInt(q.getText()),
                    Calendar.DAY_OF_YEAR
            );
          }

        }
        break;
        case 4:
        {
          q = input.LT(1);
          match(input, INTEGER, integerHFollow);
          if (failed) {
            return result;
          }
          match(input, 14, hEnd);
          if (failed) {
            return result;
          }
          if (backtracking == 0) {
            // 'h' maps to Calendar.HOUR.
            result = new RowIndexHolder(this,
                    Integer.parseInt(q.getText()), Calendar.HOUR
            );
          }

        }
        break;
        case 5:
        {
          q = input.LT(1);
          match(input, INTEGER, integerMinFollow);
          if (failed) {
            return result;
          }
          match(input, 15, minEnd);
          if (failed) {
            return result;
          }
          if (backtracking == 0) {
            result = new RowIndexHolder(this,
                    Integer.parseInt(q.getText()), Calendar.MINUTE
            );
          }

        }
        break;
        case 6:
        {
          q = input.LT(1);
          match(input, INTEGER, integerSFollow);
          if (failed) {
            return result;
          }
          match(input, 16, sEnd);
          if (failed) {
            return result;
          }
          if (backtracking == 0) {
            result = new RowIndexHolder(this,
                    Integer.parseInt(q.getText()), Calendar.SECOND
            );
          }

        }
        break;
        case 7:
        {
          q = input.LT(1);
          match(input, INTEGER, integerUpperSFollow);
          if (failed) {
            return result;
          }
          match(input, 17, upperSEnd);
          if (failed) {
            return result;
          }
          if (backtracking == 0) {
            // Upper-case 'S' selects milliseconds, while lower-case 's' in case 6 selects seconds.
            result = new RowIndexHolder(this,
                    Integer.parseInt(q.getText()), Calendar.MILLISECOND
            );
          }

        }
        break;

      }

    } catch (RecognitionException re) {
      reportError(re);
      recover(input, re);
    } finally {
      if (backtracking > 0) {
        memoize(input, 4, timeUnit_StartIndex);
      }
    }
    return result;
  }
}
