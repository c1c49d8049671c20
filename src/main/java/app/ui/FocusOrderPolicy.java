/*
 * Defines the keyboard focus order for the owner panel: database combo, then schema combo, then
 * the name field when it exists and is visible, then otherComponent. Each step also matches a
 * combo's editor component, so focus inside an editable combo moves the same way. Any component
 * outside this chain gets null.
 */
package app.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;

class FocusOrderPolicy extends FocusTraversalPolicy
{
	final DatabaseSchemaPanel owner;
  FocusOrderPolicy(DatabaseSchemaPanel owner)
  {
    super();
    this.owner = owner;
  }
  @Override
  public Component getComponentAfter(Container root, Component c)
  {
    if ((c == owner.databaseCombo) || (c == owner.databaseCombo.getEditor().getEditorComponent()))
      return owner.schemaCombo;
    // With no visible name field, the schema combo leads straight to otherComponent and the name
    // field is skipped.
    if ((owner.nameField != null) && (owner.nameField.isVisible()))
    {
      if ((c == owner.schemaCombo) || (c == owner.schemaCombo.getEditor().getEditorComponent()))
        return owner.nameField;
      if (c == owner.nameField)
        return owner.otherComponent;
    }
    else if ((c == owner.schemaCombo) || (c == owner.schemaCombo.getEditor().getEditorComponent()))
      return owner.otherComponent;
    return null;
  }

  @Override
  public Component getComponentBefore(Container root, Component c)
  {
    if ((c == owner.schemaCombo) || (c == owner.schemaCombo.getEditor().getEditorComponent()))
      return owner.databaseCombo;
    if ((c == owner.databaseCombo) || (c == owner.databaseCombo.getEditor().getEditorComponent()))
      return null;
    // Visibility is not checked going backward, and otherComponent has no predecessor, so it gets
    // null.
    if ((owner.nameField != null) && (c == owner.nameField))
      return owner.schemaCombo;
    return null;
  }

  @Override
  public Component getFirstComponent(Container root)
  {
    return owner.databaseCombo;
  }

  @Override
  public Component getLastComponent(Container root)
  {
    return owner.schemaCombo;
  }

  @Override
  public Component getDefaultComponent(Container root)
  {
    return owner.databaseCombo;
  }
}
