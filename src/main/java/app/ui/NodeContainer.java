/*
 * Schema object type that exposes its child nodes as a TextProvider array.
 */
package app.ui;

public abstract interface NodeContainer extends SchemaObject3
{
  public abstract TextProvider[] getChildren();
}
