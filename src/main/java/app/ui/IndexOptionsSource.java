package app.ui;

/**
 * Marker interface with no members of its own, beyond ConfigurationMarker.
 */
public interface IndexOptionsSource extends ConfigurationMarker {

}
