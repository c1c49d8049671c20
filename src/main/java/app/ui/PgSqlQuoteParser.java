/*
 * Token-level ANTLR parser that walks a PostgreSQL-style AS ... LANGUAGE body and changes how the
 * body is quoted, recording the edits on a TokenRewriteStream. start() passes ordinary tokens
 * through any() until it reaches a block, which is blockStart (AS plus an opening quote), a run of
 * body tokens, and blockEnd (closing quote plus LANGUAGE). With rewriting false, a single-quoted
 * body becomes $BODY$-delimited and its doubled quotes and backslashes are collapsed. With
 * rewriting true, a dollar-quoted body becomes single-quoted and its quotes, backslashes and
 * escapes are doubled. Flags set in blockStart steer the replacements made in block(), and no
 * rewrite is recorded while backtracking.
 */
package app.ui;

import java.util.HashMap;

import org.antlr.runtime.BitSet;
import org.antlr.runtime.MismatchedSetException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.Parser;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenRewriteStream;
import org.antlr.runtime.TokenStream;

public class PgSqlQuoteParser extends Parser {
    /**
     * Indexed by token type; entries 16 to 23 are the literal escape tokens that block() matches
     * and rewrites.
     */
    public static final String[] tokenNames = new String[]{
            "<invalid>", "<EOR>", "<DOWN>", "<UP>", "IDENTIFIER", "ANY", "DOLLAR_QUOTE", "DOLLAR_VAR", "AS", "DOUBLE_QUOTE", "OCTALESCAPE",
            "QUOTE", "LANGUAGE", "WS", "COMMENT", "LINE_COMMENT", "'\\\\\\''", "'\\\\b'", "'\\\\f'", "'\\\\n'", "'\\\\r'",
            "'\\\\t'", "'\\'\\''", "'\\\\\\\\'"
    };
    /**
     * Token type constants; the bare numbers in the rule methods are these same types, for example
     * 11 is QUOTE, 6 is DOLLAR_QUOTE, 8 is AS and 12 is LANGUAGE.
     */
    public static final int AS = 8;
    public static final int QUOTE = 11;
    public static final int WS = 13;
    public static final int LANGUAGE = 12;
    public static final int ANY = 5;
    public static final int DOLLAR_VAR = 7;
    public static final int LINE_COMMENT = 15;
    public static final int DOUBLE_QUOTE = 9;
    public static final int IDENTIFIER = 4;
    public static final int OCTALESCAPE = 10;
    public static final int COMMENT = 14;
    public static final int EOF = -1;
    public static final int DOLLAR_QUOTE = 6;
    /**
     * Taken from the input at the start of start(); each replace call records an edit on this
     * stream, which holds the rewritten text afterwards while the tokens themselves keep their
     * original text.
     */
    TokenRewriteStream rewriter;
    /**
     * Chooses the direction of the rewrite: false turns a single-quoted body into $BODY$ quoting,
     * true turns a dollar-quoted body into single quoting. Nothing in this class assigns it.
     */
    boolean rewriting = false;
    /**
     * Only gates printing of the first recognition error in reportError; the rules handle errors
     * in their own catch blocks either way.
     */
    boolean debug = false;
    /**
     * Set when a dollar-quote opener is rewritten to a single quote with rewriting true, and it
     * turns on doubling of quotes inside the body. Nothing in this class clears it, so it stays on
     * for any later block parsed by the same instance.
     */
    boolean bodyQuoted = false;
    /**
     * Set when a quote opener is rewritten to $BODY$, and it turns on collapsing of doubled quotes
     * inside the body. Nothing in this class clears it.
     */
    boolean bodyDollared = false;
    /**
     * Follow sets pushed before each sub-rule call or passed to match(), which the ANTLR runtime
     * uses for error recovery; they do not take part in choosing an alternative.
     */
    public static final BitSet startAnyFollow = new BitSet(new long[]{2864});
    public static final BitSet startBlockFollow = new BitSet(new long[]{2610});
    public static final BitSet startTailFollow = new BitSet(new long[]{2610});
    public static final BitSet anyIdentifierFollow = new BitSet(new long[]{2});
    public static final BitSet anyQuotedFollow = new BitSet(new long[]{2});
    public static final BitSet anyDquotedFollow = new BitSet(new long[]{2});
    public static final BitSet anyAnyFollow = new BitSet(new long[]{2});
    public static final BitSet blockStartFollow = new BitSet(new long[]{16715760});
    public static final BitSet blockIdentifierMatch = new BitSet(new long[]{16715760});
    public static final BitSet blockDollarQuoteMatch = new BitSet(new long[]{16715760});
    public static final BitSet blockDollarVarMatch = new BitSet(new long[]{16715760});
    public static final BitSet blockAsMatch = new BitSet(new long[]{16715760});
    public static final BitSet blockAnyMatch = new BitSet(new long[]{16715760});
    public static final BitSet blockDoubleQuoteMatch = new BitSet(new long[]{16715760});
    public static final BitSet blockQuoteMatch = new BitSet(new long[]{16715760});
    public static final BitSet blockEscapeQuoteMatch = new BitSet(new long[]{16715760});
    public static final BitSet blockEscapeBackspaceMatch = new BitSet(new long[]{16715760});
    public static final BitSet blockEscapeFormfeedMatch = new BitSet(new long[]{16715760});
    public static final BitSet blockEscapeNewlineMatch = new BitSet(new long[]{16715760});
    public static final BitSet blockEscapeReturnMatch = new BitSet(new long[]{16715760});
    public static final BitSet blockEscapeTabMatch = new BitSet(new long[]{16715760});
    public static final BitSet blockOctalEscapeMatch = new BitSet(new long[]{16715760});
    public static final BitSet blockDoubledQuoteMatch = new BitSet(new long[]{16715760});
    public static final BitSet blockDoubledBackslashMatch = new BitSet(new long[]{16715760});
    public static final BitSet blockEndFollow = new BitSet(new long[]{2});
    public static final BitSet blockStartQuoteMatch = new BitSet(new long[]{2048});
    public static final BitSet blockStartQuoteBodyMatch = new BitSet(new long[]{2});
    public static final BitSet blockStartDollarMatch = new BitSet(new long[]{64});
    public static final BitSet blockStartDollarBodyMatch = new BitSet(new long[]{2});
    public static final BitSet blockEndQuoteMatch = new BitSet(new long[]{4096});
    public static final BitSet blockEndLanguageMatch = new BitSet(new long[]{2});
    public static final BitSet blockEndDollarMatch = new BitSet(new long[]{4096});
    public static final BitSet blockEndDollarLanguageMatch = new BitSet(new long[]{2});
    public static final BitSet quotedStringOpenMatch = new BitSet(new long[]{16777200});
    public static final BitSet quotedStringBodyFollow = new BitSet(new long[]{16777200});
    public static final BitSet quotedStringCloseMatch = new BitSet(new long[]{2});
    public static final BitSet dquotedOpenMatch = new BitSet(new long[]{16777200});
    public static final BitSet dquotedBodyFollow = new BitSet(new long[]{16777200});
    public static final BitSet dquotedCloseMatch = new BitSet(new long[]{2});

