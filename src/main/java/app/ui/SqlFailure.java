/*
 * Exception that carries a debugger error code. Its message is a formatted text holding the code
 * and, in the two-argument form, the cause's message.
 */
package app.ui;

/**
 * Failure of the debugger's server side, identified by its error code: 1 the driver registry
 * can't be read, 2 it is empty, 3 no driver is registered for the connection, 4 the driver can't
 * be started, 5 the debug session could not be started, 15 the debugged script has ended.
 */
public class SqlFailure extends Exception
{
    private final int errorCode;

    public SqlFailure(int errorCode)
    {
        super(Messages.getFormatted("SqlFailure.message", "Debugger error {0}", Integer.valueOf(errorCode)));
        this.errorCode = errorCode;
    }

    public SqlFailure(int errorCode, Throwable cause)
    {
        // ": " plus the cause's message is appended only when there is a cause that has a message.
        // For example, code 4 with the cause message "x" ends in ": x".
        super(Messages.getFormatted("SqlFailure.message", "Debugger error {0}", Integer.valueOf(errorCode))
            + (cause == null || cause.getMessage() == null ? "" : ": " + cause.getMessage()), cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode()
    {
        return errorCode;
    }
}
