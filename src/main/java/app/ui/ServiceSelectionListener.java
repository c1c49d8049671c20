/*
 * Keeps a Derby service manager frame's selected services in step with its service table's
 * selected rows, then refreshes the frame's action states.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ServiceSelectionListener implements ListSelectionListener {
	final DerbyServiceManagerFrame frame;
	ServiceSelectionListener(DerbyServiceManagerFrame owner) { frame=owner;}
	@Override
	public void valueChanged(ListSelectionEvent evt) {
	    // Skips the intermediate events fired while the selection is still being adjusted.
	    if(!evt.getValueIsAdjusting()) {
		int[] indexes=frame.serviceTable.getSelectedRows();
		ServerConfig[] newSelectedServices=new ServerConfig[indexes.length];
		for(int x=0;x<indexes.length;x++)
		    newSelectedServices[x]=frame.serviceTableModel.get(indexes[x]);

		frame.selectedServices=newSelectedServices;
		// selectedService is set only when exactly one row is selected; no rows or several rows
		// leave it null.
		if(newSelectedServices.length==1)
		    frame.selectedService=newSelectedServices[0];
		else
		    frame.selectedService=null;

		frame.updateActionStates();
	    }
    }
}
