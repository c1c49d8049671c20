/*
 * Shared string literals for assembling SQL text: a space, the NULL keyword, quote characters, a
 * period and line endings.
 */
package app.ui;

public class SqlConstants

{

	public static final String SPACE = " ";
	public static final String NULL = "NULL";
	public static final String SINGLE_QUOTE = "'";
	public static final String DOUBLE_QUOTE = "\"";
	public static final String PERIOD = ".";
	public static final String NEWLINE = "\n";
	public static final String CARRIAGE_RETURN = "\r";

}
