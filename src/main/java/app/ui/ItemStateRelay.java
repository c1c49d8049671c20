package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Keeps the max-size spinner in step with the restrict-growth choice and saves the growth setting.
 */
class ItemStateRelay
  implements ItemListener
{
  final DatabasePropertiesDialog dialog;

  ItemStateRelay(DatabasePropertiesDialog propertiesDialog)
  {
    dialog = propertiesDialog;
  }

  @Override
  public void itemStateChanged(ItemEvent event)
  {
    // In mode 3 the event is ignored. Otherwise it runs on every item event, both selection and
    // deselection.
    if (this.dialog.mode != CommonSchemaDialog.MODE_PROPERTIES) {
      // The spinner is enabled only while restrict-growth is selected.
      this.dialog.dataMaxSizeSpinner.setEnabled(this.dialog.restrictGrowthRadio.isSelected());
      this.dialog.saveDataFileGrowth();
    }
  }
}
