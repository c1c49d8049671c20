/*
 * On tab changes, refreshes the SQL preview from the property panel, and only while that preview
 * is the selected tab.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabTextSyncListener implements ChangeListener {
	final SubcategoryPropertyPanel textSource;
	final PaddedTabbedPane tabbedPane;
	final SqlPreviewPanel label;

	TabTextSyncListener(SubcategoryPropertyPanel textPanel, PaddedTabbedPane tabbedPane, SqlPreviewPanel label) {
		textSource = textPanel;
		this.tabbedPane = tabbedPane;
		this.label = label;		
	}
	
	public void stateChanged(ChangeEvent e) {
		if (tabbedPane.getSelectedComponent() == label)
			label.setText(textSource.getPreviewSql());
	}	
}
