/*
 * Mouse listener on the editor table's header that auto-sizes the column under the pointer when
 * the header is double-clicked.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sizes a column of the editor's table to its longest value when its header is double-clicked.
 */
class ColumnResizeListener extends MouseAdapter
{
  final TableDataEditor editor;

  ColumnResizeListener(TableDataEditor editor)
  {
    super();
    this.editor = editor;
  }

  @Override
  public void mouseClicked(MouseEvent e)
  {
    // Only a click count of exactly two acts, so single and triple clicks are ignored.
    if (e.getClickCount() != 2) {
      return;
    }
    // A click past the last column hits no column.
    int column = this.editor.mainTable.getTableHeader().columnAtPoint(e.getPoint());
    if (column >= 0) {
      this.editor.autoSizeColumn(column);
    }
  }
}
