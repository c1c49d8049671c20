/*
 * Column permission dialog for views: it hides the column-scope radio buttons and closes on OK
 * only after the changes validate.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JDialog;

public class ViewColumnPermissionDialog extends ColumnPermissionDialog
{
    public ViewColumnPermissionDialog( JDialog owner, int mode,
            ConnectionProfile serverInfo, Connection conn, DbRole node,
            String host, String database, String schema, ArrayList<TableColumn2> arraylist,
            String table, int granteeType, ArrayList arraylist1,
            HashMap hashmap, ArrayList arraylist2, ArrayList arraylist3,
            ArrayList aarraylist[], String grantor, boolean privs, boolean column )
    {
        super( owner, mode, serverInfo, conn, node, host, database, schema, arraylist,
                table, granteeType, arraylist1, hashmap, arraylist2, arraylist3,
                aarraylist, grantor, privs, column );

        // Both radios are hidden, so the user cannot change which column set is used.
        allColumnsRadio.setVisible(false);
        permittedColumnsRadio.setVisible(false);
    }

    public void onOk()
    {
        ScriptInfo scpi = validateChanges();
        // The dialog closes only when validation returns a ScriptInfo with sequence 1; on any
        // other result it stays open. okPressed is set before afterSave runs.
        if (scpi != null && scpi.sequence == 1)
        {
                okPressed = true;
                afterSave();
                dispose();
        }
    }
    
    protected void loadColumns( boolean reset )
    {
        // An empty or missing list is fetched fresh from the database. Otherwise the existing list
        // is copied and filtered against selectedColumns, so names not present in the view are
        // dropped.
        if ( columnList == null || columnList.isEmpty() )
            columnList = fetchPermissions( _schema, _table,
                    selectedColumns, reset );
        else
        {
            // don't pickup alien column names.

            // filter the list passed in...
            columnList = filterPermissions( selectedColumns,
                    new ArrayList<PrivilegeItem>( columnList ), reset );
        }
    }

}
