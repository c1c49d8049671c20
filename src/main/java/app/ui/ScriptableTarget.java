/*
 * Marker interface adding no members to SchemaObject3.
 */
package app.ui;

public interface ScriptableTarget extends SchemaObject3 {
}
