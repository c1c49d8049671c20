/*
 * Marker interface that adds nothing to SchemaObject3 except a distinct type.
 */
package app.ui;

public interface SessionItem extends SchemaObject3
{
}
