package app.ui;

import java.sql.Connection;

/**
 * Uses reflection on the internals of an Oracle connection to get the text of
 * the failed statement and the error offset, then counts the lines in the SQL
 * up to that offset. A '\n' directly after a '\r' counts as the same line break.
 */
public class OracleErrorLocator {

	public static String getErrorLocation(Connection conn, int offset) {
		// Any failure, including text shorter than errorPosition, makes this return null.
		try {
			Number number = (Number)ReflectionUtil.getFieldChain(conn, "oer", "errorPosition");
			int errorPosition = number.intValue();
			
			if (errorPosition < 0) {
				// a negative value means no position
				throw new Exception();
			}
			String text = (String)ReflectionUtil.getFieldChain(conn, "statements", "sqlObject", "actualSql");
			int line = 0;
			int lastLine = 0;
			int lastSep = -1;
			// Counts breaks before the error offset; "\r\n" counts once. lastLine is the last
			// break index, so for "ab\ncd" at position 4 the result is statement line 2, column 2.
			for (int i = 0; i < errorPosition; i++) {
				char c = text.charAt(i);
				switch (c) {
				case '\n':
					if(lastSep != '\r')
					{
						lastLine = i;
						line++;
					}
					break;
				case '\r':
					lastLine = i;
					line++;
					break;
				}
				lastSep = (int)c;
			}
			// offset shifts the statement line count to a script line.
			int lineInOutput = line + offset;
			return Messages.getFormatted("OracleExceptions.error.position",
					"Script line {0}, statement line {1}, column {2}",
					lineInOutput, line + 1, (errorPosition - lastLine));
		} catch (Exception e) {
			// assume that the reflection failed and don't
			// do anything further
			return null;
		}
	}

}
