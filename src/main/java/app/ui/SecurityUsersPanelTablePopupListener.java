/*
 * Mouse listener for the users panel's tables. A right press moves the selection to the row under
 * the pointer, and the right release then picks the user or group context menu from the panel's
 * selection state. The press must come first, because the release reads isUserSelected and
 * isGroupSelected after the press has updated the selection.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * Right-click handling for a SecurityUsersPanel table. A press selects the row and a release shows
 * a menu.
 */
class SecurityUsersPanelTablePopupListener extends MouseAdapter {
/////////////////////////////////////////////////////////////////////
	// METHOD: SecurityUsersPanelTablePopupListener( SecurityUsersPanel) - constructor
	//////////////////////////////////////////////////////////////////
	SecurityUsersPanelTablePopupListener( SecurityUsersPanel owner) { 
		// The owner is kept for the release handler, which reads its selection and its menus.
		super();
		_owner = owner;
	}

/////////////////////////////////////////////////////////////////////
	// METHOD: mousePressed( MouseEvent)
	//////////////////////////////////////////////////////////////////
	@Override
	public void mousePressed(MouseEvent event) {
		// Button 3 is the right button. Selecting on press means the panel's selection checks see
		// the clicked row by release. rowAtPoint gives -1 below the last row.
		if (event.getButton() == MouseEvent.BUTTON3) {
			// The listener must be added to a JTable; any other source fails this cast.
			JTable source = (JTable) event.getSource(); 
			int row = source.rowAtPoint(event.getPoint()); 
			source.getSelectionModel().setSelectionInterval(row, row);
		}
	}

/////////////////////////////////////////////////////////////////////
	// METHOD: mouseReleased( MouseEvent)
	//////////////////////////////////////////////////////////////////
	@Override
	public void mouseReleased(MouseEvent event) {
		// The popup check is made on release and also goes through PlatformUtils.isPopupTrigger.
		if (event.getButton() == MouseEvent.BUTTON3 && PlatformUtils.isPopupTrigger(event)) {
			// The menus are shown at the click point, in the table's coordinates.
			JTable source = (JTable) event.getSource(); 
			// The user menu takes priority over the group menu. With neither selected, no menu is
			// shown.
			if (_owner.isUserSelected())
				_owner.userContextMenu.show(source, event.getX(), event.getY()); 
			else if (_owner.isGroupSelected())
				_owner.groupContextMenu.show(source, event.getX(), event.getY());
		}
	}

	// members
	final SecurityUsersPanel _owner;
}
