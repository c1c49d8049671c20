/*
 * Plain enum with no fields or methods; the declared order is ADDED, CHANGED, DELETED.
 */
package app.ui;

/**
 * How a diagram element changed: added to the model, changed in it, or deleted from it.
 */
public enum ChangeType {
    ADDED,
    CHANGED,
    DELETED
}
