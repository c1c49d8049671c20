/*
 * On any item change, redraws the owner dialog's date preview label in the date format currently
 * chosen in its combo.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SchemaSelectionListener
  implements ItemListener
{
  final ExportDialog owner;
  
  SchemaSelectionListener(ExportDialog owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void itemStateChanged(ItemEvent e)
  {
    String df = (String)this.owner.dateFormat.getSelectedItem();
    this.owner.showFormattedDate(df, this.owner.dateValueLabel);
  }
}