    public PgSqlQuoteParser(TokenStream tokenStream) {
        super(tokenStream);
        // Memo table for backtracking; each rule stores its results under its own index, from 1
        // for start up to 7 for dquotedString.
        this.ruleMemo = new HashMap[33];
    }

    @Override
    public String[] getTokenNames() {
        return tokenNames;
    }

    @Override
    public String getGrammarFileName() {
        return "PgSqlGrammar.g";
    }

    /**
     * Reports only the first error of a run: once errorRecovery is set, later errors are dropped
     * until the runtime clears the flag on a successful match, or the string rules clear it after
     * each token they consume.
     */
    @Override
    public void reportError(RecognitionException recognitionException) {
        if (this.errorRecovery) {
            return;
        }
        this.errorRecovery = true;
        if (this.debug) {
            this.displayRecognitionError(this.getTokenNames(), recognitionException);
        }
    }

    /**
     * Entry rule: parses leading ordinary tokens, exactly one block, then trailing ordinary
     * tokens, and returns at the first token that fits none of these.
     */
    public void start() {
        int index = this.input.index();
        // The cast requires the parser to be built on a TokenRewriteStream; any other stream
        // throws ClassCastException here, before the try block, so it reaches the caller.
        this.rewriter = (TokenRewriteStream) this.input;
        try {
            // During a speculative parse, a rule already tried at this position returns at once
            // using the memo.
            if (this.backtracking > 0 && this.alreadyParsedRule(this.input, 1)) {
                return;
            }
            while (true) {
                int la;
                // IDENTIFIER, ANY, DOUBLE_QUOTE and QUOTE tokens before the block are passed
                // through any() one at a time. Any other token, including AS and end of input,
                // ends this prefix and sends control into block().
                if ((la = this.input.LA(1)) >= 4 && la <= 5 || la == 9 || la == 11) {
                } else {
                    this.pushFollow(startBlockFollow);
                    // Only one block is parsed per call; after it the inner loop reads trailing
                    // ordinary tokens and returns at the first token outside that set, so a second
                    // AS block in the same input is left unread.
                    this.block();
                    --this._fsp;
                    // failed is set only while backtracking; outside it, errors are reported and
                    // recovered inside the called rule, and parsing carries on.
                    if (this.failed) {
                        return;
                    }
                    while (true) {
                        if ((la = this.input.LA(1)) >= 4 && la <= 5 || la == 9 || la == 11) {
                        } else {
                            return;
                        }
                        this.pushFollow(startTailFollow);
                        this.any();
                        --this._fsp;
                        if (!this.failed) {
                            continue;
                        }
                        return;
                    }
                }
                this.pushFollow(startAnyFollow);
                this.any();
                --this._fsp;
                if (this.failed) {
                    return;
                }
            }
        } catch (RecognitionException recognitionException) {
            // Recognition errors are reported and recovered here, so start() does not throw them
            // to its caller.
            this.reportError(recognitionException);
            this.recover(this.input, recognitionException);
            return;
        } finally {
            // Memoizes on every exit, including a failure, so backtracking does not run this rule
            // again at the same position.
            if (this.backtracking > 0) {
                this.memoize(this.input, 1, index);
            }
        }
    }

