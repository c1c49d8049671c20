/*
 * Gives the base table mouse listener the owner panel's path popup menu whenever it asks for one,
 * whatever the point.
 */
package app.ui;

import java.awt.Point;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

class TablePopupProvider extends TablePopupMouseListener {
  final SvnHistoryPanel menuOwner;

  TablePopupProvider(SvnHistoryPanel owner, JTable table) {
    super(table);

    menuOwner = owner;
  }

  @Override
  public JPopupMenu buildPopupMenu(Point localPt) {
    return menuOwner.createPathPopupMenu();
  }
}
