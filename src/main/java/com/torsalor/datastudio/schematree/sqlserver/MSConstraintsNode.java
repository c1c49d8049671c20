/*
 * Lists the constraints on one SQL Server table. getQueries builds three statements to run in
 * order: a USE into the table's database, one UNION query over the system tables that gathers
 * foreign keys, primary and unique keys, check constraints and rules bound through user-defined
 * types, and a USE master back. mapRow makes an MSConstraintNode from each row's constraint name,
 * while createTableModel builds the table view through ColumnReader and ConstraintLoader instead.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ColumnReader;
import app.ui.ConnectionProfile;
import app.ui.ConstraintLoader;
import app.ui.ConstraintsTableModel2;
import app.ui.FrameActionListener;
import app.ui.TableInfo2;

public final class MSConstraintsNode
    extends SchemaFolderList
{
    private String _database;

    private String _schema;

    private String _tableName;

    /**
     * Refilled on each getQueries call; a later call overwrites the array an earlier call
     * returned.
     */
    private String[] queries = new String[3];

    public MSConstraintsNode(ConnectionProfile cp, Connection conn, String database,
        String schema, String objectName, String tableName)
    {

        super(SchemaStrings.constraints, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", cp,
            conn, database);

        this._tableName = tableName;

        this._database = database;
        this._schema = schema;
        this.setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
    }

    @Override
    public String toString()
    {
        return SchemaStrings.constraints;
    }

    // doubles single quotes so the value can sit inside an N'...' literal
    private static String escapeLiteral(String value)
    {
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public String[] getQueries()
    {

        // Must come first: the catalog query names sysobjects, syscolumns and the other tables
        // without a database, so they resolve in whatever database is current.
        queries[0] = "USE " + this.connProps.quoteIdentifier(_database) + "";

        String useSchema;
        // schema_name or user_name is chosen once and spliced into every branch wherever a uid is
        // turned into an owner name.
        if (this.connProps.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C))
        {
            useSchema = "schema_name";
        }
        else
        {
            useSchema = "user_name";
        }

        // Escaped once and reused in all four branches; a table named O'Brien is compared as
        // N'O''Brien'.
        String schemaLiteral = escapeLiteral(this._schema);
        String tableLiteral = escapeLiteral(this._tableName);

        String query = "";

        // First branch: foreign keys. Every branch returns the same 45 columns (seven naming
        // columns, CTYPE, the check text, four referencing and referenced table columns, then 16
        // referencing and 16 referenced key columns), as UNION needs matching column counts.
        query = query
            + "select db_name() as CONSTRAINT_CATALOG, "
            + useSchema
            + "(c_obj.uid) as CONSTRAINT_SCHEMA ,c_obj.name as CONSTRAINT_NAME ";
        query = query + ",db_name() as TABLE_CATALOG ," + useSchema
            + "(t_obj.uid) as TABLE_SCHEMA ,t_obj.name as TABLE_NAME ,col.name as COLUMN_NAME ";
        query = query + ",'FK' as CTYPE, '' as checktext ";
        query = query + ", " + useSchema + "(fTable.uid), fTable.name fTableName, " + useSchema
            + "(rTable.uid), rTable.name rTableName, ";
        // sysreferences holds up to 16 column ids on each side of the key; COL_NAME turns each id
        // into a column name of the referencing or referenced table.
        query = query
            + "COL_NAME(ref.fkeyid, ref.fkey1),COL_NAME(ref.fkeyid, ref.fkey2),COL_NAME(ref.fkeyid, ref.fkey3),COL_NAME(ref.fkeyid, ref.fkey4), ";
        query = query
            + "COL_NAME(ref.fkeyid, ref.fkey5),COL_NAME(ref.fkeyid, ref.fkey6),COL_NAME(ref.fkeyid, ref.fkey7),COL_NAME(ref.fkeyid, ref.fkey8), ";
        query = query
            + "COL_NAME(ref.fkeyid, ref.fkey9),COL_NAME(ref.fkeyid, ref.fkey10),COL_NAME(ref.fkeyid, ref.fkey11),COL_NAME(ref.fkeyid, ref.fkey12), ";
        query = query
            + "COL_NAME(ref.fkeyid, ref.fkey13),COL_NAME(ref.fkeyid, ref.fkey14),COL_NAME(ref.fkeyid, ref.fkey15),COL_NAME(ref.fkeyid, ref.fkey16), ";
        query = query
            + "COL_NAME(ref.rkeyid, ref.rkey1),COL_NAME(ref.rkeyid, ref.rkey2),COL_NAME(ref.rkeyid, ref.rkey3),COL_NAME(ref.rkeyid, ref.rkey4), ";
        query = query
            + "COL_NAME(ref.rkeyid, ref.rkey5),COL_NAME(ref.rkeyid, ref.rkey6),COL_NAME(ref.rkeyid, ref.rkey7),COL_NAME(ref.rkeyid, ref.rkey8), ";
        query = query
            + "COL_NAME(ref.rkeyid, ref.rkey9),COL_NAME(ref.rkeyid, ref.rkey10),COL_NAME(ref.rkeyid, ref.rkey11),COL_NAME(ref.rkeyid, ref.rkey12), ";
        query = query
            + "COL_NAME(ref.rkeyid, ref.rkey13),COL_NAME(ref.rkeyid, ref.rkey14),COL_NAME(ref.rkeyid, ref.rkey15),COL_NAME(ref.rkeyid, ref.rkey16) ";
        query = query
            + "from sysobjects\tc_obj, sysobjects t_obj, syscolumns\tcol, sysreferences ref, sysobjects fTable, sysobjects rTable ";
        // Keeps only tables for which permissions() is nonzero; xtype is a two-character code, so
        // foreign keys are matched as 'F '.
        query = query
            + "where permissions(t_obj.id) != 0 and c_obj.xtype in ('F ') and t_obj.id\t= c_obj.parent_obj and ref.rkeyid = rTable.id and ref.fkeyid = fTable.id ";
        // Joins syscolumns to any of the 16 key slots, so a key over two columns yields two rows
        // that differ only in COLUMN_NAME.
        query = query + "and t_obj.id = col.id and col.colid in (ref.fkey1,ref.fkey2,ref.fkey3,"
            + "ref.fkey4,ref.fkey5,ref.fkey6,";
        query = query + "ref.fkey7,ref.fkey8,ref.fkey9,ref.fkey10,ref.fkey11,ref.fkey12,ref.fkey13,"
            + "ref.fkey14,ref.fkey15,ref.fkey16) " + "and c_obj.id = ref.constid and " + useSchema
            + "(t_obj.uid) = N'" + schemaLiteral + "' and t_obj.name = N'" + tableLiteral
            + "' ";
        // Second branch: primary and unique keys, read from the index in sysindexes whose name
        // equals the constraint name; the foreign-key columns are filled with empty strings.
        query += "UNION ";
        query = query + "select db_name() as CONSTRAINT_CATALOG, " + useSchema
            + "(c_obj.uid) as CONSTRAINT_SCHEMA, i.name as CONSTRAINT_NAME,";
        query = query + "db_name() as TABLE_CATALOG, " + useSchema
            + "(t_obj.uid) as TABLE_SCHEMA, t_obj.name as TABLE_NAME, col.name as COLUMN_NAME,"
            + "c_obj.xtype as CTYPE, '' as checktext ";
        query = query + ", '' as fTableSchema, '' as fTableName, '' as rTableSchema, '' as rTableName, ";
        query = query + "'' as fk1, '' as fk2, '' as fk3, '' as fk4, '' as fk5, '' as fk6,"
            + " '' as fk7, '' as fk8, '' as fk9, '' as fk10, '' as fk11, '' as fk12, "
            + "'' as fk13, '' as fk14, '' as fk15, '' as fk16, ";
        query = query + "'' as rk1, '' as rk2, '' as rk3, '' as rk4, '' as rk5,"
            + " '' as rk6, '' as rk7, '' as rk8, '' as rk9, '' as rk10, '' as rk11, "
            + "'' as rk12, '' as rk13, '' as rk14, '' as rk15, '' as rk16 ";
        query = query
            + "from sysobjects\tc_obj, sysobjects t_obj, syscolumns\tcol, master.dbo.spt_values v, sysindexes i ";
        query = query + "where permissions(t_obj.id) != 0 and c_obj.xtype\tin ('UQ' ,'PK') "
            + "and t_obj.id\t= c_obj.parent_obj ";
        // index_col is called with the bracketed [owner].[table] name and each position v.number;
        // the spt_values rows of type 'P', limited to 1..keycnt, give one row per key column.
        query = query + "and t_obj.xtype  = 'U' and t_obj.id\t= col.id and col.name\t= "
            + "index_col('[' + " + useSchema + "(t_obj.uid) + '].[' + t_obj.name + ']',"
            + "i.indid,v.number) and t_obj.id\t= i.id ";
        query = query + "and c_obj.name = i.name and v.number > 0 and v.number <= i.keycnt "
            + "and v.type = 'P' ";
        query = query + "and " + useSchema + "(t_obj.uid) = N'" + schemaLiteral + "' ";
        query = query + "and t_obj.name = N'" + tableLiteral + "' ";
        // Third branch: check constraints, whose definition comes from syscomments.text into the
        // check text column, with an empty COLUMN_NAME.
        query += "UNION ";
        query = query + "select db_name() as CONSTRAINT_CATALOG, " + useSchema
            + "(c_obj.uid) as CONSTRAINT_SCHEMA, c_obj.name as CONSTRAINT_NAME ";
        query = query + ",db_name() as TABLE_CATALOG, " + useSchema
            + "(t_obj.uid) as TABLE_SCHEMA, t_obj.name as TABLE_NAME, '' as COLUMN_NAME ";
        query = query + ",'C' as CTYPE, sc.text ";
        query = query + ", '' as fTableSchema, '' as fTableName, '' as rTableSchema, '' as rTableName, ";
        query = query + "'' as fk1, '' as fk2, '' as fk3, '' as fk4, '' as fk5, '' as fk6,"
            + " '' as fk7, '' as fk8, '' as fk9, '' as fk10, '' as fk11, '' as fk12, "
            + "'' as fk13, '' as fk14, '' as fk15, '' as fk16, ";
        query = query + "'' as rk1, '' as rk2, '' as rk3, '' as rk4, '' as rk5,"
            + " '' as rk6, '' as rk7, '' as rk8, '' as rk9, '' as rk10, '' as rk11, "
            + "'' as rk12, '' as rk13, '' as rk14, '' as rk15, '' as rk16 ";
        query = query + "from sysobjects\tt_obj, sysobjects c_obj, syscomments sc "
            + "where permissions(t_obj.id) != 0 and t_obj.id = c_obj.parent_obj ";
        query = query + "and c_obj.xtype\t= 'C' ";
        query = query + "and c_obj.id = sc.id ";
        query = query + "and " + useSchema + "(t_obj.uid) = N'" + schemaLiteral + "' ";
        query = query + "and t_obj.name = N'" + tableLiteral + "' ";
        // Fourth branch: rules, reached through columns whose user-defined type has a domain
        // pointing at a sysobjects row of xtype 'R'.
        query += "UNION ";
        query = query + "select db_name() as CONSTRAINT_CATALOG, " + useSchema
            + "(r_obj.uid) as CONSTRAINT_SCHEMA, r_obj.name as CONSTRAINT_NAME ";
        query = query + ",db_name() as TABLE_CATALOG, " + useSchema
            + "(t_obj.uid) as TABLE_SCHEMA, t_obj.name as TABLE_NAME, col.name as COLUMN_NAME ";
        query = query + ",'R' as CTYPE, '' as checktext ";
        query = query + ", '' as fTableSchema, '' as fTableName, '' as rTableSchema, '' as rTableName, ";
        query = query + "'' as fk1, '' as fk2, '' as fk3, '' as fk4, '' as fk5, '' as fk6,"
            + " '' as fk7, '' as fk8, '' as fk9, '' as fk10, '' as fk11, '' as fk12, "
            + "'' as fk13, '' as fk14, '' as fk15, '' as fk16, ";
        query = query + "'' as rk1, '' as rk2, '' as rk3, '' as rk4, '' as rk5,"
            + " '' as rk6, '' as rk7, '' as rk8, '' as rk9, '' as rk10, '' as rk11, "
            + "'' as rk12, '' as rk13, '' as rk14, '' as rk15, '' as rk16 ";
        query = query + "FROM sysobjects t_obj, syscolumns col, systypes typ, sysobjects r_obj "
            + "WHERE ";
        query = query + "permissions(t_obj.id) != 0 AND t_obj.id = col.id "
            + "AND col.xusertype = typ.xusertype AND typ.xusertype > 256 ";
        query = query + "AND typ.domain = r_obj.id AND r_obj.xtype = 'R' " + "and " + useSchema
            + "(t_obj.uid) = N'" + schemaLiteral + "' ";
        query = query + "and t_obj.name = N'" + tableLiteral + "' ";

        queries[1] = query;
        queries[2] = "USE master";

        return queries;
    }

    @Override
    public String getQuery()
    {
        return "";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs)
    {
        String constraintName = "";

        try
        {
            // Column 3 holds the constraint name in every branch; a read failure or a null name
            // makes mapRow return null instead of a node.
            constraintName = rs.getString(3);
        }
        catch (Exception e)
        {
            constraintName = null;
        }

        if (constraintName == null)
        {
            return null;
        }

        return new MSConstraintNode(this.connProps, this.sqlConnection, this._database,
            this._schema, constraintName, _tableName);
    }

    @Override
    public TableModel createTableModel()
    {
        TableInfo2 ti = null;

        // The TableInfo2 read here is the input to ConstraintLoader.resolveWithDba, whose getKeys
        // list fills the table model.
        ti = ColumnReader.readColumnsChecked(this.connProps, this.sqlConnection, this._database,
            this._schema, _tableName, false, true, true);

        ArrayList constraints = ConstraintLoader.resolveWithDba(this.connProps, this.sqlConnection, ti).getKeys();

        return new ConstraintsTableModel2(constraints);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener al)
    {
        return initPopupSchemaFolderMenus.buildDefaultFolderMenu(al, DbaToolsDatabase.SQLSERVER);
    }

}
