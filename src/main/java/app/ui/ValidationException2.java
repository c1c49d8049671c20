package app.ui;

/**
 * Checked exception carrying a message.
 *
 */
public class ValidationException2 extends Exception
{
    // constructors
    public ValidationException2(String message)
    {
        // Checked, so callers must catch or declare it; it carries only a message, with no cause.
        super(message);
    }
}
