/*
 * Marks a named object that can also supply its columns as an array of Selectable items.
 */
package app.ui;

public interface ColumnArrayProvider extends NamedObject {

	Selectable[] getColumnArray();

}
