package app.ui;

/**
 * A synonym as the metadata reader lists it. Declares no members beyond those of NamedObject.
 */
public interface SynonymItem extends NamedObject {
}
