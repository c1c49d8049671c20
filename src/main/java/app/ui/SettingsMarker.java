/*
 * Marker interface that adds no members to NamedObject.
 */
package app.ui;

public interface SettingsMarker extends NamedObject {

}
