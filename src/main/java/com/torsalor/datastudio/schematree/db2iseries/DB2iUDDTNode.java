/*
 * Represents one user-defined distinct type as a leaf in the schema tree. It stores the profile,
 * connection, database, schema, type name and the source data type expression. The label shows the
 * display name followed by the data type in brackets. getObject describes the type with an
 * SqlDataType wrapped by DbObjectInfo2, and the popup menu is built for DB2i. No table model is
 * offered.
 */
package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DbObjectInfo2;
import app.ui.FrameActionListener;
import app.ui.SqlDataType;

/**
 * Tree node for UDDTs on IBM DB2 for iSeries (AS/400). 
 */
public final class DB2iUDDTNode extends BaseTreeNode {
    public final ConnectionProfile context;
    private Connection _conn = null;
    private String _database = ""; 
    private String _schema   = ""; 
    private String _name     = "";     
    private String dataType = "";
    
    public DB2iUDDTNode(ConnectionProfile pMainApp, Connection conn, String database, String schema, String name, String dataTypeExpr)  {
        super(name, "TREE_CONN_UDDTS", "TREE_CONN_UDDTS");
        
        context = pMainApp;
        _database = database;
        _schema   = schema;
        _name     = name;
        _conn     = conn;
        // The data type text is kept only for the label; getObject does not pass it into
        // SqlDataType.
        dataType = dataTypeExpr;
    	setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    public ConnectionProfile getContext() {
    	return context;
    }
    
    public Connection getConnection() {
    	return _conn;
    }

    public String getDatabase() {
    	// Unlike getObject, which uses the _database passed to the constructor, this getter reads
    	// the profile's current database on every call.
    	return context.getDatabase();
    }

    public String getSchema() {
    	return _schema;
    }

    public String getObjectName() {
    	return _name;
    }
    
	@Override
	public String toString() {
		// For example, with display name X and data type DECIMAL, the label is "X [DECIMAL]"; a
		// null data type is printed as "null" by the string concatenation.
		return context.getSchemaDisplayName(_schema, _name) + " [" + dataType + "]";
	}

    @Override
    public Object getObject() {
    	// Only database, schema and name are filled; the other three SqlDataType fields are empty
    	// strings.
    	return DbObjectInfo2.create(true, "DATATYPE", new SqlDataType(_database, _schema, _name, "", "", ""), context, _conn);
    }

    @Override
    public TableModel createTableModel(){ return null; }
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener sg){ 
        return initPopupSchemaMenus.buildDataTypeMenu(sg, false, DbaToolsDatabase.DB2i);
    }
}
