/*
 * Unchecked exception carrying a localized cancellation message, so it can pass through callers
 * without being declared.
 */
package app.ui;

/**
 * Thrown from a version control operation's cancellation check once the user has cancelled it;
 * the task that runs the operation catches it and stops quietly.
 */
public class OperationCancelledException extends RuntimeException {
    public OperationCancelledException() {
        super(Messages.get("OperationCancelledException.message", "The operation was cancelled."));
    }
}
