/*
 * Outside properties mode, each item change enables the max-size spinner only while
 * restrict-growth is selected, then saves the data-file growth settings.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EnableOnSelectListener
  implements ItemListener
{
  final DatabasePropertiesDialog owner;
  
  EnableOnSelectListener(DatabasePropertiesDialog dialog)
  {
    owner = dialog;
  }
  
  @Override
  public void itemStateChanged(ItemEvent evt)
  {
    if (owner.mode != CommonSchemaDialog.MODE_PROPERTIES)
    {
      owner.dataMaxSizeSpinner.setEnabled(owner.restrictGrowthRadio.isSelected());
      owner.saveDataFileGrowth();
    }
  }
}
