package app.ui;

/**
 * Carries no message and no cause.
 */
public class AppRuntimeException extends RuntimeException {
}
