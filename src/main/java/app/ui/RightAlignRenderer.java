/*
 * Table cell renderer that works like the default one but aligns cell content to the right.
 */
package app.ui;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

final class RightAlignRenderer
    extends DefaultTableCellRenderer
{

  RightAlignRenderer()
  {
    setHorizontalAlignment(SwingConstants.RIGHT);
  }
}
