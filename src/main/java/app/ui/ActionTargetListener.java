/*
 * Forwards each action event to the dialog passed in at construction by calling its browseForFile
 * with the fixed argument 1.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionTargetListener implements ActionListener
{
  ActionTargetListener(DatabasePropertiesDialog paramDatabasePropertiesDialog1)
  {
    this.target = paramDatabasePropertiesDialog1;
  }
  final DatabasePropertiesDialog target;
  @Override
  public void actionPerformed(ActionEvent e)
  {
    this.target.browseForFile(1);
  }
}
