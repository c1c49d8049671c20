package app.ui;

/**
 * A procedure as the scripting registry lists it. Declares no members beyond those of NamedObject.
 */
public interface Marker3 extends NamedObject {
}
