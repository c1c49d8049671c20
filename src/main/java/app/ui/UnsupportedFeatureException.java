/*
 * Unchecked exception with a message, so callers need not declare it.
 */
package app.ui;

public class UnsupportedFeatureException extends RuntimeException {

	public UnsupportedFeatureException(String msg) {
		super(msg);
	}
	
}
