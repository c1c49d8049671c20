/*
 * Schema object that can list its child nodes as text providers.
 */
package app.ui;

public interface ChildrenProvider extends SchemaObject3
{
  public abstract TextProvider[] getChildren();
}
