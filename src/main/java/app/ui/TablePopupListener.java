/*
 * Handles right clicks on the storage panel's table. Pressing selects the row under the pointer;
 * on a popup-trigger release, it shows the tablespace or datafile popup, depending on the owner's
 * selected node.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

class TablePopupListener extends MouseAdapter 
{
	final OracleStoragePanel owner;
	TablePopupListener(OracleStoragePanel owner) 
	{
		this.owner = owner;
	}

	@Override
	public void mousePressed(MouseEvent e) 
	{
		// Selecting on press makes the popup shown on release act on the clicked row.
		if (e.getButton() == MouseEvent.BUTTON3) 
		{
	    	JTable table = (JTable) e.getSource();
	    	int y = table.rowAtPoint(e.getPoint());				
			table.getSelectionModel().setSelectionInterval(y,y);
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) 
	{
		if(e.getButton() == MouseEvent.BUTTON3)
	    {
			if(PlatformUtils.isPopupTrigger(e))
			{
				JTable table = (JTable) e.getSource();						

				//Show DB Menu
				if(owner.isSelectedDatabaseNode())
				{
					owner.tablespacePopup.show(table, e.getX(), e.getY());
				}
				//Show Segment Menu
				else if(owner.isSelectedSegmentNode())
				{
					owner.datafilePopup.show(table, e.getX(), e.getY());
				}
			}
		}
	 }
}
