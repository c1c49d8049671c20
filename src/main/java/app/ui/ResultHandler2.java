/*
 * One callback that is handed the registration dialog to fill and returns nothing.
 */
package app.ui;

/**
 * Fills in a server registration dialog before it is shown, as for a new Derby connection.
 */
public interface ResultHandler2
{
	void handleResult(ServerRegistrationDialog dialog);
}
