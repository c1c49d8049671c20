package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Relabels and shows or hides connection fields when the Apache Derby driver is chosen, depending
 * on the connect-as choice.
 */
class DriverSelectionListener implements ItemListener{ 
	final ServerRegistrationDialog dialog;
	DriverSelectionListener(ServerRegistrationDialog dialog) {
            super();
			this.dialog = dialog;
        } 

            @Override
            public void itemStateChanged(ItemEvent e) {
            	// Fix up labels based on connect as combo
            	if (e.getStateChange() != ItemEvent.SELECTED)
            		return;
            	
            	String driverName = dialog.selectedDriverName();
		// For any other driver, the fields are left as they are.
		if (driverName == null || !driverName.equals("Apache Derby"))
            		return;
            		
        		// Show Text for Embedded Database
        		if (PropertyComboItem.getSelectedProperty(dialog.connectAsCombo).equals(
                		"Local Database")) {
                	// An embedded database has no server, so the port, database field and ping
                	// button are hidden. The port label is still reset.
                	dialog.hostLabel.setText(ServerRegistrationDialog.databaseLabelText);
                	dialog.portLabel.setVisible(false);
                	dialog.portField.setVisible(false);
                	dialog.portLabel.setText(dialog.portText(1527));
                	dialog.sidLabel.setText(ServerRegistrationDialog.databaseLabelText);
                	dialog.sidLabel.setVisible(false);
                	dialog.databaseField.setVisible(false);
                	dialog.pingButton.setVisible(false);
        		} else {
                	// Server mode shows every field again.
                	dialog.hostLabel.setText(ServerRegistrationDialog.hostLabelText);
                	dialog.portLabel.setVisible(true);
                	dialog.portField.setVisible(true);
                	dialog.portLabel.setText(dialog.portText(1527));
                	dialog.sidLabel.setText(ServerRegistrationDialog.databaseLabelText);
                	dialog.sidLabel.setVisible(true);
                	dialog.databaseField.setVisible(true);
                	dialog.pingButton.setVisible(true);
        		}
        		
        	}
		}
