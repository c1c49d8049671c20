package app.ui;

/**
 * A tagged item, such as a certificate, as the metadata reader and the provider registry list it.
 * Declares no members beyond those of NamedObject.
 */
public interface Tagged extends NamedObject {
}
