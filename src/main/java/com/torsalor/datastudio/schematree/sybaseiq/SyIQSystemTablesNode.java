/*
 * Shows the base tables owned by SYS as one folder in the Sybase IQ schema tree. getQuery supplies
 * the SQL, and mapRow turns each result row into a SyIQTableNode built on the folder's profile,
 * connection and database, so the query's column order and the indexes mapRow reads must stay in
 * step. createTableModel fetches its table list separately through SchemaTableLister, and
 * createPopupMenu gives the folder's table menu.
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
import app.ui.TreeConnTablesModel;

public final class SyIQSystemTablesNode extends SchemaFolderList
{
    public static final String NAME;
    /**
     * Database name given at construction and handed to every child table node and to the table
     * lister.
     */
    private String _database			= null;


	static {
		NAME = SchemaStrings.systemTables;
	}

    public SyIQSystemTablesNode(ConnectionProfile p_context, Connection p_conn, String strTempDatabase) {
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
    {
		// base tables owned by SYS
		return "select table_id, table_name, table_type, creator, users.name from systable tab, sysusers users where tab.creator = users.uid "
			+ "and users.name = 'SYS' and table_type = 'BASE' order by table_name";
    }

	@Override
	public BaseTreeNode mapRow(ResultSet rsNew)
    {
		// Reads column 1 as the table id, column 2 as the name and column 5 as the owner name;
		// column 4 holds the numeric creator uid and is not read. Any exception while reading sets
		// the name to null, so the row yields null.
		int iTableId = 0;
        String strName = "";
        String strSchema = null;
        try {
            iTableId = rsNew.getInt(1);
            strName = rsNew.getString(2);
            strSchema = rsNew.getString(5);

            strName = SqlStatementUtil.trimNullBytes(strName);
            strSchema = SqlStatementUtil.trimNullBytes(strSchema);
        }catch(Exception ex) {
            strName = null;
        }

        if(strName == null)
            return null;

        // Only rows that the profile's filter lets through for this folder, matched on owner and
        // table name, become nodes; all others yield null.
        if(connProps.isFilteredIn(NAME, strSchema, strName)) {
            return new SyIQTableNode(connProps, sqlConnection, _database, strSchema, strName, iTableId);
        }

        return null;
    }

	@Override
	public TableModel createTableModel()
    {
        ArrayList alNames = null;
        // Works apart from getQuery; here the schema name and 2 are passed, where the user tables
        // folder passes null and 1.
        SchemaGroup sgTables = SchemaTableLister.listTablesOfKind(connProps, sqlConnection, _database, schemaName, true, true, 2);
        alNames = new ArrayList(sgTables.getTables());

        return new TreeConnTablesModel(alNames);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener aal)
    {
        return initPopupSchemaFolderMenus.buildTableFolderMenu(aal, DbaToolsDatabase.NONE);
    }
}
