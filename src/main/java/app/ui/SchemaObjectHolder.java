/*
 * Adds no members; every implementation is simply a SchemaObject3.
 */
package app.ui;

public interface SchemaObjectHolder extends SchemaObject3 {
}
