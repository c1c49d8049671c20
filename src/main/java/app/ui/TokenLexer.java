/*
 * A subclass of the ANTLR 3 Lexer whose mTokens reads one token per call. It looks at the first
 * character, consumes the whole token with matchAny or match, and sets the inherited type and
 * channel fields for the base class to emit.
 */
package app.ui;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.Lexer;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;

/**
 * Lexer of the PL/SQL text GeneratedParser reads, written by hand in place of the generated one:
 * words (names and keywords, with $ and # as PL/SQL allows), double-quoted names, string literals,
 * numbers and single-character symbols such as '(' or ','. Blanks and comments go to the hidden
 * channel, which ExpressionParserWrapper's token stream drops. A quote left open runs to the end.
 */
public class TokenLexer extends Lexer {
	private static final int WORD = 4, QUOTED_NAME = 5, STRING = 6, NUMBER = 7, SYMBOL = 8, WS = 9,
			COMMENT = 10;

	boolean debug = false;

	public TokenLexer() {
	}

	@Override
	public void mTokens() throws RecognitionException {
		int c = input.LA(1);
		// A word must start with a letter or underscore, but digits, $ and # may follow, so a1$ is
		// one word.
		if (Character.isLetter(c) || c == '_') {
			while (isWordPart(input.LA(1)))
				matchAny();
			type = WORD;
		} else if (c == '"' || c == '\'') {
			matchAny();
			// A doubled quote, as in 'it''s', is consumed two characters at a time and does not
			// end the literal.
			while (input.LA(1) != CharStream.EOF && (input.LA(1) != c || input.LA(2) == c)) {
				if (input.LA(1) == c)
					matchAny();
				matchAny();
			}
			if (input.LA(1) == c)
				matchAny();
			type = c == '"' ? QUOTED_NAME : STRING;
		} else if (Character.isDigit(c)) {
			// A dot joins the number unless another dot follows, so 1..5 lexes as the number 1,
			// two one-dot symbols, and 5.
			while (Character.isDigit(input.LA(1)) || (input.LA(1) == '.' && input.LA(2) != '.'))
				matchAny();
			type = NUMBER;
		} else if (Character.isWhitespace(c)) {
			while (Character.isWhitespace(input.LA(1)))
				matchAny();
			type = WS;
			channel = Token.HIDDEN_CHANNEL;
		} else if (c == '-' && input.LA(2) == '-') {
			while (input.LA(1) != '\n' && input.LA(1) != CharStream.EOF)
				matchAny();
			type = COMMENT;
			channel = Token.HIDDEN_CHANNEL;
		} else if (c == '/' && input.LA(2) == '*') {
			match("/*");
			while (input.LA(1) != CharStream.EOF && !(input.LA(1) == '*' && input.LA(2) == '/'))
				matchAny();
			// An unclosed block comment likewise takes in the rest of the input.
			if (input.LA(1) != CharStream.EOF)
				match("*/");
			type = COMMENT;
			channel = Token.HIDDEN_CHANNEL;
		} else {
			// Any other character becomes a one-character SYMBOL, including a '-' or '/' that does
			// not start a comment.
			matchAny();
			type = SYMBOL;
		}
	}

	private static boolean isWordPart(int c) {
		return c != CharStream.EOF && (Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#');
	}
}