    /**
     * Matches one ordinary token outside a block; quoted strings are taken whole so that an AS or
     * quote inside them is not mistaken for a block boundary.
     */
    public void any() throws RecognitionException {
        int index = this.input.index();
        try {
            if (this.backtracking > 0 && this.alreadyParsedRule(this.input, 2)) {
                return;
            }
            int alt;
            // One token of lookahead picks the alternative: IDENTIFIER and ANY are matched alone,
            // QUOTE starts a quotedString and DOUBLE_QUOTE a dquotedString.
            switch (this.input.LA(1)) {
                case 4: {
                    alt = 1;
                    break;
                }
                case 11: {
                    alt = 2;
                    break;
                }
                case 9: {
                    alt = 3;
                    break;
                }
                case 5: {
                    alt = 4;
                    break;
                }
                default: {
                    // While backtracking, a mismatch only marks failure so the enclosing
                    // speculation can try another path; otherwise a NoViableAltException is thrown
                    // and handled by the catch below.
                    if (this.backtracking > 0) {
                        this.failed = true;
                        return;
                    }
                    NoViableAltException noViableAltException = new NoViableAltException("54:1: any : ( ( IDENTIFIER )=> IDENTIFIER | ( quoted_string )=> quoted_string | ( dquoted_string )=> dquoted_string | ANY );", 3, 0, this.input);
                    throw noViableAltException;
                }
            }
            switch (alt) {
                case 1: {
                    this.match(this.input, 4, anyIdentifierFollow);
                    if (this.failed) {
                        return;
                    }
                    return;
                }
                case 2: {
                    this.pushFollow(anyQuotedFollow);
                    this.quotedString();
                    --this._fsp;
                    if (this.failed) {
                        return;
                    }
                    return;
                }
                case 3: {
                    this.pushFollow(anyDquotedFollow);
                    this.dquotedString();
                    --this._fsp;
                    if (this.failed) {
                        return;
                    }
                    return;
                }
                case 4: {
                    this.match(this.input, 5, anyAnyFollow);
                    if (this.failed) {
                        return;
                    }
                    return;
                }
            }
        } catch (RecognitionException recognitionException) {
            this.reportError(recognitionException);
            this.recover(this.input, recognitionException);
            return;
        } finally {
            if (this.backtracking > 0) {
                this.memoize(this.input, 2, index);
            }
        }
    }

