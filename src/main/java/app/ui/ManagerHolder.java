/*
 * Gives subclasses one static ServiceLogger, obtained when the class loads.
 */
package app.ui;

public class ManagerHolder
{
	protected static ServiceLogger manager = ServiceLogger.getCallerLogger();
}
