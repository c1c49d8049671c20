/*
 * Splits an ini-style character stream into tokens for IniParser, one token per mTokens call. The
 * rule is chosen from the first one or two characters of lookahead.
 */
package app.ui;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.Lexer;
import org.antlr.runtime.MismatchedTokenException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;

/**
 * Lexer of sql.ini files for IniParser, written by hand: '[', ']', '=' and ',', line breaks,
 * double-quoted strings, identifiers (a run of characters other than blanks, quotes, ';' and the
 * four operators), and blanks, ';' line comments and block comments on the hidden channel, which
 * ServiceNameParser's token stream drops.
 */
public class ServiceNameLexer extends Lexer {
	/** The four operators, in the order of their token types 14 to 17 in IniParser.tokenNames. */
	private static final String OPERATORS = "[]=,";

	boolean debug = false;

	public ServiceNameLexer() {
	}

	public ServiceNameLexer(CharStream input) {
		super(input);
	}

	@Override
	public void mTokens() throws RecognitionException {
		// Peeks at the next character without consuming it. At end of input LA returns EOF, which
		// is negative, and the c >= 0 test keeps it out of the operator lookup.
		int c = input.LA(1);
		if (c >= 0 && OPERATORS.indexOf(c) >= 0) {
			matchAny();
			// The operator's position in OPERATORS gives its type: for example '=' is at index 2,
			// so it becomes type 16.
			type = 14 + OPERATORS.indexOf(c);
		} else if (c == '\r' || c == '\n') {
			// A lone '\r', a lone '\n' and the pair '\r\n' each become one NEW_LINE token, while
			// '\n\r' gives two.
			if (c == '\r')
				matchAny();
			if (input.LA(1) == '\n')
				matchAny();
			type = IniParser.NEW_LINE;
		} else if (isBlank(c)) {
			while (isBlank(input.LA(1)))
				matchAny();
			type = IniParser.WS;
			channel = Token.HIDDEN_CHANNEL;
		} else if (c == ';') {
			// The comment runs to the end of the line but leaves the line break itself to be lexed
			// as a separate NEW_LINE token.
			while (input.LA(1) != '\n' && input.LA(1) != '\r' && input.LA(1) != CharStream.EOF)
				matchAny();
			type = IniParser.LINE_COMMENT;
			channel = Token.HIDDEN_CHANNEL;
		} else if (c == '/' && input.LA(2) == '*') {
			match("/*");
			// An unterminated block comment throws at end of input instead of looping.
			while (!(input.LA(1) == '*' && input.LA(2) == '/')) {
				if (input.LA(1) == CharStream.EOF)
					throw new MismatchedTokenException('*', input);
				matchAny();
			}
			match("*/");
			type = IniParser.COMMENT;
			channel = Token.HIDDEN_CHANNEL;
		} else if (c == '"') {
			matchAny();
			// A quoted string cannot span lines: end of input or '\n' before the closing quote
			// throws. The quotes stay in the token text, and a quote cannot be escaped inside.
			while (input.LA(1) != '"') {
				if (input.LA(1) == CharStream.EOF || input.LA(1) == '\n')
					throw new MismatchedTokenException('"', input);
				matchAny();
			}
			matchAny();
			type = IniParser.QUOTED;
		} else {
			// do-while consumes at least one character, so text that no rule above claims, such as
			// "/x" or "a/b", becomes an IDENTIFIER.
			do {
				matchAny();
			} while (isIdentifierPart(input.LA(1)));
			type = IniParser.IDENTIFIER;
		}
	}

	private static boolean isBlank(int c) {
		return c == ' ' || c == '\t' || c == '\f';
	}

	private static boolean isIdentifierPart(int c) {
		return c != CharStream.EOF && !isBlank(c) && c != '\r' && c != '\n' && OPERATORS.indexOf(c) < 0 && c != '"'
				&& c != ';';
	}
}