    /**
     * Parses the opener, then each body token, recording the replacement for that token at once,
     * then the closer.
     */
    public void block() throws RecognitionException {
        int index = this.input.index();
        try {
            if (this.backtracking > 0 && this.alreadyParsedRule(this.input, 3)) {
                return;
            }
            // blockStart must run first because it sets bodyDollared or bodyQuoted, which the body
            // replacements below read.
            this.pushFollow(blockStartFollow);
            this.blockStart();
            --this._fsp;
            if (this.failed) {
                return;
            }
            while (true) {
                // 17 means no body token matched, so the block end follows
                int alt = 17;
                // Maps the lookahead type to the body alternative that matches it; LANGUAGE, WS,
                // COMMENT, LINE_COMMENT and end of input match no case and leave 17.
                switch (this.input.LA(1)) {
                    case 4: {
                        alt = 1;
                        break;
                    }
                    case 16: {
                        alt = 8;
                        break;
                    }
                    case 5: {
                        alt = 5;
                        break;
                    }
                    case 17: {
                        alt = 9;
                        break;
                    }
                    case 9: {
                        alt = 6;
                        break;
                    }
                    case 7: {
                        alt = 3;
                        break;
                    }
                    case 6: {
                        // A DOLLAR_QUOTE counts as body text only when the next token is also
                        // content (types 4 to 11 or 16 to 23). Otherwise it is left for blockEnd
                        // as the closing quote: DOLLAR_QUOTE IDENTIFIER stays in the body, while
                        // DOLLAR_QUOTE LANGUAGE closes it.
                        int la = this.input.LA(2);
                        if (la >= 4 && la <= 11 || la >= 16 && la <= 23) {
                            alt = 2;
                            break;
                        }
                        break;
                    }
                    case 18: {
                        alt = 10;
                        break;
                    }
                    case 11: {
                        // Same two-token test for QUOTE, so a QUOTE directly before LANGUAGE
                        // closes the body and any other QUOTE is body text.
                        int la = this.input.LA(2);
                        if (la >= 4 && la <= 11 || la >= 16 && la <= 23) {
                            alt = 7;
                            break;
                        }
                        break;
                    }
                    case 23: {
                        alt = 16;
                        break;
                    }
                    case 22: {
                        alt = 15;
                        break;
                    }
                    case 19: {
                        alt = 11;
                        break;
                    }
                    case 10: {
                        alt = 14;
                        break;
                    }
                    case 21: {
                        alt = 13;
                        break;
                    }
                    case 20: {
                        alt = 12;
                        break;
                    }
                    case 8: {
                        alt = 4;
                        break;
                    }
                }
                switch (alt) {
                    case 1: {
                        this.match(this.input, 4, blockIdentifierMatch);
                        if (!this.failed) continue;
                        return;
                    }
                    case 2: {
                        this.match(this.input, 6, blockDollarQuoteMatch);
                        if (!this.failed) continue;
                        return;
                    }
                    case 3: {
                        this.match(this.input, 7, blockDollarVarMatch);
                        if (!this.failed) continue;
                        return;
                    }
                    case 4: {
                        this.match(this.input, 8, blockAsMatch);
                        if (!this.failed) continue;
                        return;
                    }
                    case 5: {
                        this.match(this.input, 5, blockAnyMatch);
                        if (!this.failed) continue;
                        return;
                    }
                    case 6: {
                        this.match(this.input, 9, blockDoubleQuoteMatch);
                        if (!this.failed) continue;
                        return;
                    }
                    case 7: {
                        // The token is captured before match() consumes it, so the replacement
                        // targets this token rather than the one after it.
                        Token token = this.input.LT(1);
                        this.match(this.input, 11, blockQuoteMatch);
                        if (this.failed) {
                            return;
                        }
                        // Only in a body that opened with a dollar quote and is being turned into
                        // single quoting is a lone quote doubled, so it survives once the body is
                        // wrapped in single quotes.
                        if (this.backtracking != 0 || !this.rewriting || !this.bodyQuoted) continue;
                        this.rewriter.replace(token, "''");
                        continue;
                    }
                    case 8: {
                        Token token = this.input.LT(1);
                        this.match(this.input, 16, blockEscapeQuoteMatch);
                        if (this.failed) {
                            return;
                        }
                        if (this.backtracking != 0 || !this.rewriting) continue;
                        // The Java literal is two backslash characters followed by two single
                        // quotes, so the escape and its quote both stay escaped inside a
                        // single-quoted body.
                        this.rewriter.replace(token, "\\\\''");
                        continue;
                    }
                    case 9: {
                        Token token = this.input.LT(1);
                        this.match(this.input, 17, blockEscapeBackspaceMatch);
                        if (this.failed) {
                            return;
                        }
                        if (this.backtracking != 0 || !this.rewriting) continue;
                        // Each backslash escape, and the octal escape below, gets one more
                        // backslash in front of its own text, so a two-character escape becomes
                        // three characters and still reads as written once inside single quotes.
                        this.rewriter.replace(token, "\\" + token.getText());
                        continue;
                    }
                    case 10: {
                        Token token = this.input.LT(1);
                        this.match(this.input, 18, blockEscapeFormfeedMatch);
                        if (this.failed) {
                            return;
                        }
                        if (this.backtracking != 0 || !this.rewriting) continue;
                        this.rewriter.replace(token, "\\" + token.getText());
                        continue;
                    }
                    case 11: {
                        Token token = this.input.LT(1);
                        this.match(this.input, 19, blockEscapeNewlineMatch);
                        if (this.failed) {
                            return;
                        }
                        if (this.backtracking != 0 || !this.rewriting) continue;
                        this.rewriter.replace(token, "\\" + token.getText());
                        continue;
                    }
                    case 12: {
                        Token token = this.input.LT(1);
                        this.match(this.input, 20, blockEscapeReturnMatch);
                        if (this.failed) {
                            return;
                        }
                        if (this.backtracking != 0 || !this.rewriting) continue;
                        this.rewriter.replace(token, "\\" + token.getText());
                        continue;
                    }
                    case 13: {
                        Token token = this.input.LT(1);
                        this.match(this.input, 21, blockEscapeTabMatch);
                        if (this.failed) {
                            return;
                        }
                        if (this.backtracking != 0 || !this.rewriting) continue;
                        this.rewriter.replace(token, "\\" + token.getText());
                        continue;
                    }
                    case 14: {
                        Token token = this.input.LT(1);
                        this.match(this.input, 10, blockOctalEscapeMatch);
                        if (this.failed) {
                            return;
                        }
                        if (this.backtracking != 0 || !this.rewriting) continue;
                        this.rewriter.replace(token, "\\" + token.getText());
                        continue;
                    }
                    case 15: {
                        Token token = this.input.LT(1);
                        this.match(this.input, 22, blockDoubledQuoteMatch);
                        if (this.failed) {
                            return;
                        }
                        // The doubled quote is rewritten in both directions: four quotes when a
                        // dollar body becomes single-quoted (needs bodyQuoted), and one quote when
                        // a single-quoted body becomes $BODY$ quoted (needs bodyDollared), where
                        // the doubling is no longer needed.
                        if (this.backtracking != 0) continue;
                        if (this.rewriting) {
                            if (!this.bodyQuoted) continue;
                            this.rewriter.replace(token, "''''");
                            continue;
                        }
                        if (!this.bodyDollared) continue;
                        this.rewriter.replace(token, "'");
                        continue;
                    }
                    case 16: {
                        Token token = this.input.LT(1);
                        this.match(this.input, 23, blockDoubledBackslashMatch);
                        if (this.failed) {
                            return;
                        }
                        // Doubled backslashes are rewritten without checking the body flags:
                        // rewriting true gives four backslash characters, rewriting false
                        // collapses them to one.
                        if (this.backtracking != 0) continue;
                        if (this.rewriting) {
                            this.rewriter.replace(token, "\\\\\\\\");
                            continue;
                        }
                        this.rewriter.replace(token, "\\");
                        continue;
                    }
                }
                // Reached only when alt stayed 17; the closing quote is then parsed by blockEnd.
                break;
            }
            this.pushFollow(blockEndFollow);
            this.blockEnd();
            --this._fsp;
            if (this.failed) {
                return;
            }
            return;
        } catch (RecognitionException recognitionException) {
            this.reportError(recognitionException);
            this.recover(this.input, recognitionException);
            return;
        } finally {
            if (this.backtracking > 0) {
                this.memoize(this.input, 3, index);
            }
        }
    }

