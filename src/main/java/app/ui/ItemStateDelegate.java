/*
 * Forwards every item state change, selection and deselection alike, to the owning FindDialog's
 * selectDefaultRows.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemStateDelegate
  implements ItemListener
{
  final FindDialog owner;

  ItemStateDelegate(FindDialog connectionselectdialog)
  {
    owner = connectionselectdialog;
  }

  public void itemStateChanged(ItemEvent itemevent)
  {
    owner.selectDefaultRows();
  }
}
