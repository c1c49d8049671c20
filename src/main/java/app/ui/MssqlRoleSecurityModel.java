/*
 * Table model listing role entries in two columns: a name, and a yes/no label taken from each
 * role's selected flag.
 */
package app.ui;

import java.util.ArrayList;

public class MssqlRoleSecurityModel extends ListTableModel {

  public MssqlRoleSecurityModel(ArrayList list) {
    String captionName = Messages.get("MssqlRoleSecurityModel.columnName",
        "Name");
    String captionRole = Messages.get("MssqlRoleSecurityModel.columnType", "Type");
    addColumn(new DataColumn(captionName, 150, String.class));
    addColumn(new DataColumn(captionRole, 120, String.class));
    setList(list);
  }

  @Override
  public Object getColumnValue(Object rowObject, int column) {
    SecurityNode wrapper = (SecurityNode) rowObject;
    // Rows are SecurityNode wrappers around RoleItem; a missing wrapper or target gives a null
    // cell.
    if (wrapper == null || wrapper.getTarget() == null) {
      return null;
    }
    RoleItem gi = (RoleItem) wrapper.getTarget();
    try {
      if (column == 0) {
        return gi.name;
      }
      else if (column == 1) {
        return gi.selected ? BooleanLabels.TRUE_LABEL : BooleanLabels.FALSE_LABEL;
      }
    }
    catch (Exception ex) {
      // Any failure is printed and the cell falls back to null, as does any column past 1.
      ex.printStackTrace();
    }
    return null;
  }

}