    /**
     * Matches AS plus the opening quote, records the replacement for that quote, and sets the body
     * flag that block() reads.
     */
    public void blockStart() {
        int index = this.input.index();
        try {
            int alt;
            Token token;
            if (this.backtracking > 0 && this.alreadyParsedRule(this.input, 4)) {
                return;
            }
            // alt starts on the dollar-quote alternative; the checks below set it from two tokens
            // of lookahead.
            alt = 2;
            int la = this.input.LA(1);
            // A block must begin with AS; any other token fails here, by a failed flag while
            // backtracking or by an exception otherwise.
            if (la != 8) {
                if (this.backtracking > 0) {
                    this.failed = true;
                    return;
                }
                NoViableAltException noViableAltException = new NoViableAltException("83:1: block_start : ( ( AS QUOTE )=> AS t= QUOTE | AS t= DOLLAR_QUOTE );", 5, 0, this.input);
                throw noViableAltException;
            }
            la = this.input.LA(2);
            // The second token decides: QUOTE selects the single-quote opener, DOLLAR_QUOTE the
            // dollar-quote opener, and anything else fails.
            if (la == 11) {
                alt = 1;
            } else if (la == 6) {
                alt = 2;
            } else {
                if (this.backtracking > 0) {
                    this.failed = true;
                    return;
                }
                NoViableAltException noViableAltException = new NoViableAltException("83:1: block_start : ( ( AS QUOTE )=> AS t= QUOTE | AS t= DOLLAR_QUOTE );", 5, 1, this.input);
                throw noViableAltException;
            }
            switch (alt) {
                case 1: {
                    this.match(this.input, 8, blockStartQuoteMatch);
                    if (this.failed) {
                        return;
                    }
                    // Taken after AS has been matched, since LT(1) now points at the quote.
                    token = this.input.LT(1);
                    this.match(this.input, 11, blockStartQuoteBodyMatch);
                    if (this.failed) {
                        return;
                    }
                    // The opener is replaced only with rewriting false; with rewriting true a
                    // single-quoted opener stays as it is and no body flag is set.
                    if (this.backtracking != 0) return;
                    if (this.rewriting) return;
                    this.bodyDollared = true;
                    this.rewriter.replace(token, "$BODY$");
                    return;
                }
                case 2: {
                    this.match(this.input, 8, blockStartDollarMatch);
                    if (this.failed) {
                        return;
                    }
                    token = this.input.LT(1);
                    this.match(this.input, 6, blockStartDollarBodyMatch);
                    if (this.failed) {
                        return;
                    }
                    // The mirror case: only with rewriting true does the dollar opener become a
                    // single quote, and bodyQuoted then turns on quote doubling in the body.
                    if (this.backtracking != 0) return;
                    if (!this.rewriting) return;
                    this.bodyQuoted = true;
                    this.rewriter.replace(token, "'");
                    return;
                }
            }
        } catch (RecognitionException recognitionException) {
            this.reportError(recognitionException);
            this.recover(this.input, recognitionException);
            return;
        } finally {
            if (this.backtracking > 0) {
                this.memoize(this.input, 4, index);
            }
        }
    }

