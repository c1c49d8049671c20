package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class LogRestrictListener implements ItemListener {

    final DatabasePropertiesDialog owner;

    LogRestrictListener(DatabasePropertiesDialog owner) {
        this.owner = owner;
    }
    
    public void itemStateChanged(ItemEvent e) {
        // In mode 3 nothing changes. Otherwise the max-size spinner follows the restrict radio
        // button and the log growth settings are saved again.
        if (owner.mode != CommonSchemaDialog.MODE_PROPERTIES)
        {
            owner.logMaxSizeSpinner.setEnabled(owner.logRestrictRadio.isSelected());
            owner.saveLogFileGrowth();
        }
    }
}
