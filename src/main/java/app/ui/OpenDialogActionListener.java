/*
 * Each time the action fires, builds a new LegendDialog from the owning SchemaPropertiesPanel's
 * connectionProfile and the flag true, then shows it.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenDialogActionListener implements ActionListener {
  
  final SchemaPropertiesPanel owner;
  
  OpenDialogActionListener(SchemaPropertiesPanel owner) {
    this.owner = owner;
  } 
  
  @Override
  public void actionPerformed(ActionEvent ae) {
    LegendDialog dialog = new LegendDialog(owner.connectionProfile, true);
    dialog.setVisible(true);
  } 
  
}
