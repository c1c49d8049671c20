/*
 * Right-click handler for the log table. TablePopupMouseListener asks buildPopupMenu for a menu,
 * and this handler answers with a new one from the panel's createLogPopupMenu each time, ignoring
 * the click point.
 */
package app.ui;

import java.awt.Point;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

/**
 * Popup handler whose menu is built by the owning panel each time it is requested.
 */
class SvnHistoryPanelPopupHandler extends TablePopupMouseListener {
	final SvnHistoryPanel owner;

	/**
	 * Constructor
	 * @param owner owner panel
	 * @param table table control
   */
	SvnHistoryPanelPopupHandler(final SvnHistoryPanel owner, JTable table) {
		super(table);
    this.owner = owner;
	}
	
	
	/**
	 * @see TablePopupMouseListener#buildPopupMenu(Point)
	 */
	@Override
	public JPopupMenu buildPopupMenu(Point point) {
		return owner.createLogPopupMenu();
	}
}
