package app.ui;

import javax.swing.table.DefaultTableCellRenderer;

final class RightAlignRenderer
    extends DefaultTableCellRenderer
{

  RightAlignRenderer()
  {
    // 4 is SwingConstants.RIGHT, so cell text is right aligned.
    setHorizontalAlignment(4);
  }
}
