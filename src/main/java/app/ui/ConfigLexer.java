/*
 * mTokens looks at one character ahead, consumes a whole token with matchAny, and sets the
 * inherited type and channel fields from which the ANTLR runtime builds the token.
 */
package app.ui;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.Lexer;
import org.antlr.runtime.MismatchedTokenException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;

/**
 * Lexer of tnsnames files for ListExprParser, written by hand: '=', '(' and ')', quoted strings,
 * identifiers (a run of characters other than blanks, quotes, '#' and the three operators, where a
 * backslash takes the next character as it is), and blanks and '#' comments on the hidden
 * channel, which TnsParser's token stream drops.
 */
public class ConfigLexer extends Lexer {
	/** Token types of '=', '(' and ')' in ListExprParser.tokenNames. */
	private static final int ASSIGN = 13, OPEN_PAREN = 14, CLOSE_PAREN = 15;

	boolean debug = false;

	public ConfigLexer() {
	}

	public ConfigLexer(CharStream input) {
		super(input);
	}

	@Override
	public void mTokens() throws RecognitionException {
		// Branch order matters: operators, blanks, comments and quotes are tested first, and
		// anything else starts an identifier.
		int c = input.LA(1);
		if (c == '=' || c == '(' || c == ')') {
			matchAny();
			type = c == '=' ? ASSIGN : c == '(' ? OPEN_PAREN : CLOSE_PAREN;
		} else if (isBlank(c)) {
			while (isBlank(input.LA(1)))
				matchAny();
			type = ListExprParser.WS;
			channel = Token.HIDDEN_CHANNEL;
		} else if (c == '#') {
			// The comment stops before the line break, leaving it to the blank branch.
			while (input.LA(1) != '\n' && input.LA(1) != '\r' && input.LA(1) != CharStream.EOF)
				matchAny();
			type = ListExprParser.LINE_COMMENT;
			channel = Token.HIDDEN_CHANNEL;
		} else if (c == '"' || c == '\'') {
			matchAny();
			// Only the same quote character ends the string, so 'a"b' is one token; there is no
			// escape inside quotes.
			while (input.LA(1) != c) {
				// Input ending before the closing quote raises MismatchedTokenException naming
				// that quote.
				if (input.LA(1) == CharStream.EOF)
					throw new MismatchedTokenException(c, input);
				matchAny();
			}
			// The closing quote stays part of the token text.
			matchAny();
			type = ListExprParser.QUOTED;
		} else {
			// The do-while consumes at least one character, so the lexer always advances.
			do {
				// A backslash is consumed with the character after it, even one that would end an
				// identifier, so a\=b is a single identifier.
				if (input.LA(1) == '\\')
					matchAny();
				matchAny();
			} while (isIdentifierPart(input.LA(1)));
			type = ListExprParser.IDENTIFIER;
		}
	}

	private static boolean isBlank(int c) {
		return c == ' ' || c == '\t' || c == '\r' || c == '\n' || c == '\f';
	}

	private static boolean isIdentifierPart(int c) {
		return c != CharStream.EOF && !isBlank(c) && c != '=' && c != '(' && c != ')' && c != '"' && c != '\''
				&& c != '#';
	}
}
