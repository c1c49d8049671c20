package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JDialog;

/**
 * Column permission dialog that hides the column selection radio buttons.
 */

public class TableEditDialog2 extends ColumnPermissionDialog {
  public TableEditDialog2(JDialog parent, int type,
      ConnectionProfile settings, Connection connection, DbRole priv,
      String userID, String tableName, String tableInfo,
      ArrayList<TableColumn2> columnList, String schemaName, int dialogType,
      ArrayList origPrivileges, HashMap origColPrivs,
      ArrayList origUserGroupList, ArrayList origColumnList,
      ArrayList[] origColumnPermTypeLists, String addGrantOption,
      boolean isDBGrant, boolean isAdd) {
    super(parent, type, settings, connection, priv, userID, tableName,
        tableInfo, columnList, schemaName, dialogType, origPrivileges,
        origColPrivs, origUserGroupList, origColumnList,
        origColumnPermTypeLists, addGrantOption, isDBGrant, isAdd);

    // These radio buttons exist only after the superclass constructor has run. They are hidden
    // here because this dialog does not offer the column-scope choice.
    allColumnsRadio.setVisible(false);
    permittedColumnsRadio.setVisible(false);
  }

  // commit the changes when the ok button is pushed
  @Override
  public void onOk() {
    ScriptInfo info = validateChanges();

    // The dialog closes only when validation returns info with sequence 1. Otherwise it stays open
    // with the changes unsaved.
    if (info != null && info.sequence == 1) {
      okPressed = true;

      afterSave();

      // close this dialog
      this.dispose();
    }
  }

  /**
   * Filters the current list of column privileges when it is present,
   * otherwise retrieves the column privileges from the server.
   */
  @Override
  protected void loadColumns(boolean isSetDefaultPrivs) {
    // A non-empty existing list is filtered through a copy. A null or empty list falls back to
    // loading the privileges from the server.
    if (columnList != null && !columnList.isEmpty()) {
      columnList = filterPermissions(selectedColumns,
          new ArrayList<PrivilegeItem>(columnList), isSetDefaultPrivs);
    }
    else {
      // load from database
      columnList = fetchPermissions(_schema, _table, selectedColumns,
          isSetDefaultPrivs);
    }
  }
}
