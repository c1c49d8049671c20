/*
 * Marker interface that adds no members of its own to SchemaObject3.
 */
package app.ui;

public interface ExtendedPanelListener extends SchemaObject3 {
}
