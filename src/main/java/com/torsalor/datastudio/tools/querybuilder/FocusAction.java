/*
 * Action that, when fired, moves keyboard focus to the schema combo box of its AddTableDialog.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FocusAction extends AbstractAction
{
  final AddTableDialog  owner;

  FocusAction(AddTableDialog dialog, String name)
  {
    super(name);
    owner = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    owner.schemaCombo.requestFocus();
  }
}
