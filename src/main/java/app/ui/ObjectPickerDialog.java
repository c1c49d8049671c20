/*
 * Reuses the column permission dialog as a column picker, hiding its all-columns and
 * permitted-columns radios.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JDialog;

public class ObjectPickerDialog extends ColumnPermissionDialog
{
  public ObjectPickerDialog( JDialog jdialog,int mode, ConnectionProfile connectionprofile,
                            Connection connection, DbRole role, String schema, String tableName, String graphicsX,
                            ArrayList<TableColumn2> cols, String aliasName, int i, ArrayList permissionList,
                            HashMap htDepend, ArrayList refConst, ArrayList privileges,
                            ArrayList[] holder, String filter, boolean showSchema,
                            boolean columnsOnly )
  {
    super( jdialog, mode, connectionprofile, connection, role, schema, tableName, graphicsX, cols, aliasName, i,
           permissionList, htDepend, refConst, privileges, holder, filter, showSchema,
           columnsOnly );
    allColumnsRadio.setVisible( false );
    permittedColumnsRadio.setVisible( false );
  }

  @Override
  public void onOk()
  {
    ScriptInfo script = validateChanges();
    // The dialog closes only when validation yields a script with sequence 1; any other result
    // keeps it open with okPressed unchanged.
    if ( script != null && script.sequence == 1 )
    {
      okPressed = true;
      afterSave();
      dispose();
    }
  }

  @Override
  protected void loadColumns( boolean includeMetadata )
  {
    // A null or empty list triggers a fresh fetch for the schema and table. Otherwise
    // filterPermissions gets a shallow copy of the current list, and its result replaces the
    // field.
    if ( this.columnList == null || this.columnList.isEmpty() )
    {
      this.columnList = fetchPermissions( this._schema, this._table, this.selectedColumns, includeMetadata );
    }
    else
    {
      ArrayList copy = new ArrayList( columnList );
      this.columnList = filterPermissions( selectedColumns, copy, includeMetadata );
    }
  }

}
