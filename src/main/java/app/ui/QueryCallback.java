/*
 * Receives a finished command with its system-command flag, or a cancellation.
 */
package app.ui;

public interface QueryCallback
{
        public void setResult(String cmd, boolean isSystemCommand);
        public void cancelQuery();
}
