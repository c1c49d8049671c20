package app.ui;

/**
 * Definition for an object that has a set of columns.
 *
 */

public interface HasColumns extends SchemaObject3 {
	/**
	 * Returns this object's columns as text providers.
	 */
	TextProvider[] getColumns();
}
