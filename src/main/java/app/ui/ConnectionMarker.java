/*
 * Marker interface that adds no members to NamedObject.
 */
package app.ui;

public interface ConnectionMarker extends NamedObject {

}
