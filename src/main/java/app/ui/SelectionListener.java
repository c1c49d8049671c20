/*
 * Callback for reacting to a refresh request or to a selected server configuration.
 */
package app.ui;

public interface SelectionListener
{
	public void notifyRefresh();
	public void handleSelection(ServerConfig profile);
}
