package app.ui;

/**
 * This class is general exception for any error. *
 */
public class MessageException extends Exception {
    public MessageException(String message) {
        // Carries a message only, with no cause.
        super(message);
    }
}
