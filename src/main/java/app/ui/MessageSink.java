package app.ui;

/**
 * Destination for per-session log messages and for written output text.
 */
public interface MessageSink
{
	/**
	 * adds a log message
	 */
	void logMessage(String sessionID, String text);

	/**
	 * adds a message
	 */
	void writeLine(String text, boolean appendCrLf, String... params);

	void update(String text);	
	
	/**
	 * adds one or more lines of text
	 * 
	 * @param messages the messages to append
	 */
	void writeLines(String... messages);

	String getOutput();
	
	Revision lookupEntry(String sessionID);
}
