/*
 * Lists the constraints of one table as child nodes by running a single UNION query over the
 * catalog that returns foreign keys, check constraints, unique constraints and primary keys.
 * getQueries chooses the catalog SQL for each part by server version. mapRow turns every row into
 * a SyAnyConstraintNode. createTableModel loads the columns and then resolves keys separately for
 * the detail grid. Table and owner names enter the SQL as quoted literals escaped by
 * escapeLiteral.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ColumnReader;
import app.ui.ConnectionProfile;
import app.ui.ConstraintLoader;
import app.ui.ConstraintsTableModel2;
import app.ui.FrameActionListener;
import app.ui.SqlStatementUtil;
import app.ui.TableInfo2;

/**
 * Tree node that fetches and maps table constraints to nodes
 */
public class SyAnyConstraintsNode
    extends SchemaFolderList {
    private String _database;
    private String _schema;
    private String _tableName;
    /**
     * Single-slot array reused by getQueries, which overwrites its only element on every call.
     */
    private String[] queries = new String[1];

    public SyAnyConstraintsNode(ConnectionProfile product,
                            Connection conn, String database,
                            String schema, String tableName) {
        super(SchemaStrings.constraints, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", product, conn, database);
        _database = database;

        this._schema = schema;
        this._tableName = tableName;
    }

    @Override
    public String toString() {
        return SchemaStrings.constraints;
    }

    // Doubles single quotes so a name can be embedded in an SQL string literal
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public String[] getQueries() {
        // Every UNION branch yields six columns in the same order: owner, table, column,
        // constraint name, a type code of FK, C, U or PK, and check text. Branches that are not
        // checks supply an empty string for the last column so the column counts line up.
        String query = "";
        //FK
        query += "";
        // Foreign keys use the role name as the constraint name and match the owner
        // case-insensitively through UPPER.
        query += "select su.name, st.table_name, sc.column_name, sf.role as constraint_name, 'FK' ctype, '' as checkText ";
        query += "from sysforeignkey sf left join systable st on (sf.foreign_table_id=st.table_id) ";
        query += "left join syscolumn sc on ((sf.foreign_key_id=sc.column_id) and (sf.foreign_table_id=sc.table_id)) ";
        query += "left join sysusers su on (st.creator = su.uid) ";
        query += "where st.table_name = '" + escapeLiteral(_tableName) + "' ";
        query += "and UPPER(su.name) = '" + escapeLiteral(_schema.toUpperCase()) + "' ";

        // UNION without ALL removes duplicate rows, so identical rows coming from different
        // branches collapse into one.
        query += "union ";
        //CHECK
        if (connProps.isSybaseAnywhereVersion(4, ConnectionProfile.VERSION_10_0_B)) {
            // The same sequence of version checks is repeated for the CHECK, UNIQUE and PK parts,
            // so all three parts use the same catalog variant. The first check that passes wins,
            // so the order of the branches matters. This newest variant links constraints to
            // tables through object_id, uses ANSI outer joins to syscheck and syscolumn, takes
            // both C and T constraint types, and compares the owner without UPPER.
            query += "select sysusers.name, table_name, column_name, constraint_name, 'C' ctype, syscheck.check_defn ";
            query += "from sysconstraint sc ";
            query += "LEFT OUTER JOIN syscheck ON(sc.constraint_id = syscheck.check_id) ";
            query += "LEFT OUTER JOIN syscolumn  ON(sc.ref_object_id = syscolumn.column_id and sc.table_object_id = syscolumn.table_id), systable, sysusers ";
            query += "where sc.table_object_id = systable.object_id and systable.creator = sysusers.uid ";
            query += "and (sc.constraint_type = 'C' or sc.constraint_type = 'T' ) ";
            query += "and systable.table_name = '" + escapeLiteral(_tableName) + "' ";
            query += "and sysusers.name = '" + escapeLiteral(_schema) + "' ";
        } else if (connProps.isSybaseAnywhereVersion(4, ConnectionProfile.VERSION_9_0_D)) {
            // The 9.0 and IQ branches use identical SQL in this part and in the two parts below;
            // only the version test differs.
            query += "select sysusers.name, table_name, column_name, constraint_name, 'C' ctype, syscheck.check_defn ";
            query += "from sysconstraint sc, systable, sysusers, syscheck, syscolumn ";
            query += "where sc.table_id = systable.table_id and systable.creator = sysusers.uid ";
            // The *= operator is the Transact-SQL outer-join form; it keeps constraint rows that
            // have no matching check text or column.
            query += "and sc.constraint_id *= syscheck.check_id ";
            query += "and sc.column_id *= syscolumn.column_id and sc.table_id *= syscolumn.table_id ";
            query += "AND (sc.constraint_type = 'C' or sc.constraint_type = 'T' ) ";
            query += "and systable.table_name = '" + escapeLiteral(_tableName) + "' ";
            query += "and sysusers.name = '" + escapeLiteral(_schema) + "' ";
        } else if (connProps.isSybaseIqVersion(4, ConnectionProfile.VERSION_12_6)) {
            query += "select sysusers.name, table_name, column_name, constraint_name, 'C' ctype, syscheck.check_defn ";
            query += "from sysconstraint sc, systable, sysusers, syscheck, syscolumn ";
            query += "where sc.table_id = systable.table_id and systable.creator = sysusers.uid ";
            query += "and sc.constraint_id *= syscheck.check_id ";
            query += "and sc.column_id *= syscolumn.column_id and sc.table_id *= syscolumn.table_id ";
            query += "AND (sc.constraint_type = 'C' or sc.constraint_type = 'T' ) ";
            query += "and systable.table_name = '" + escapeLiteral(_tableName) + "' ";
            query += "and sysusers.name = '" + escapeLiteral(_schema) + "' ";
        } else {
            // Without a constraint catalog, checks are read per column from syscolumn and given a
            // synthetic name, for example PRICE_CHECK for a column named PRICE.
            query += "select sysusers.name, table_name, column_name, column_name + '_CHECK' as constraint_name, 'C' ctype, sc.[check] ";
            query += "from syscolumn sc, systable, sysusers ";
            query += "where sc.table_id = systable.table_id ";
            query += "and systable.creator = sysusers.uid ";
            query += "and sc.[check] != null ";
            query += "and systable.table_name = '" + escapeLiteral(_tableName) + "' ";
            query += "and UPPER(sysusers.name) = '" + escapeLiteral(_schema.toUpperCase()) + "' ";
        }
        query += "union ";

        //UNIQUE Constraint
        if (connProps.isSybaseAnywhereVersion(4, ConnectionProfile.VERSION_10_0_B)) {
            // Unique constraints are traced from sysconstraint through sysidx and sysixcol to each
            // indexed column, giving one row per column of the constraint.
            query += "SELECT su.name, st.table_name, scol.column_name, si.constraint_name, 'U' ctype, '' as checkText ";
            query += "FROM sysconstraint si, systable st, sysusers su, syscolumn scol, sysidx six , sysixcol sx ";
            query += "WHERE si.constraint_type = 'U' and si.table_object_id = st.object_id and st.TABLE_NAME = '" + escapeLiteral(_tableName) + "' ";
            query += "and st.creator = su.uid and UPPER(su.NAME) = '" + escapeLiteral(_schema.toUpperCase()) + "' and scol.table_id = st.table_id ";
            query += "and st.table_id = six.table_id ";
            query += "and si.ref_object_id = six.object_id ";
            query += "and six.index_id = sx.index_id and st.table_id = sx.table_id ";
            query += "and sx.table_id = scol.table_id ";
            query += "and sx.column_id = scol.column_id ";
        } else if (connProps.isSybaseAnywhereVersion(4, ConnectionProfile.VERSION_9_0_D)) {
            query += "SELECT su.name, st.table_name, scol.column_name, si.constraint_name, 'U' ctype, '' as checkText ";
            query += "from sysixcol sx, sysconstraint si, systable st, sysusers su, syscolumn scol ";
            // The older unique-constraint catalogs join sysconstraint to sysixcol directly on
            // index id and table id.
            query += "where sx.index_id = si.index_id and sx.table_id = si.table_id ";
            query += "and constraint_type = 'U' and si.table_id = st.table_id ";
            query += "and st.creator = su.uid and sx.table_id = scol.table_id ";
            query += "and sx.column_id = scol.column_id ";
            query += "and st.table_name = '" + escapeLiteral(_tableName) + "' ";
            query += "and UPPER(su.name) = '" + escapeLiteral(_schema.toUpperCase()) + "' ";
        } else if (connProps.isSybaseIqVersion(4, ConnectionProfile.VERSION_12_6)) {
            query += "SELECT su.name, st.table_name, scol.column_name, si.constraint_name, 'U' ctype, '' as checkText ";
            query += "from sysixcol sx, sysconstraint si, systable st, sysusers su, syscolumn scol ";
            query += "where sx.index_id = si.index_id and sx.table_id = si.table_id ";
            query += "and constraint_type = 'U' and si.table_id = st.table_id ";
            query += "and st.creator = su.uid and sx.table_id = scol.table_id ";
            query += "and sx.column_id = scol.column_id ";
            query += "and st.table_name = '" + escapeLiteral(_tableName) + "' ";
            query += "and UPPER(su.name) = '" + escapeLiteral(_schema.toUpperCase()) + "' ";
        } else {
            // The fallback lists unique indexes from sysindex instead, with an empty column name
            // and the index name used as the constraint name.
            query += "SELECT su.name, st.table_name, '' column_name, si.index_name, 'U' ctype, '' as checkText ";
            query += "FROM sysindex si, systable st, sysusers su ";
            query += "where si.table_id = st.table_id ";
            query += "and st.creator = su.uid ";
            query += "and st.table_name = '" + escapeLiteral(_tableName) + "' ";
            query += "and UPPER(su.name) = '" + escapeLiteral(_schema.toUpperCase()) + "' ";
            query += "and si.[unique] = 'U' ";
        }
        query += "union ";

        //PK
        if (connProps.isSybaseAnywhereVersion(4, ConnectionProfile.VERSION_10_0_B)) {
            // Each PK variant trims its outputs with sp_jconnect_trimit and emits one row per
            // primary-key column, because c.pkey marks each key column separately.
            query += "select name=sp_jconnect_trimit(user_name(t.creator)),  ";
            query += "table_name=sp_jconnect_trimit('" + escapeLiteral(_tableName) + "'), ";
            query += "column_name=sp_jconnect_trimit(column_name), ";
            query += "constraint_name=sp_jconnect_trimit(constraint_name), 'PK' ctype, '' as checkText ";
            query += "from SYS.SYSCOLUMN as c,SYS.SYSTABLE as t, SYS.SYSCONSTRAINT sc ";
            query += "where c.pkey = 'Y' and c.table_id = t.table_id ";
            // The 10.0 variant ties the table to its constraint through object_id, while the two
            // variants below join on table_id.
            query += "and t.object_id = sc.table_object_id ";
            query += "and t.table_name = '" + escapeLiteral(_tableName) + "' ";
            // The owner is matched with LIKE and a backslash escape, so percent signs and
            // underscores in the schema name act as wildcards unless they are escaped with a
            // backslash.
            query += "and user_name(t.creator) like '" + escapeLiteral(_schema) + "' escape '\\' ";
            query += "and sc.constraint_type = 'P' ";          
        } else if (connProps.isSybaseAnywhereVersion(4, ConnectionProfile.VERSION_9_0_D)) {
            query += "select name=sp_jconnect_trimit(user_name(t.creator)),  ";
            query += "table_name=sp_jconnect_trimit('" + escapeLiteral(_tableName) + "'), ";
            query += "column_name=sp_jconnect_trimit(column_name), ";
            query += "constraint_name=sp_jconnect_trimit(constraint_name), 'PK' ctype, '' as checkText ";
            query += "from SYS.SYSCOLUMN as c,SYS.SYSTABLE as t, SYS.SYSCONSTRAINT sc ";
            query += "where c.pkey = 'Y' and c.table_id = t.table_id ";
            query += "and t.table_id = sc.table_id ";
            query += "and t.table_name = '" + escapeLiteral(_tableName) + "' ";
            query += "and user_name(t.creator) like '" + escapeLiteral(_schema) + "' escape '\\' ";
            query += "and sc.constraint_type = 'P' ";            
        } else if (connProps.isSybaseIqVersion(4, ConnectionProfile.VERSION_12_6)) {
            query += "select name=sp_jconnect_trimit(user_name(t.creator)),  ";
            query += "table_name=sp_jconnect_trimit('" + escapeLiteral(_tableName) + "'), ";
            query += "column_name=sp_jconnect_trimit(column_name), ";
            query += "constraint_name=sp_jconnect_trimit(constraint_name), 'PK' ctype, '' as checkText ";
            query += "from SYS.SYSCOLUMN as c,SYS.SYSTABLE as t, SYS.SYSCONSTRAINT sc ";
            query += "where c.pkey = 'Y' and c.table_id = t.table_id ";
            query += "and t.table_id = sc.table_id ";
            query += "and t.table_name = '" + escapeLiteral(_tableName) + "' ";
            query += "and user_name(t.creator) like '" + escapeLiteral(_schema) + "' escape '\\' ";
            query += "and sc.constraint_type = 'P' ";          
        } else {
            query += "select name=sp_jconnect_trimit(user_name(t.creator)), ";
            query += "table_name=sp_jconnect_trimit('" + escapeLiteral(_tableName) + "'), ";
            query += "column_name=sp_jconnect_trimit(column_name), ";
            // Without a constraint catalog, the column name doubles as the constraint name, so
            // each key column becomes its own row and its own node.
            query += "constraint_name=sp_jconnect_trimit(column_name), 'PK' ctype, '' as checkText ";
            query += "from SYS.SYSCOLUMN as c,SYS.SYSTABLE as t ";
            query += "where c.pkey = 'Y' and c.table_id = t.table_id ";
            query += "and t.table_name = '" + escapeLiteral(_tableName) + "' ";
            query += "and user_name(t.creator) like '" + escapeLiteral(_schema) + "' escape '\\' ";
        }

        queries[0] = query;
        return queries;
    }

    @Override
    public String getQuery() {
        // This class supplies its SQL through getQueries; this method yields only an empty string.
        return "";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        String catalog = "";
        String schema = "";
        String table = "";
        String out = "";
        String type = "";
        String check = "";
        try {
            catalog = SqlStatementUtil.trimNullBytes(rs.getString(1)); //schema
            schema = SqlStatementUtil.trimNullBytes(rs.getString(2)); //table name
            table = SqlStatementUtil.trimNullBytes(rs.getString(3)); //column name
            out = SqlStatementUtil.trimNullBytes(rs.getString(4)); //constraint name         
            type = SqlStatementUtil.trimNullBytes(rs.getString(5)); //constraint native type         
            // The check text is read as returned, without trimNullBytes.
            check = rs.getString(6); //check clause
        }
        catch (Exception ex) {
            // On any read error the name becomes null, so the row yields null instead of a node.
            out = null;
        }
        // For connections that pass either version check, a PK row's name is replaced by the fixed
        // label PRIMARY KEY, so every per-column key row shows the same label. Other rows keep the
        // constraint name from the query.
        if (connProps.isSybaseAnywhereVersion(5, ConnectionProfile.VERSION_8_0_C)) {
            if (type.equalsIgnoreCase("PK")) {
                out = "PRIMARY KEY";
            }
        } else if (connProps.isSybaseIqVersion(5, ConnectionProfile.VERSION_12_5_B)) {
            if (type.equalsIgnoreCase("PK")) {
                out = "PRIMARY KEY";
            }
        }

        if (out == null) {
            return null;
        }
        // The row's type code becomes the node type, while the schema and table come from this
        // folder rather than from the values read from the row.
        return new SyAnyConstraintNode(connProps, sqlConnection, _database,
                                     _schema, out, _tableName, type);
    }

    /**
     * Creates a TableModel that contains all the constraints in the given table.
     */

    @Override
    public TableModel createTableModel() {
      // Columns are read first because resolveWithDba works from the returned TableInfo2; its keys
      // become the grid's rows.
      TableInfo2 ti = null;
      ti = ColumnReader.readColumnsChecked(connProps, sqlConnection, _database,
                                _schema, _tableName, false, true, true);
      TableInfo2 cl = ConstraintLoader.resolveWithDba(connProps, sqlConnection, ti);
      return new ConstraintsTableModel2(cl.getKeys());
    }
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener frameAL) {
        return initPopupSchemaFolderMenus.buildDefaultFolderMenu(frameAL, DbaToolsDatabase.NONE);
    }

}
