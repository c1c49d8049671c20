package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listener for the tab selections - enables the role combo box
 * for some of the tabs
 */
class TabEnableListener implements ChangeListener {
    TabEnableListener(ChangePanel c) { panel = c;}

    final ChangePanel panel;

    @Override
    public void stateChanged(ChangeEvent arg0) {
	// which tab is it?
	int selIndex = panel.tabs.getSelectedIndex();
	// Enabled only for tabs 3 to 5. Any other tab, or -1 when none is selected, disables it.
	panel.getRoleComboBox().setEnabled((selIndex == 3 || selIndex == 4 || selIndex == 5));
    }
}
