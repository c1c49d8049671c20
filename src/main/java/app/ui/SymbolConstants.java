/*
 * Single-character string constants for punctuation and whitespace, so code that builds strings
 * can name its separators. All members are public static final Strings, and the class holds no
 * state.
 */
package app.ui;

public class SymbolConstants
{
	public static final String UNDERSCORE = "_";
	public static final String DASH = "-";
	public static final String SLASH = "/";
	public static final String SPACE = " ";
	public static final String DOT = ".";
	public static final String COMMA = ",";
	public static final String COLON = ":";
	public static final String SEMICOLON = ";";
	public static final String EQUALS = "=";
	public static final String AT_SIGN = "@";
	public static final String QUESTION_MARK = "?";
	public static final String OPEN_PAREN = "(";
	public static final String CLOSE_PAREN = ")";
}
