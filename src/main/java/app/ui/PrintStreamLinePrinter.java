package app.ui;

import java.io.PrintStream;

/**
 * Sends printed lines to the service log.
 */
final class PrintStreamLinePrinter extends LineOutputStream
{
	PrintStreamLinePrinter( PrintStream stream )
	{
		super( stream );
	}

	/**
	 * Each printed line is written to the service log file as a warning.
	 */
	public void printLine( String text )
	{
		ServiceLogger.logWarningToFile( text );
	};
}
