/*
 * Tab change listener that loads the permissions panel's grantees lazily, reading and setting the
 * owner dialog's shared modified flag.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class CommonSchemaDialogPropertiesTabChangeListener
  implements ChangeListener
{
  final CommonSchemaDialog owner;

  CommonSchemaDialogPropertiesTabChangeListener(CommonSchemaDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public void stateChanged(ChangeEvent e) {
    int selectedIdx = owner.tabPane.getSelectedIndex();
    // Load the last tab's panel once, the first time it is selected
    if ((owner.permissionsPanel != null) && (!owner.modified) && (selectedIdx == owner.tabPane.getTabCount() - 1))
    {
      owner.permissionsPanel.refreshGrantees();
      // Setting modified keeps later visits to the last tab from loading again; the load is also
      // skipped whenever modified is already true before the first visit.
      owner.modified = true;
    }
  }
}
