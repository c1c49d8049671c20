package app.ui;

/**
 * A schema object as the provider registry lists it. Declares no members beyond those of
 * NamedObject.
 */
public interface SchemaItem extends NamedObject {
}
