/*
 * A table popup listener that asks the CvsHistoryPanel to build a new menu each time one is
 * requested.
 */
package app.ui;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

class PopupTableView extends AbstractTablePopupListener {
   final CvsHistoryPanel provider;

    PopupTableView(final CvsHistoryPanel panel, final JTable table) {
        super(table);
        provider = panel;
    }

   @Override
  public JPopupMenu createPopupMenu() {
      return provider.buildPopupMenu();
   }

}
