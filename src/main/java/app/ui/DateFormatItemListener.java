/*
 * Listens to the date-time format combo of an ExportDialog and, on each item event, has the dialog
 * redraw its sample date label in the selected format.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DateFormatItemListener implements ItemListener {
	final ExportDialog exportDialog;
	
	DateFormatItemListener(ExportDialog dialog) {
		exportDialog = dialog;
	}
	
	@Override
	public void itemStateChanged(ItemEvent itemevent) {
		exportDialog.showFormattedDate((String) exportDialog.dateTimeFormat.getSelectedItem(), exportDialog.dateTimeValueLabel);
	}
}
