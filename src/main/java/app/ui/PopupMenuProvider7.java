/*
 * Hooks popup key handling to a host component and has the table popup handler build the menu at
 * the requested coordinates, which are wrapped in a Point. The source component is not used.
 */
package app.ui;

import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

class PopupMenuProvider7 extends PopupMenuKeyListener {

  final TablePopupHandler3 popupProvider;

  PopupMenuProvider7(TablePopupHandler3 tablePopupHandler3, JComponent
                    host) {
    super(host);
    popupProvider = tablePopupHandler3;
  }

  @Override
  public JPopupMenu createPopupMenu(JComponent source, int x, int y) {
    return popupProvider.createPopupMenu(new Point(x, y));
  }

}
