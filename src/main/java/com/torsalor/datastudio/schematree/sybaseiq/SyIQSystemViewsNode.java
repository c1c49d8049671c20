/*
 * Shows the views owned by SYS as one folder in the Sybase IQ schema tree. getQuery supplies the
 * SQL, and mapRow turns each row into a SyIQViewNode that shares the folder's profile, connection
 * and database. The query puts the owner name in column 4 and the creator uid in column 5, the
 * reverse of the table folders, so mapRow reads different indexes from theirs. createTableModel
 * lists views separately through SchemaTableLister for the table view.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.SchemaGroup;
import app.ui.SqlStatementUtil;
import app.ui.BaseTreeNode;
import app.ui.SchemaTableLister;
import app.ui.AnyViewsTableModel;

public final class SyIQSystemViewsNode extends SchemaFolderList
{
    public static final String NAME;
    /**
     * Database name given at construction and passed to each view node and to the view lister.
     */
    private String _database = null;

    static {
		NAME = SchemaStrings.systemViews;
    }

    public SyIQSystemViewsNode(ConnectionProfile p_context, Connection p_conn, String strTempDatabase) {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", p_context, p_conn, strTempDatabase);
        _database = strTempDatabase;
    }

	@Override
	public String toString()
    {
        return NAME;
    }

	@Override
	public String getQuery()
    {	// views owned by SYS
		return "select table_id, table_name, table_type, users.name, creator from systable tab, sysusers users where tab.creator = users.uid "
			+ "and users.name = 'SYS' and table_type = 'VIEW' order by table_name";
    }

	@Override
	public BaseTreeNode mapRow(ResultSet rsNew)
    {
		// Reads column 1 as the view id, column 4 as the owner and column 2 as the name. On any
		// exception the stack trace is printed and the name is set to null, so the row yields
		// null.
		int iViewId = 0;
        String strSchema = null;
        String strName = null;

        try {
            iViewId = rsNew.getInt(1);
            strSchema = rsNew.getString(4);
            strName = rsNew.getString(2);

            strSchema = SqlStatementUtil.trimNullBytes(strSchema);
            strName = SqlStatementUtil.trimNullBytes(strName);
        }catch(Exception ex) {  ex.printStackTrace();
            strName = null;
        }

        if(strName == null)
            return null;

        // A view becomes a node only if the profile's filter for this folder accepts its owner and
        // name; otherwise null is returned.
        if(connProps.isFilteredIn(NAME, strSchema, strName)) {
            return new SyIQViewNode(connProps, sqlConnection, _database, strSchema, strName, iViewId);
        }

        return null;
    }

	@Override
	public TableModel createTableModel()
    {
        ArrayList alNames = null;
        // Passes null as the schema, so the lister is not narrowed to any owner by this argument.
        SchemaGroup sgTables = SchemaTableLister.listViewsOfKind(connProps, sqlConnection, _database, null, true, true, 2);
        alNames = new ArrayList(sgTables.getTables());
        return new AnyViewsTableModel(alNames);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener aal)
    {
        return initPopupSchemaFolderMenus.buildViewFolderMenu(aal, DbaToolsDatabase.NONE);
    }
}
