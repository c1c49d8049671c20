/*
 * Holds one SQL message as final fields: number, severity, description, language and logged flag,
 * formatted by toString.
 */
package app.ui;

import java.text.MessageFormat;

public class SqlMessage  {

	public final int number;

	public final SqlSeverity severity;

	public final String description;

	public final NamedValue language;

	public final boolean logged;
	
	public SqlMessage(int number, SqlSeverity severity, String description, NamedValue language, boolean logged) {
		this.number = number;
		this.severity = severity;
		this.description = description;
		this.language = language;
		this.logged = logged;
	}
	
	@Override
	public String toString() {
		return MessageFormat.format("SQL Message #{0} severity={1} lang={2}: {3}", number, severity.code, language, description);
	}
	
	public boolean isUserMessage() {
		// Only numbers above 50000 count as user messages: 50000 gives false, 50001 true.
		return number > 50000; 
	}
	
}
