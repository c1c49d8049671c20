/*
 * Table model of server user accounts for a security view. The constructor declares six titled
 * columns with widths and value classes, then hands the list to setList; getColumnValue unwraps
 * each row's SecurityNode to its ServerUser target and returns the field for the column index, so
 * the column order in both places must agree.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

public class MssqlLoginSecurityModel extends IndexedValueProvider {
  public MssqlLoginSecurityModel(ArrayList users) {
    super();

    addColumn(new DataColumn(Messages.get("MssqlLoginSecurityModel.columnName", "Name"), 200, String.class));
    addColumn(new DataColumn(Messages.get("MssqlLoginSecurityModel.columnType", "Type"), 100, String.class));
    addColumn(new DataColumn(Messages.get("MssqlLoginSecurityModel.columnAccess", "Access"), 75, String.class));
    addColumn(new DataColumn(Messages.get("MssqlLoginSecurityModel.columnDefaultDatabase", "Default Database"), 100, String.class));
    addColumn(new DataColumn(Messages.get("MssqlLoginSecurityModel.columnHasRoles", "Has Roles"), 75, String.class));
    // Column 5 is declared as Timestamp and is filled from the user's lastModified field.
    addColumn(new DataColumn(Messages.get("MssqlLoginSecurityModel.columnDateCreated", "Date Created"), 150, Timestamp.class));

    setList(users);
  }

  /**
   * Each element is a SecurityNode wrapping a ServerUser. A null holder or target gives null, and
   * so does an unknown column.
   */
  public Object getColumnValue(Object currentElement, int columnIndex) {
    SecurityNode th = (SecurityNode)currentElement;
    if (th == null || th.getTarget() == null)
      return null;

    ServerUser su = (ServerUser)th.getTarget();
    Object oRet = null;

    // Any exception while reading a field is printed and the cell shows null.
    try {
      if (columnIndex == 0)
        oRet = su._name;
      else if (columnIndex == 1)
        oRet = su.accountType;
      else if (columnIndex == 2)
        oRet = su.masterAccess;
      else if (columnIndex == 3)
        oRet = su.defaultDatabase;
      else if (columnIndex == 4)
        oRet = su.hasRoles;
      else if (columnIndex == 5)
        oRet = su.lastModified;
    } catch (Exception e) {
      e.printStackTrace();
    }

    return oRet;
  }

} // class MssqlLoginSecurityModel
