/*
 * Lists the constraints of one table by building a single SQL statement that unions four parts:
 * foreign keys, check constraints, unique constraints and primary key columns. Each part returns
 * owner, table, column, constraint name, a type code and check text. getQueries returns that
 * statement in a one-element array and getQuery returns an empty string, and mapRow turns each row
 * into a constraint node whose schema and table come from this folder. The profile's version check
 * chooses the identifier quoting and which catalog tables describe check and unique constraints.
 * createTableModel takes a separate path through the column reader and the constraint loader.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;

public class SyIQConstraintsNode
    extends com.torsalor.datastudio.schematree.SchemaFolderList {

  private String _database = null;
  private String _schema = null;
  /**
   * Reused on every call: getQueries overwrites its only element and returns this same array.
   */
  private String[] queries = new String[1];

  private String _tableName = null;

  public SyIQConstraintsNode(app.ui.ConnectionProfile context,  
                               Connection conn, String database, String schema, String tableName) {
    super( com.torsalor.datastudio.schematree.SchemaStrings.constraints, 
        "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, database);
    
    _database = database;
    _schema = schema;
    _tableName = tableName;
  }

  @Override
  public String toString() {
    return com.torsalor.datastudio.schematree.SchemaStrings.constraints;
  }

  // doubles single quotes so the value can sit inside an SQL string literal
  private static String escapeQuotes(String value) {
    return value == null ? null : value.replace("'", "''");
  }

  //-------------------------------------------------
  //abstract method implementations
  //-------------------------------------------------
  
  // one union query over foreign key, check, unique and primary key constraints
  @Override
  public String[] getQueries(){
	    String tmpSql = "";
	    String ASTERISK="";
	    String openId;
	    String closeId;
	    
	    // Brackets when the version check passes, double quotes otherwise, around check and
	    // unique, which are keywords.
	    if (connProps.isSybaseIqVersion(4, ConnectionProfile.VERSION_12_6)) {
	      openId = "[";
	      closeId = "]";
	    } else {
	      openId = "\"";
	      closeId = "\"";
	    }
	    
	    // FK part: each foreign key is joined to columns with the *= outer-join operator, so a key
	    // with no matching column still gives a row with a null column name; the key's role serves
	    // as its name.
	    tmpSql = tmpSql + "select su.name, st.table_name, sc.column_name, sf.role as constraint_name, 'FK' ctype, '' as checkText ";
	    tmpSql = tmpSql + "from sysforeignkey sf, systable st, syscolumn sc, sysusers su ";
	    tmpSql = tmpSql + "where (sf.foreign_table_id=st.table_id) and ((sf.foreign_key_id*=sc.column_id) and (sf.foreign_table_id*=sc.table_id)) ";
	    tmpSql = tmpSql + "and st.creator = su.uid ";
	    tmpSql = tmpSql + "and st.table_name = '" + escapeQuotes(_tableName) + "' ";
	    tmpSql = tmpSql + "and UPPER(su.name) = '" + escapeQuotes(_schema.toUpperCase()) + "' ";
	    tmpSql = tmpSql + "union ";
	    
	    // First check branch: constraints of type C or T with their definition taken from
	    // syscheck; here the owner is compared exactly, not upper-cased.
	    if (connProps.isSybaseIqVersion(4, ConnectionProfile.VERSION_12_6)) {
	        tmpSql = tmpSql + "select sysusers.name, table_name, column_name, constraint_name, 'C' ctype, syscheck.check_defn ";
	        tmpSql = tmpSql + "from sysconstraint sc, systable, sysusers, syscheck, syscolumn ";
	        tmpSql = tmpSql + "where sc.table_id = systable.table_id and systable.creator = sysusers.uid and sc.constraint_id *= syscheck.check_id ";
	        tmpSql = tmpSql + "and sc.column_id *= syscolumn.column_id and sc.table_id *= syscolumn.table_id AND (sc.constraint_type = 'C' or sc.constraint_type = 'T' ) ";
	        tmpSql = tmpSql + "and systable.table_name = '" + escapeQuotes(_tableName) + "' ";
	        tmpSql = tmpSql + "and sysusers.name = '" + escapeQuotes(_schema) + "' ";
	    }
	    else {
	      // Otherwise each column with a check clause gives a row named after the column plus
	      // _CHECK, so column qty yields qty_CHECK.
	      tmpSql = tmpSql + "select sysusers.name, table_name, column_name, column_name + '_CHECK' as constraint_name, 'C' ctype, sc."+openId+"check"+closeId+" ";
	      tmpSql = tmpSql + "from syscolumn sc, systable, sysusers ";  
	      tmpSql = tmpSql + "where sc.table_id = systable.table_id ";
	      tmpSql = tmpSql + "and systable.creator = sysusers.uid ";
	      tmpSql = tmpSql + "and sc."+openId+"check"+closeId+" != null ";
	      tmpSql = tmpSql + "and systable.table_name = '" + escapeQuotes(_tableName) + "' ";
	      tmpSql = tmpSql + "and UPPER(sysusers.name) = '" + escapeQuotes(_schema.toUpperCase()) + "' ";
	    }

	    tmpSql = tmpSql + "union ";
	    
	    // First unique branch: one row per column of each U constraint, so a two-column unique
	    // constraint gives two rows and two nodes with the same name.
	    if (connProps.isSybaseIqVersion(4, ConnectionProfile.VERSION_12_6)) {
		        tmpSql = tmpSql + "SELECT su.name, st.table_name, scol.column_name, si.constraint_name, 'U' ctype, '' as checkText ";
		        tmpSql = tmpSql + "from sysixcol sx, sysconstraint si, systable st, sysusers su, syscolumn scol ";
		        tmpSql = tmpSql + "where sx.index_id = si.index_id and sx.table_id = si.table_id and constraint_type = 'U' and si.table_id = st.table_id ";
		        tmpSql = tmpSql + "and st.creator = su.uid and sx.table_id = scol.table_id and sx.column_id = scol.column_id ";
		        tmpSql = tmpSql + "and st.table_name = '" + escapeQuotes(_tableName) + "' ";
		        tmpSql = tmpSql + "and UPPER(su.name) = '" + escapeQuotes(_schema.toUpperCase()) + "' ";
	    }
	    else {
		    // Otherwise one row per user-owned unique index, with an empty column name and the
		    // index name as the constraint name.
		    tmpSql = tmpSql + "SELECT su.name, st.table_name, '' column_name, si.index_name, 'U' ctype, '' as checkText ";
		    tmpSql = tmpSql + "FROM sysindex si, systable st, sysusers su ";
		    tmpSql = tmpSql + "where si.table_id = st.table_id ";
		    tmpSql = tmpSql + "and st.creator = su.uid ";
		    tmpSql = tmpSql + "and st.table_name = '" + escapeQuotes(_tableName) + "' ";
		    tmpSql = tmpSql + "and UPPER(su.name) = '" + escapeQuotes(_schema.toUpperCase()) + "' ";
		    tmpSql = tmpSql + "and si."+openId+"unique"+closeId+" = 'U' ";
		    tmpSql = tmpSql + "and si.index_owner = 'USER' ";
	    }
	    
	    tmpSql = tmpSql + "union ";

			// PK part: one row per primary-key column, with the table name echoed from the
			// literal; the owner is matched with LIKE, so % and _ in the schema act as wildcards.
			if (connProps.isSybaseIqVersion(4, ConnectionProfile.VERSION_12_6)) {
				tmpSql = tmpSql + "select name=sp_jconnect_trimit(user_name(t.creator)),  " ;
				tmpSql = tmpSql + "table_name=sp_jconnect_trimit('" + escapeQuotes(_tableName) + "'), ";
				tmpSql = tmpSql + "column_name=sp_jconnect_trimit(column_name), ";
				tmpSql = tmpSql + "constraint_name=sp_jconnect_trimit(constraint_name), 'PK' ctype, '' as checkText ";
				tmpSql = tmpSql + "from SYS.SYSCOLUMN as c,SYS.SYSTABLE as t, SYS.SYSCONSTRAINT sc ";
				tmpSql = tmpSql + "where c.pkey = 'Y' and c.table_id = t.table_id and t.table_id = sc.table_id ";
				tmpSql = tmpSql + "and t.table_name = '"+ escapeQuotes(_tableName) + "' ";
				tmpSql = tmpSql + "and user_name(t.creator) like '"+ escapeQuotes(_schema) + "' escape '\\' ";
				tmpSql = tmpSql + "and sc.constraint_type = 'P' ";
				
			} else {
				// Without sysconstraint each key column's own name serves as the constraint name,
				// so key columns id and code give nodes id and code unless mapRow renames them.
				tmpSql = tmpSql + "select name=sp_jconnect_trimit(user_name(t.creator)), " ;
				tmpSql = tmpSql + "table_name=sp_jconnect_trimit('" + escapeQuotes(_tableName) + "'), " ;
				tmpSql = tmpSql + "column_name=sp_jconnect_trimit(column_name), " ;
				tmpSql = tmpSql + "constraint_name=sp_jconnect_trimit(column_name), 'PK' ctype, '' as checkText " ;
				tmpSql = tmpSql + "from SYS.SYSCOLUMN as c,SYS.SYSTABLE as t " ;
				tmpSql = tmpSql + "where c.pkey = 'Y' and c.table_id = t.table_id " ;
				tmpSql = tmpSql + "and t.table_name = '"+ escapeQuotes(_tableName) + "' " ;
				tmpSql = tmpSql + "and user_name(t.creator) like '"+ escapeQuotes(_schema) + "' escape '\\' " ;
			}


	    
	    queries[0] = tmpSql; 
	    return queries;
	  }

	  @Override
	  public String getQuery() {
	    // Empty because this folder supplies its SQL through getQueries.
	    return "";
	  }

  @Override
  public app.ui.BaseTreeNode mapRow(ResultSet rs) {
    String constraintName = null;
    String owner = null;
    String tableName = null;
    String columnName = null;
    String checkText = null;
    String constraint_type="";

    try{
      // Columns 1 to 5 are trimmed of null bytes; column 6 is read as it comes.
      owner = app.ui.SqlStatementUtil.trimNullBytes(rs.getString(1));
      tableName = app.ui.SqlStatementUtil.trimNullBytes(rs.getString(2));
      columnName = app.ui.SqlStatementUtil.trimNullBytes(rs.getString(3));
      constraintName = app.ui.SqlStatementUtil.trimNullBytes(rs.getString(4));
      constraint_type = app.ui.SqlStatementUtil.trimNullBytes(rs.getString(5));
      checkText = rs.getString(6);
      
    }
    catch (Exception e) {
      // A read failure clears the name so the row is skipped; constraint_type stays empty if the
      // failure came before it was read.
      constraintName = null;
    }
    
    // When the profile passes the VERSION_12_5_B check, every PK row is renamed, so a three-column
    // key shows three nodes named PRIMARY KEY.
    if (connProps.isSybaseIqVersion(5,ConnectionProfile.VERSION_12_5_B)) {  
        if(constraint_type.equalsIgnoreCase("PK"))
            constraintName="PRIMARY KEY";
    }
    
    
    if (constraintName == null)
      return null;
    
    // Schema and table come from this folder, not from the owner and table values in the row.
    return new SyIQConstraintNode(connProps, sqlConnection, _database, _schema, constraintName, _tableName, constraint_type);
  }
  //abstract method implementations
  //-------------------------------------------------
  @Override
  public TableModel createTableModel() {
    ArrayList constraints = null;
    // The grid reads the table's columns again and lets the constraint loader resolve the keys,
    // without using the union query.
    app.ui.TableInfo2 tableInfo = app.ui.ColumnReader.readColumnsChecked(connProps, sqlConnection, 
        _database, _schema, _tableName, false, true, true);
    constraints = app.ui.ConstraintLoader.resolveWithDba(connProps, sqlConnection, tableInfo).getKeys();
    return new app.ui.SyIQConstraintsModel(constraints);
  }

  @Override
  public JPopupMenu createPopupMenu(app.ui.FrameActionListener sg) {
    return com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus.buildDefaultObjectFolderMenu(sg, DbaToolsDatabase.NONE);
  }

}
