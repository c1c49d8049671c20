package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TableCellToggleMouseListener extends MouseAdapter
{
  /**
   * rowAtPoint gives a view row. It is passed through rowMapper.getActualRowAt before toggling,
   * and a click anywhere in the row toggles.
   */
  final CustomizableTablePanel rowMapper;
  final ActionUtil view;

  /**
   * Constructor for TableCellToggleMouseListener.
   * @param actionUtil
   * @param rowMapper
   */
  TableCellToggleMouseListener(ActionUtil actionUtil, CustomizableTablePanel rowMapper)
  {
    super();
    this.view = actionUtil;
    this.rowMapper = rowMapper;
  }

  /**
   * @see java.awt.event.MouseAdapter#mouseReleased(MouseEvent)
   */
  @Override
  public void mouseReleased(MouseEvent e)
  {
    // Toggle no matter what position in table you click on:
    view.columnsModel.toggle(rowMapper.getActualRowAt(
        view.table.rowAtPoint(e.getPoint())), view.table
        .columnAtPoint(e.getPoint()));
  }
}
