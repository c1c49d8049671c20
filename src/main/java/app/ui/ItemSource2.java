/*
 * Declares a schema object that also supplies its items as text providers.
 */
package app.ui;

public interface ItemSource2 extends SchemaObject3
{
  TextProvider[] getItems();
}
