package app.ui;

/*
 *
 * Generic application exception class.
 *
 */

public class AppException extends Exception {
	/**
	 * A checked exception, so callers must catch or declare it. Only a message is kept.
	 */
	public AppException(String msg) {
		super(msg);
	}
}
