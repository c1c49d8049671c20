/*
 * Marker interface that adds no members to NamedObject.
 */
package app.ui;

public abstract interface DataSourceMarker extends NamedObject
{
}
