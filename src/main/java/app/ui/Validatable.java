/*
 * Declares a single boolean isValid check for implementing classes to supply.
 */
package app.ui;

public interface Validatable {
    public boolean isValid();
}
