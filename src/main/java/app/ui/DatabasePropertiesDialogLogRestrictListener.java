/*
 * Ties the dialog's log maximum-size spinner to its restrict radio and saves the log file growth
 * on each item event, except while the dialog is in CommonSchemaDialog.MODE_PROPERTIES.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DatabasePropertiesDialogLogRestrictListener implements ItemListener {

   final DatabasePropertiesDialog owner;

   DatabasePropertiesDialogLogRestrictListener(DatabasePropertiesDialog owner) {
      this.owner = owner;
   }
   
   @Override
   public void itemStateChanged( ItemEvent ie ) {
      // nothing to update while the dialog is in mode 3
      if( owner.mode != CommonSchemaDialog.MODE_PROPERTIES ) {
         // The size spinner is enabled only while the restrict option is selected. The growth
         // setting is saved on every change.
         owner.logMaxSizeSpinner.setEnabled(owner
               .logRestrictRadio.isSelected());
         owner.saveLogFileGrowth();
      }
   }
}
