/*
 * Declares no members; it only extends NamedObject as a distinct type.
 */
package app.ui;

public interface SchemaObjectLink extends NamedObject{

}
