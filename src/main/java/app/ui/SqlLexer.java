/*
 * Hand-written ANTLR 3 lexer. Each call to mTokens reads one token from the char stream and sets
 * type and channel, which the base Lexer uses for the token it emits. The branches are tried in
 * order on the first one or two characters, so comments take priority over '-' and '/' as ANY.
 */
package app.ui;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.Lexer;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;

/**
 * Lexer of routine scripts for PgSqlQuoteParser, written by hand: AS and LANGUAGE (in any case),
 * identifiers, $tag$ dollar quotes, $n variables, single and double quotes, the escapes that the
 * parser rewrites (\', \b, \f, \n, \r, \t, \\, octal \nnn and a doubled quote), and any other
 * character as ANY. Blanks and comments go on the hidden channel, so the parser never sees them
 * while the rewrite stream still prints them.
 */
public class SqlLexer extends Lexer {
	/** The characters after a backslash of the escapes 16 to 21, in the order of their token types. */
	private static final String ESCAPES = "'bfnrt";

	boolean debug = false;

	public SqlLexer() {
	}

	public SqlLexer(CharStream input) {
		super(input);
	}

	@Override
	public void mTokens() throws RecognitionException {
		int c = input.LA(1);
		if (isBlank(c)) {
			while (isBlank(input.LA(1)))
				matchAny();
			type = PgSqlQuoteParser.WS;
			channel = Token.HIDDEN_CHANNEL;
		} else if (c == '-' && input.LA(2) == '-') {
			// Stops before the newline, which the blank branch then reads as part of a WS token. A
			// comment at the end of input runs to EOF.
			while (input.LA(1) != '\n' && input.LA(1) != CharStream.EOF)
				matchAny();
			type = PgSqlQuoteParser.LINE_COMMENT;
			channel = Token.HIDDEN_CHANNEL;
		} else if (c == '/' && input.LA(2) == '*') {
			match("/*");
			while (input.LA(1) != CharStream.EOF && !(input.LA(1) == '*' && input.LA(2) == '/'))
				matchAny();
			if (input.LA(1) != CharStream.EOF)
				match("*/");
			type = PgSqlQuoteParser.COMMENT;
			channel = Token.HIDDEN_CHANNEL;
		} else if (c == '\\') {
			matchAny();
			int e = input.LA(1);
			// The e >= 0 test keeps EOF out of indexOf. For example, 'n' is at index 3 of ESCAPES,
			// so a backslash followed by n gets type 19.
			if (e >= 0 && ESCAPES.indexOf(e) >= 0) {
				matchAny();
				type = 16 + ESCAPES.indexOf(e);
			} else if (e == '\\') {
				matchAny();
				type = 23;
			} else if (e >= '0' && e <= '7') {
				// Reads at most three octal digits, so "\1234" takes "\123" and leaves "4" for the
				// next token.
				for (int i = 0; i < 3 && input.LA(1) >= '0' && input.LA(1) <= '7'; i++)
					matchAny();
				type = PgSqlQuoteParser.OCTALESCAPE;
			} else {
				// For a backslash followed by anything else, only the backslash is consumed, as
				// ANY, and the next character starts a new token.
				type = PgSqlQuoteParser.ANY;
			}
		} else if (c == '\'') {
			matchAny();
			// A doubled quote becomes one token, so the parser sees it as a single escape rather
			// than a closing quote followed by an opening one.
			if (input.LA(1) == '\'') {
				matchAny();
				type = 22;
			} else {
				type = PgSqlQuoteParser.QUOTE;
			}
		} else if (c == '"') {
			matchAny();
			type = PgSqlQuoteParser.DOUBLE_QUOTE;
		} else if (c == '$') {
			matchAny();
			// Digits straight after '$' make a variable. So "$1$" is a variable followed by a lone
			// '$'.
			if (Character.isDigit(input.LA(1))) {
				while (Character.isDigit(input.LA(1)))
					matchAny();
				type = PgSqlQuoteParser.DOLLAR_VAR;
			} else {
				// The mark is taken after the '$', so rewinding gives back only the tag
				// characters. "$abc x" yields '$' as ANY and then "abc" as IDENTIFIER, while "$$"
				// and "$tag$" are dollar quotes.
				int mark = input.mark();
				while (isIdentifierPart(input.LA(1)))
					matchAny();
				if (input.LA(1) == '$') {
					matchAny();
					type = PgSqlQuoteParser.DOLLAR_QUOTE;
				} else {
					// a lone '$' is plain text
					input.rewind(mark);
					type = PgSqlQuoteParser.ANY;
				}
			}
		} else if (isIdentifierPart(c)) {
			StringBuilder word = new StringBuilder();
			while (isIdentifierPart(input.LA(1))) {
				word.append((char) input.LA(1));
				matchAny();
			}
			String w = word.toString();
			// The match is on the whole word, because the loop first takes the full run of
			// letters, digits and '_'. "ASC" and "assign" are therefore read as IDENTIFIER. A run
			// that starts with a digit, such as "12ab", is also an IDENTIFIER.
			type = w.equalsIgnoreCase("as") ? PgSqlQuoteParser.AS
					: w.equalsIgnoreCase("language") ? PgSqlQuoteParser.LANGUAGE : PgSqlQuoteParser.IDENTIFIER;
		} else {
			matchAny();
			type = PgSqlQuoteParser.ANY;
		}
	}

	private static boolean isBlank(int c) {
		// Only these five characters count as blanks. Other whitespace falls to ANY, one character
		// at a time.
		return c == ' ' || c == '\t' || c == '\r' || c == '\n' || c == '\f';
	}

	private static boolean isIdentifierPart(int c) {
		return c != CharStream.EOF && (Character.isLetterOrDigit(c) || c == '_');
	}
}