    /**
     * Matches the closing quote and the LANGUAGE token after it, and rewrites that quote in the
     * same direction as blockStart.
     */
    public void blockEnd() {
        int index = this.input.index();
        try {
            int alt;
            Token token;
            if (this.backtracking > 0 && this.alreadyParsedRule(this.input, 5)) {
                return;
            }
            alt = 2;
            int la = this.input.LA(1);
            // The closer form is chosen from this token alone, whichever opener blockStart
            // matched; LANGUAGE must follow it in either case.
            if (la == 11) {
                alt = 1;
            } else if (la == 6) {
                alt = 2;
            } else {
                if (this.backtracking > 0) {
                    this.failed = true;
                    return;
                }
                NoViableAltException noViableAltException = new NoViableAltException("88:1: block_end : ( ( QUOTE LANGUAGE )=>t= QUOTE LANGUAGE | t= DOLLAR_QUOTE LANGUAGE );", 6, 0, this.input);
                throw noViableAltException;
            }
            switch (alt) {
                case 1: {
                    token = this.input.LT(1);
                    this.match(this.input, 11, blockEndQuoteMatch);
                    if (this.failed) {
                        return;
                    }
                    this.match(this.input, 12, blockEndLanguageMatch);
                    if (this.failed) {
                        return;
                    }
                    if (this.backtracking != 0) return;
                    if (this.rewriting) return;
                    // With rewriting false the closing quote becomes $BODY$, so a single-quoted
                    // body ends up as AS $BODY$ ... $BODY$ LANGUAGE.
                    this.rewriter.replace(token, "$BODY$");
                    return;
                }
                case 2: {
                    token = this.input.LT(1);
                    this.match(this.input, 6, blockEndDollarMatch);
                    if (this.failed) {
                        return;
                    }
                    this.match(this.input, 12, blockEndDollarLanguageMatch);
                    if (this.failed) {
                        return;
                    }
                    if (this.backtracking != 0) return;
                    if (!this.rewriting) return;
                    // With rewriting true the whole closing dollar-quote token is replaced by one
                    // single quote, matching the opener set in blockStart.
                    this.rewriter.replace(token, "'");
                    return;
                }
            }
        } catch (RecognitionException recognitionException) {
            this.reportError(recognitionException);
            this.recover(this.input, recognitionException);
            return;
        } finally {
            if (this.backtracking > 0) {
                this.memoize(this.input, 5, index);
            }
        }
    }

