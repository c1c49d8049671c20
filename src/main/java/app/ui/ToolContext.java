/*
 * Holds one static logger, created by ServiceLogger.getCallerLogger when the class loads.
 */
package app.ui;

/**
 * Context of the SQL Server handler test runners, and the logger they share.
 */
class ToolContext {
    static ServiceLogger log = ServiceLogger.getCallerLogger();
}
