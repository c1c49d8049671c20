/*
 * Read-only table model over a list of ServerInfo2 rows with two text columns headed "SQL" and
 * "Last Loaded". The first column reads the row's schema field and the second its host field; a
 * null row or any other column index yields null.
 */
package app.ui;

import java.util.ArrayList;

/** Cursors table model */
public class CursorTableModel extends ListTableModel {

  public CursorTableModel(ArrayList cursors) {

    addColumn(new DataColumn(Messages.get("CursorModel.columnSQL",
      "SQL"), 235, String.class, false));

    addColumn(new DataColumn(Messages.get("CursorModel.columnLastLoaded",
      "Last Loaded"), 120, String.class, false));

    setList(cursors);
  }

  @Override
  public Object getColumnValue(Object row, int col) {
    String result = null;
    ServerInfo2 cursor = (ServerInfo2) row;

    if (cursor != null) {
      if (col == 0) {
        result = cursor.schema;

      }
      else if (col == 1) {
        result = cursor.host;
      }
    }

    return result;
  }
}
