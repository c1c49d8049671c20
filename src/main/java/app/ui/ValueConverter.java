/*
 * Declares a single conversion from one object to another, with no constraint on either type.
 */
package app.ui;

/**
 * Maps one untyped object to another.
 */
interface ValueConverter {
    public Object transform(Object input);
}
