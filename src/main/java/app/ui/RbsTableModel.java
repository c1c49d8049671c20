/*
 * Read-only table model with thirteen text columns whose rows are TableDetails objects. The
 * constructor defines the localized headers and widths, then installs the given row list, and
 * getColumnValue maps each column index to one TableDetails field.
 */
package app.ui;

import java.util.ArrayList;

public class RbsTableModel extends NumberFormattingModel {

  public RbsTableModel(ArrayList result) {
    // Column order here fixes the indices used by getColumnValue: the first header is index 0 and
    // the last is index 12.
    this.addColumn(new DataColumn(Messages.get("RBSModel.columnRowNumber", "Row #"), 50, String.class, false));
    this.addColumn(new DataColumn(Messages.get("RBSModel.columnRBS", "RBS"), 90, String.class, false));
    this.addColumn(new DataColumn(Messages.get("RBSModel.columnTransStartTime", "Trans Start Time"), 75, String.class, false));
    this.addColumn(new DataColumn(Messages.get("RBSModel.columnOracleUser", "Oracle User"), 75, String.class, false));
    this.addColumn(new DataColumn(Messages.get("RBSModel.columnMachine", "Machine"), 75, String.class, false));
    this.addColumn(new DataColumn(Messages.get("RBSModel.columnTransStatus", "Trans Status"), 75, String.class, false));
    this.addColumn(new DataColumn(Messages.get("RBSModel.columnConsistentGets", "Consistent Gets"), 75, String.class, false));
    this.addColumn(new DataColumn(Messages.get("RBSModel.columnPhysicalIO", "Physical IO"), 75, String.class, false));
    this.addColumn(new DataColumn(Messages.get("RBSModel.columnUndoBlocksUsed", "Undo Blocks Used"), 85, String.class, false));
    this.addColumn(new DataColumn(Messages.get("RBSModel.columnUndoTrans", "Undo Trans"), 75, String.class, false));
    this.addColumn(new DataColumn(Messages.get("RBSModel.columnSerialNumber", "Serial #"), 50, String.class, false));
    this.addColumn(new DataColumn(Messages.get("RBSModel.columnSID", "SID"), 50, String.class, false));
    this.addColumn(new DataColumn(Messages.get("RBSModel.columnProgram", "Program"), 75, String.class, false));
    this.setList(result);
  }

  @Override
  public Object getColumnValue(Object rowObject, int col) {
    // A null row or a column index outside 0 to 12 yields null.
    String colValue = null;
    // Throws ClassCastException if the list holds anything other than TableDetails.
    TableDetails mvhObj = (TableDetails)rowObject;
    if(mvhObj != null) {
      // Each field is returned as a String, matching the String class declared for every column;
      // column 5, for example, returns rowCount.
      if(col == 0) {
        colValue = mvhObj.tableName;
      } else if(col == 1) {
        colValue = mvhObj.ownerName;
      } else if(col == 2) {
        colValue = mvhObj.tablespaceName;
      } else if(col == 3) {
        colValue = mvhObj.createdDate;
      } else if(col == 4) {
        colValue = mvhObj.lastModified;
      } else if(col == 5) {
        colValue = mvhObj.rowCount;
      } else if(col == 6) {
        colValue = mvhObj.comments;
      } else if(col == 7) {
        colValue = mvhObj.indexName;
      } else if(col == 8) {
        colValue = mvhObj.primaryKey;
      } else if(col == 9) {
        colValue = mvhObj.storageType;
      } else if(col == 10) {
        colValue = mvhObj.status;
      } else if(col == 11) {
        colValue = mvhObj.partitionType;
      } else if(col == 12) {
        colValue = mvhObj.sqlText;
      }
    }

    return colValue;
  }
}