    /**
     * Passes over a single-quoted string outside any block; no replacement is recorded here, so
     * quotes in ordinary text are left as they are.
     */
    public void quotedString() {
        int index = this.input.index();
        try {
            if (this.backtracking > 0 && this.alreadyParsedRule(this.input, 6)) {
                return;
            }
            this.match(this.input, 11, quotedStringOpenMatch);
            if (this.failed) {
                return;
            }
            while (true) {
                int la;
                // Types 4 to 23 except QUOTE are body tokens. QUOTE, or a type outside that range
                // such as end of input, stops the loop and must be the closing QUOTE.
                if ((la = this.input.LA(1)) >= 4 && la <= 10 || la >= 12 && la <= 23) {
                } else {
                    this.match(this.input, 11, quotedStringCloseMatch);
                    if (this.failed) {
                        return;
                    }
                    return;
                }
                if (this.input.LA(1) >= 4 && this.input.LA(1) <= 10 || this.input.LA(1) >= 12 && this.input.LA(1) <= 23) {
                    this.input.consume();
                    // consume() bypasses match(), so the error flags are cleared here by hand
                    // after each body token.
                    this.errorRecovery = false;
                    this.failed = false;
                    continue;
                }
                if (this.backtracking > 0) {
                    this.failed = true;
                    return;
                }
                MismatchedSetException mismatchedSetException = new MismatchedSetException(null, this.input);
                this.recoverFromMismatchedSet(this.input, mismatchedSetException, quotedStringBodyFollow);
                throw mismatchedSetException;
            }
        } catch (RecognitionException recognitionException) {
            this.reportError(recognitionException);
            this.recover(this.input, recognitionException);
            return;
        } finally {
            if (this.backtracking > 0) {
                this.memoize(this.input, 6, index);
            }
        }
    }

    /**
     * Same shape as quotedString, with DOUBLE_QUOTE as both delimiter and the only type left out
     * of the body, so an identifier in double quotes is passed over whole.
     */
    public void dquotedString() {
        int index = this.input.index();
        try {
            if (this.backtracking > 0 && this.alreadyParsedRule(this.input, 7)) {
                return;
            }
            this.match(this.input, 9, dquotedOpenMatch);
            if (this.failed) {
                return;
            }
            while (true) {
                int la;
                if ((la = this.input.LA(1)) >= 4 && la <= 8 || la >= 10 && la <= 23) {
                } else {
                    this.match(this.input, 9, dquotedCloseMatch);
                    if (this.failed) {
                        return;
                    }
                    return;
                }
                if (this.input.LA(1) >= 4 && this.input.LA(1) <= 8 || this.input.LA(1) >= 10 && this.input.LA(1) <= 23) {
                    this.input.consume();
                    this.errorRecovery = false;
                    this.failed = false;
                    continue;
                }
                if (this.backtracking > 0) {
                    this.failed = true;
                    return;
                }
                MismatchedSetException mismatchedSetException = new MismatchedSetException(null, this.input);
                this.recoverFromMismatchedSet(this.input, mismatchedSetException, dquotedBodyFollow);
                throw mismatchedSetException;
            }
        } catch (RecognitionException recognitionException) {
            this.reportError(recognitionException);
            this.recover(this.input, recognitionException);
            return;
        } finally {
            if (this.backtracking > 0) {
                this.memoize(this.input, 7, index);
            }
        }
    }
}
