/*
 * Unchecked exception whose message is always the fixed text Not implemented yet.
 */
package app.ui;

/**
 * Thrown by a method that this kind of object does not support. Unchecked, so methods that throw
 * it need not declare it.
 */
public class NotImplementedYetException extends RuntimeException {

	public NotImplementedYetException() {
		super("Not implemented yet");
	}
}
