/*
 * Schema object that supplies an array of child text providers.
 */
package app.ui;

public abstract interface SelectionChildrenProvider extends SchemaObject3
{
	public abstract app.ui.TextProvider[] getChildren();
}
