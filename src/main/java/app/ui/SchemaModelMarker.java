/*
 * Declares no members of its own beyond those of NamedObject.
 */
package app.ui;

public interface SchemaModelMarker extends NamedObject  {
}
