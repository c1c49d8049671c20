/*
 * Interface that adds no members to NamedObject.
 */
package app.ui;

public interface FileOpenHandler extends NamedObject {

}
