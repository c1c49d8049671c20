package app.ui;

/**
 * Marker interface extending {@link NamedObject}.
 */
public interface SettingsProvider extends NamedObject {

}
