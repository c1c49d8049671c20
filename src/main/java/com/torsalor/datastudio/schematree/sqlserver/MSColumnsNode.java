/*
 * Lists the columns of one SQL Server table as child tree nodes and as a table view. getQueries
 * builds three statements to run in order: a USE that switches to the table's database so the
 * unqualified dbo.syscolumns, dbo.systypes and dbo.sysobjects resolve there, a catalog query
 * returning one row per column in colid order, and a USE master that switches back. mapRow turns
 * each row of that query into an MSColumnNode, while createTableModel reads its data through
 * ColumnReader instead.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ColumnReader;
import app.ui.MSColumnsTableModel;
import app.ui.ConnectionProfile;
import app.ui.TableColumn2;
import app.ui.TableInfo2;

public final class MSColumnsNode
    extends SchemaFolderList
{
    /**
     * Database, schema and table are set once in the constructor; every query and every child node
     * is built from these three values.
     */
    private String _database, schema;

    private String _tableName;

    private boolean includeDetails = false;

    /**
     * The same array is refilled on each getQueries call, so an array returned earlier is
     * overwritten by a later call.
     */
    private String[] queries = new String[3];

    public MSColumnsNode(ConnectionProfile cp, Connection conn, String database, String schema, String tableName,
        boolean includeDetails)
    {

        super(SchemaStrings.columns, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", cp, conn, database);

        this._database = database;
        this.schema = schema;
        this._tableName = tableName;

        this.includeDetails = includeDetails;

        this.setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
    }

    @Override
    public String toString()
    {
        return SchemaStrings.columns;
    }

    // doubles single quotes so the value can sit inside an N'...' literal
    private static String escapeLiteral(String value)
    {
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public String[] getQueries()
    {
        queries[0] = "USE " + this.connProps.quoteIdentifier(_database) + "";

        String useSchema;
        // Picks the catalog function that turns sysobjects.uid into the name compared against
        // schema: schema_name when the profile's version check passes, user_name otherwise.
        if (this.connProps.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C))
        {
            useSchema = "schema_name";
        }
        else
        {
            useSchema = "user_name";
        }

        String where = null;

        // Columns come back as name, byte length, type name, type length, Prec and Scale, and
        // mapRow reads them by these positions 1 to 6. Scale is filled only when the type name
        // occurs in the listed numeric names and is five blanks otherwise; a decimal column with
        // scale 2 gives "2" padded to five characters by the char(5) conversion.
        String query = ""
            + "select c.name, c.length, t.name, t.length, "
            + "'Prec' = c.xprec, "
            + "'Scale' = case when charindex(type_name(c.xtype), "
            + "N'tinyint,smallint,decimal,int,real,money,float,numeric,smallmoney') > 0 "
            + "then convert(char(5),"
            + "OdbcScale(c.xtype,c.xscale)) "
            + "else '     ' end "
            + "from (dbo.syscolumns as c left join dbo.systypes as t on c.xusertype = t.xusertype) "
            + "left join dbo.sysobjects so on c.id = so.id " + "where so.name = N'" + escapeLiteral(_tableName)
            + "' and " + useSchema + "(so.uid) = N'" + escapeLiteral(schema) + "' ";

        query = query + "order by c.colid ";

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
        String column_name = "";
        String type_name = "";
        String column_size = "";
        String buffer_length = "";
        String decimal_digits = "";
        String num_prec_radix = "";

        try
        {
            // Position 5 (Prec) goes into num_prec_radix and position 6 (Scale) into
            // decimal_digits, the order in which buildTypeSuffix receives them below.
            column_name = rs.getString(1);
            column_size = rs.getString(2);
            type_name = rs.getString(3);
            buffer_length = rs.getString(4);
            num_prec_radix = rs.getString(5);
            decimal_digits = rs.getString(6);

            if (decimal_digits != null)
            {
                // Removes the char(5) padding, so "2    " becomes "2" and the five-blank case
                // becomes an empty string.
                decimal_digits = decimal_digits.trim();
            }

            // for NVARCHAR and NCHAR, the syscolumns length is in bytes, twice the character count
            if (type_name != null
                && (type_name.equalsIgnoreCase("NVARCHAR") || type_name.equalsIgnoreCase("NCHAR")))
            {
                // Stays -1 when the length is null or not a number, which leaves column_size as
                // read; a byte length of 100 becomes 50 characters.
                int bufLen = -1;
                try
                {
                    bufLen = Integer.parseInt(column_size);
                }
                catch (Exception ex)
                {
                }

                if (bufLen >= 0)
                {
                    bufLen = bufLen / 2;
                    column_size = String.valueOf(bufLen);
                }

            }
        }
        catch (Exception e)
        {
            // Any failure while reading the row makes mapRow return null instead of a node.
            e.printStackTrace();
            column_name = null;
        }

        if (column_name == null)
        {
            return null;
        }

        String suffix = TableColumn2.buildTypeSuffix(this.connProps, type_name, column_size,
            num_prec_radix, decimal_digits, null, null);

        // The label is the column name followed by the type name and suffix in parentheses, e.g.
        // "title (nvarchar" + suffix + ")"; includeDetails is passed through unchanged.
        return new MSColumnNode(this.connProps, this._conn, this._database, this.schema,
            _tableName, column_name, column_name + " (" + type_name + suffix + ")",
            includeDetails);
    }

    @Override
    public TableModel createTableModel()
    {
        TableInfo2 ti = null;

        // The table view reads column metadata through ColumnReader, not through the statements
        // from getQueries.
        ti = ColumnReader.readColumnsChecked(this.connProps, this._conn, this._database,
            this.schema, _tableName, false, true, true);

        ArrayList columns = ti.getColumns();

        return new MSColumnsTableModel(columns);
    }
}
