package app.ui;

/**
 * Marker interface with no members of its own, beyond NamedObject.
 */
public interface IndexOptionsSupport extends NamedObject {

}
