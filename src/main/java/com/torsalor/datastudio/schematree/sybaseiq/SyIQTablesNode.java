/*
 * Lists base and global temporary tables whose owner is not SYS as one folder in the Sybase IQ
 * schema tree. getQuery supplies the SQL, and mapRow turns each row into a SyIQTableNode that
 * shares the folder's profile, connection and database, reading the same column positions as the
 * system tables folder. createTableModel builds the folder's table view from a separate
 * SchemaTableLister call, and createPopupMenu supplies the table folder menu.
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

public final class SyIQTablesNode extends SchemaFolderList
{
    public static final String NAME;
	/**
	 * Database name given at construction, handed on to child nodes and to the table lister.
	 */
	private String _database	= null;
    private String _schema		= null;

	static {
		NAME 		= SchemaStrings.tables;
	}

    public SyIQTablesNode(ConnectionProfile p_context, Connection p_conn, String strTempDatabase, String strSchema) {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", p_context, p_conn, strTempDatabase);
        _database = strTempDatabase;
        _schema = strSchema;
    }

	@Override
	public String toString()
    {
        return NAME;
    }

	@Override
	public String getQuery()
    {
		// base and global temporary tables not owned by SYS
		return "select table_id, table_name, table_type, creator, users.name from systable tab, sysusers users where tab.creator = users.uid "
			+ "and (table_type = 'BASE' OR table_type = 'GBL TEMP') and users.name <> 'SYS' order by table_name";
    }

	@Override
	public BaseTreeNode mapRow(ResultSet rsNew)
    {
        // Column 1 is the table id, column 2 the name and column 5 the owner name from sysusers;
        // column 4 is the numeric creator uid and is not read.
        int iTableId    = 0;
        String strName 	= "";
        String strSchema	= null;
        try {
            iTableId 	= rsNew.getInt(1);
            strName 	= rsNew.getString(2);
            strSchema 	= rsNew.getString(5);

            strName 	= SqlStatementUtil.trimNullBytes(strName);
            strSchema 	= SqlStatementUtil.trimNullBytes(strSchema);
        }catch(Exception ex) {
            strName = null;
        }

        if(strName == null)
            return null;

        // The profile filter is checked against owner and table name under this folder's NAME;
        // rejected rows return null.
        if(connProps.isFilteredIn(NAME, strSchema, strName)) {
            return new SyIQTableNode(connProps, sqlConnection, _database, strSchema, strName, iTableId);
        }

        return null;
    }

	@Override
	public TableModel createTableModel()
    {
        ArrayList alNames = null;
        // Here null is the schema and 1 the final argument, where the system tables folder passes
        // its schema name and 2.
        SchemaGroup sgTables = SchemaTableLister.listTablesOfKind(connProps, sqlConnection, _database, null, true, true, 1);
        alNames = new ArrayList(sgTables.getTables());

        return new TreeConnTablesModel(alNames);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener aal)
    {
        return initPopupSchemaFolderMenus.buildTableFolderMenu(aal, DbaToolsDatabase.NONE);
    }
}
