/*
 * Folder node listing the tablespaces of the Oracle instance, independent of any schema. getQuery
 * reads SYS.DBA_TABLESPACES ordered by name, and mapRow builds one OraTablespaceNode per row from
 * the name and contents columns. The table view loads status rows separately through
 * TablespaceQuery, and printStackTrace is overridden to return false.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.TablespaceQuery;
import app.ui.BaseTreeNode;
import app.ui.OraTablespacesTableModel;

public class OraTablespacesNode extends SchemaFolderList {

	public OraTablespacesNode(ConnectionProfile context, Connection conn) {

		super(SchemaStrings.tablespaces, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, context.getDatabase());
	}
	
    @Override
    public boolean printStackTrace() {
        return false;
    }

	@Override
	public String toString() {

		return SchemaStrings.tablespaces;
	}

	@Override
	public String getQuery() {
		
		// The view name is fixed with the SYS owner instead of being built from getPrefix, and no
		// WHERE clause or profile filter limits the rows.
		String stm = "select tablespace_name, contents from SYS.DBA_TABLESPACES order by tablespace_name";
		
		return stm;
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		
		String name = null;
		String content = null;
		try {
			name = (String) rs.getObject(1);
			content = (String) rs.getObject(2);
		} 
		catch (Exception e) {
			// If reading either column fails, the whole row is skipped, even when the name had
			// already been read.
			name = null;
		}
		
		if(name == null)
			return null;
		
		return new OraTablespaceNode(connProps, sqlConnection, name, content);
	}

    @Override
    public TableModel createTableModel() {

    	ArrayList tablespaces = null;
        
		// Table view rows come from TablespaceQuery, not from getQuery.
		tablespaces = TablespaceQuery.queryTablespaceStatus(this.connProps, 
															this.sqlConnection, 
															null);

		return new OraTablespacesTableModel(tablespaces);
    }

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener callback) {
		
		JPopupMenu menu;
		
		menu = initPopupManageFolderMenus.buildTablespaceMenu(callback, Menus.TABLESPACE, DbaToolsDatabase.ORACLE);
		
		return menu;
	}

}
