/*
 * Handles key releases in a FilterableTableField. Escape clicks its button with zero search delay,
 * focuses the display component and, for a table, queues selection of the first row. Alt+Down on
 * an enabled field shows its context menu under the label.
 */
package app.ui;

import com.jidesoft.swing.JidePopupMenu;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

class SearchFieldKeyListener implements KeyListener
{
  final FilterableTableField searchField;

  SearchFieldKeyListener(final FilterableTableField searchField)
  {
    this.searchField = searchField;
  }

  @Override
  public void keyTyped(KeyEvent e)
  {
  }

  @Override
  public void keyPressed(KeyEvent e) {
  }

  @Override
  public void keyReleased(KeyEvent e)
  {
    int keyCode = e.getKeyCode();

    if (keyCode == KeyEvent.VK_ESCAPE)
    {
      searchField.setSearchingDelay(0);
      searchField._button.doClick();

      if (searchField.displayComponent != null)
      {
        if (searchField.displayComponent instanceof JTable)
        {
          final JTable table = (JTable)(searchField.displayComponent);
          // invokeLater defers the row selection until events already queued, including any caused
          // by the click, are processed.
          SwingUtilities.invokeLater(new SelectFirstRowTask(this, table));
        }
        searchField.displayComponent.requestFocus();
      }

      e.consume();
    } else if (keyCode == KeyEvent.VK_DOWN && e.isAltDown() && searchField.isEnabled())
    { // show context menu
      JidePopupMenu menu = searchField.createContextMenu();
      if (menu != null && menu.getComponentCount() > 0)
      {
        Point location = searchField._label.getLocation();
        // The x position is the label's x plus half the icon width, or 1 without an icon; a
        // 16-pixel icon at x 0 gives 8. The y position is one pixel below the label.
        menu.show(searchField.getTextField(), location.x + (searchField._label.getIcon() == null ? 1 : searchField._label.getIcon().getIconWidth() / 2), location.y + searchField._label.getHeight() + 1);
      }

      e.consume();
    }
  }

}
