package app.ui;

/**
 * Marker interface for components that act as an SQL source.
 */
public interface SqlSourceMarker
extends NamedObject
{

}
