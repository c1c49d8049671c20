/*
 * Single-method callback that takes one boolean and returns a boolean result.
 */
package app.ui;

public interface BooleanCallback {
    public boolean evaluate(boolean value);
}
