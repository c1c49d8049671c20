package app.ui;

/**
 * Carries no cause, and a message only when one is given.
 */
public class AppRuntimeException extends RuntimeException {
    public AppRuntimeException() {
    }

    public AppRuntimeException(String message) {
        super(message);
    }
}
