/*
 * A schema object that returns its child nodes as text providers.
 */
package app.ui;

public interface ChildrenProvider2 extends SchemaObject3 {
	TextProvider[] getChildNodes();
}
