/*
 * Callback interface whose implementations receive a ValidatingFileWriter to handle.
 */
package app.ui;

public interface ResultHandler {

	void handle(ValidatingFileWriter writer);
}
