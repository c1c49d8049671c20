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

/**
 * Loads the constraint nodes (column checks, table checks, unique
 * indexes and referencing keys) of the current table.
 */
public final class TableConstraintsFolder extends SchemaFolderList {

	/**
	 * Lookup type codes. getQuery emits them as the first column and mapRow switches on them,
	 * so both must change together.
	 */
	static final int COLUMN_CHECK_TYPE = 1;
	static final int TABLE_CHECK_TYPE = 2;
	static final int INDEX_TYPE = 3;
	static final int RI_CHILD_TYPE = 4;
		

	private String _tableName = "";
	private String _schema;

	public TableConstraintsFolder(
		ConnectionProfile connProps, 
		Connection inConn, 
		String database,
		String tableName) {

		super(SchemaStrings.constraints, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",
			connProps, inConn, connProps.getDatabase());
		_tableName = tableName;
		_schema = database;
	}
	
	@Override
	public String toString() {
		return(SchemaStrings.constraints);
	}

	/**
	 * Shared by all folders. It gives unnamed constraints distinct suffixes for the life of the
	 * process.
	 */
	private static int idCounter = 0;

	private synchronized int nextId() {
		return(++idCounter);
	}

	/* Doubles single quotes so a value can sit inside a SQL string literal. */
	private static String escapeLiteral(String value) {
		return(value == null ? null : value.replace("'", "''"));
	}

	/**
	 * Unions four lookups into the same five columns: type, id, key, name and text. 'XX' and 0
	 * fill key and id where a source has none, and UNION drops duplicate rows.
	 */
	@Override
	public String getQuery() {
		
		String schema = escapeLiteral(_schema);
		String tableName = escapeLiteral(_tableName);
		
		String sql =
			"SELECT " + String.valueOf(COLUMN_CHECK_TYPE) + " as LookupType, 0 as LookupId, 'XX' as LookupKey, " +
					 "ColumnName as CheckName, ColCheck as CheckText " +
			"FROM DBC.ShowColChecks WHERE DatabaseName = '" + schema + "' AND TableName = '" + tableName + "' " +
			"UNION " +
			"SELECT " + String.valueOf(TABLE_CHECK_TYPE) + " as LookupType, 0 as LookupId, 'XX' as LookupKey, " +
					 "CheckName, TblCheck as CheckText " +
			"FROM DBC.ShowTblChecks WHERE DatabaseName = '" + schema + "' AND TableName = '" + tableName + "' " +
			"UNION " +
			"SELECT UNIQUE " + String.valueOf(INDEX_TYPE) + " as LookupType, IndexNumber as LookupId, IndexType as LookupKey, " +
				 "IndexName as CheckName, '' as CheckText " +
			"FROM DBC.Indices WHERE DatabaseName = '" + schema + "' AND TableName = '" + tableName + "' " +
			"AND IndexType in ('K', 'U') " +
			"UNION " +
			"SELECT UNIQUE " + String.valueOf(RI_CHILD_TYPE) + " as LookupType, IndexId as LookupId, 'XX' as LookupKey, " +
				 "IndexName as CheckName, '' as CheckText " +
			"FROM DBC.ALL_RI_CHILDREN WHERE ChildDB = '" + schema + "' AND ChildTable = '" + tableName  + "'";

		return(sql);
	}

	/**
	 * Creates a constraint node from one row of the lookup query.
	 */
	@Override
	public BaseTreeNode mapRow(ResultSet rlst) {

		int type = -1;
		int id = -1;
		String ekey = null;
		String extraname = null;
		String aname = null;
		
		String name = null;
		
		try {
			
			int i = 1;

			type = rlst.getInt(i++);
			id = rlst.getInt(i++);
			ekey = rlst.getString(i++);
			name = rlst.getString(i++);
			String text = rlst.getString(i++);
		
			// Names may arrive space-padded or null; trimming them lets empty names be detected
			// below.
			if(name == null) {
				name = "";
			}
			else {
				name = name.trim();
			}
			
			switch(type) {
				case COLUMN_CHECK_TYPE:
					name = ConstraintLoader.colConstraintName(name);					
					break;
					
				case TABLE_CHECK_TYPE:
				
					/* name and type is not used to get text, and must be unique */
					if(name.length() <= 0) {
						extraname = String.valueOf(nextId());
					}
										
					name = ConstraintLoader.tableConstraintName(name);
					break;
					
				case INDEX_TYPE:
					name = IndexLoader.generatedIndexName(name, ekey, id);
					break;
					
				case RI_CHILD_TYPE:
					name = ConstraintLoader.foreignKeyName(name, id);					
					break;
					
				// An unknown type with no name gets a counter value as its name.
				default:
					if(name.length() <= 0) {
						name = String.valueOf(nextId());
					}				
					break;					
			}
				
			
		}
		catch(Exception e) {
			name = null;		
		}

		if(name == null) {
			return(null);
		}
		
		// An extraname makes the node label unique, e.g. name "C" with extraname "7" gives "C-7".
		if(extraname == null) {
			aname = name;
		}
		else {
			aname = name + "-" + extraname;
		}
		
		ConstraintNode cnode = 
			new ConstraintNode(
				connProps, sqlConnection, 
				_database, _schema, 
				name,
				_tableName,
				aname);
				
		return (cnode);
	}

	/**
	 * Gets the TableModel that is to be drawn on the right side
	 * and lists the keys of the current table.
	 */
	@Override
	public TableModel createTableModel() {
	
		TableInfo2 tinfo = null;
		
		tinfo = ColumnReader.readColumnsChecked(
			connProps, 
			sqlConnection, 
			_database, 
			_schema, 
			_tableName,
			false,
			true,
			true);

		/* Create the new table model */
		ArrayList keys = ConstraintLoader.resolveWithDba(
			connProps, 
			sqlConnection, 
			tinfo).getKeys();
		TDConstraintsModel tableModel = new TDConstraintsModel(keys);
		
		return (tableModel);
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener nodeActionListener) {
	
		return(initPopupSchemaFolderMenus.buildDefaultFolderMenu(
			nodeActionListener, DbaToolsDatabase.NONE));
	}

}
