/*
 * Declares the calls a debugger client provides: setting context, starting and ending a session,
 * running, stepping, editing and refreshing variables, managing breakpoints and checking
 * termination. Every method except setDebuggerContext and initiateDebugSession takes the
 * TableMetadata that names the session.
 */
package app.ui;

import java.util.Random;

public interface ClientHandler {
    /**
     * Interface fields are implicitly public static final, so this single Random instance is
     * shared by every implementation.
     */
    Random random = new Random();

    void setDebuggerContext(SerializableProperties properties);

    TableMetadata initiateDebugSession(ConnectionHandler handler);

    void terminateDebugSession(TableMetadata metadata);

    void runTo(TableMetadata metadata);

    void stepIn(TableMetadata metadata);

    void stepOut(TableMetadata metadata);

    void stepOver(TableMetadata metadata);

    /**
     * changeValue, refreshVariables and setBreakpoint are the only methods declared to throw
     * SqlFailure.
     */
    void changeValue(TableMetadata metadata, TypedProperty property, String value) throws SqlFailure;

    void refreshVariables(TableMetadata metadata, int depth) throws SqlFailure;

    void setBreakpoint(TableMetadata metadata, int index, String name, LineNumbered item) throws SqlFailure;

    void clearBreakpoint(TableMetadata metadata, int index, String name, LineNumbered item);

    TypedProperty getVariableValueFromName(TableMetadata metadata, String name);

    void execute(TableMetadata metadata);

    void stopDebugging(TableMetadata metadata);

    boolean isTerminated(TableMetadata metadata);
}
