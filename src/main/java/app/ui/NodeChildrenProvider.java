/*
 * Named object that supplies an array of child text providers.
 */
package app.ui;

public abstract interface NodeChildrenProvider extends NamedObject
{
	public abstract app.ui.TextProvider[] getChildren();
}
