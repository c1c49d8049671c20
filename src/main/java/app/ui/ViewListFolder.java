/*
 * Lists the views of one schema as a schema-tree folder. getQuery selects rows of kind V from
 * DBC.Tables for that database name, and mapRow turns each accepted row into a view node.
 * createTableModel does not reuse that query: it gets the views from SchemaTableLister and wraps
 * them in a views table model. The folder label comes from the shared views string, and the parent
 * is given the profile's database.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public final class ViewListFolder extends SchemaFolderList {

	public static final String	NAME = SchemaStrings.views;

	/**
	 * This is the schema whose views are listed. It is set once in the constructor and is used
	 * both as the DatabaseName filter and as the schema of each created node.
	 */
	private String				_schema = "";

	/**
	 * Constructor.
	 */
	public ViewListFolder(ConnectionProfile props, Connection conn, String schema) {
		super(	NAME,
				"TREE_CONN_CLOSEDFOLDER",
				"TREE_CONN_OPENFOLDER",
				props,
				conn,
				props.getDatabase());
		this._schema = schema;
	}// end constructor

	@Override
	public String toString() {
		return NAME;
	}

	@Override
	public String getQuery()
	{
		StringBuffer sql = new StringBuffer("SELECT DatabaseName, TableName ");
		sql.append("FROM DBC.Tables ");
		sql.append("WHERE TableKind = 'V' ");	//V=View
		sql.append("AND DatabaseName = '");
		// Single quotes are doubled so that a schema such as A'B becomes 'A''B' inside the
		// literal. String.valueOf turns a null schema into the text null.
		sql.append(String.valueOf(this._schema).replace("'", "''"));
		sql.append("' ");
		sql.append("ORDER BY TableName");
		return sql.toString();
	}// end sql

	@Override
	public BaseTreeNode mapRow(ResultSet rs)
	{
		BaseTreeNode node = null;
		String s = null;
		String t = null;

		// A null column makes trim throw, and the exception leaves t null, so the row yields no
		// node. Because s is read first, a failure on column 1 also skips reading column 2.
		try{
			s = rs.getString(1).trim();
			t = rs.getString(2).trim();
		}catch(Exception sqle){
			// unreadable row: no node is created
		}

		// A row is dropped when the view name is missing or when the profile's filter for the
		// views folder rejects it. Returning null means no node is added for that row.
		if(t!=null && this.connProps.isFilteredIn(NAME, this._schema, t)){
			node = new ViewNode2(	this.connProps,
								this.sqlConnection,
								this.connProps.getDatabase(),
								this._schema,
								t);
		}// end if

		return node;
	}

	@Override
	public TableModel createTableModel()
	{
		SchemaGroup sSchemaGroup		= null;
		ArrayList views			= null;
		TableModel model	= null;

		// The table view runs its own listing instead of reusing getQuery.
		sSchemaGroup = SchemaTableLister.listViews(	this.connProps,
													this.sqlConnection,
													this._database,
													this._schema,
													true,
													false);
		// The group's tables are copied into a new ArrayList before being handed to the views
		// table model.
		views = new ArrayList(sSchemaGroup.getTables());
		model = new TDViewsTableModel(views);

		return model;
	}// end createTableModel

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener listener)
	{
		return initPopupSchemaFolderMenus.buildViewFolderMenu(listener, DbaToolsDatabase.NONE);
	}
}// end class ViewListFolder
