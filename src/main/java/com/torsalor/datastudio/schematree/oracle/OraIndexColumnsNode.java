/*
 * Shows the columns of one index on one table as OraColumnNode children labelled with their sort
 * direction, and supplies an IndexColumnsTableModel for that index. getQuery joins the index
 * column, index and index expression views for the given owner, table and index. mapRow reads each
 * row and picks the column name, or the stored expression for descending columns. createTableModel
 * looks the index up by name among all the indexes IndexLoader returns for the schema.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.IndexColumnsTableModel;
import app.ui.ConnectionProfile;
import app.ui.IndexDefinition;
import app.ui.IndexColumn;
import app.ui.BaseTreeNode;
import app.ui.IndexLoader;

public final class OraIndexColumnsNode
    extends SchemaFolderList
{
	/**
	 * Index whose columns are shown; mapRow declares a local with the same name, so this field is
	 * read only by getQuery and createTableModel.
	 */
	private String indexName;

    private String _tableName;
    private String _schema;
    private String _database;

    public OraIndexColumnsNode(final ConnectionProfile connSpec,
        final Connection conn, final String database,
        final String schema, final String tableName,
        final String indexName)
    {
        super(SchemaStrings.columns, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connSpec, conn, connSpec.getDatabase());

        this.indexName = indexName;
        _tableName = tableName;
        _schema = schema;
        _database = database;
    }

	
    
    @Override
    public String toString() { return SchemaStrings.columns; }

    @Override
    public String getQuery()
    {
        String sql = "";

        // Fifteen columns are selected and mapRow reads them by position 1 to 15, so their order
        // here must stay in step with that method.
        sql = sql + "select indcol.INDEX_NAME, indcol.INDEX_OWNER, indcol.COLUMN_NAME, " +
            "indcol.COLUMN_POSITION, indcol.DESCEND, ind.GENERATED, ind.UNIQUENESS, ";
        sql = sql + "ind.COMPRESSION, ind.INI_TRANS, ind.MAX_TRANS, ind.PCT_FREE, ";
        sql = sql + "ind.PCT_THRESHOLD, ind.LOGGING, ind.INDEX_TYPE, expr.COLUMN_EXPRESSION ";
        sql = sql + "from " + getPrefix() + "_ind_columns indcol, " + getPrefix() + "_indexes ind, " +
            getPrefix() + "_ind_expressions expr ";
        sql = sql + "where indcol.INDEX_OWNER = ind.OWNER and indcol.INDEX_NAME = ind.INDEX_NAME ";
        // The (+) marks make the expressions view an Oracle outer join, so a plain column with no
        // expression still returns a row, with COLUMN_EXPRESSION NULL. All four keys and the
        // position must match before an expression attaches to a column.
        sql = sql + "and ((expr.INDEX_OWNER (+) = indcol.INDEX_OWNER) and " +
            "(expr.INDEX_NAME (+) = indcol.INDEX_NAME) and " +
            "(expr.TABLE_NAME (+) = indcol.TABLE_NAME) and " +
            "(expr.TABLE_OWNER (+) = indcol.TABLE_OWNER) and " +
            "(expr.COLUMN_POSITION (+) = indcol.COLUMN_POSITION )) ";
        // Owner, table and index name are embedded as literals with their quotes doubled; a null
        // value becomes the text 'null'.
        sql = sql + "and indcol.TABLE_OWNER = '" + String.valueOf(_schema).replace("'", "''") +
            "' and indcol.TABLE_NAME = '" + String.valueOf(_tableName).replace("'", "''") + "' ";
        sql = sql + "and indcol.INDEX_NAME = '" + String.valueOf(indexName).replace("'", "''") + "' ";
        // Ordering by position returns the children in the index's column order.
        sql = sql + "order by indcol.INDEX_NAME, indcol.COLUMN_POSITION ";

        return(sql);
    }

    @Override
    public BaseTreeNode mapRow(final ResultSet rs)
    {
        boolean isnull = false;
        String indexName = "";
        String indexOwner = "";
        String columnName = "";
        int columnPosition = 0;
        String descend = "";
        String gen = "";
        int sortOrder = IndexColumn.ASC;
        String uniq = "";
        String compression = "";
        int initialTransactions = 0;
        int maxTransactions = 0;
        int percentFree = 0;
        int threshold = 0;
        String logging = "";
        String indexType = "";
        try
        {
            indexName = rs.getString(1);
            indexOwner = rs.getString(2);
            columnName = rs.getString(3);
            columnPosition = rs.getInt(4);
            descend = rs.getString(5);
            gen = rs.getString(6);
            uniq = rs.getString(7);
            compression = rs.getString(8);
            initialTransactions = rs.getInt(9);
            maxTransactions = rs.getInt(10);
            percentFree = rs.getInt(11);
            threshold = rs.getInt(12);
            logging = rs.getString(13);
            indexType = rs.getString(14);
            String colexp = rs.getString(15);
            // One double quote is removed from each end of the expression if present; for example,
            // SALARY wrapped in double quotes becomes SALARY.
            if (rs.wasNull()) colexp = null;
            if (colexp != null)
            {
                if (colexp.startsWith("\"")) {
                    colexp = colexp.substring(1, colexp.length());
                }
                if (colexp.endsWith("\"")) {
                    colexp = colexp.substring(0, colexp.length() - 1);
                }
            }
            // A null descend value makes equals throw, and the catch turns that into a dropped
            // row.
            if (descend.equals("ASC"))
            {
                sortOrder = IndexColumn.ASC;
            }
            else
            {
                // descending index columns are stored as expressions
                sortOrder = IndexColumn.DESC;
                // When the column has no expression, colexp is null here, so columnName becomes
                // null and the row is dropped.
                columnName = colexp;
            }
            // A NULL generated flag makes equals throw, which likewise drops the row.
            isnull = gen.equals("N") ? true : false;
        }
        catch (final Exception e)
        {
            columnName = null;
        }
        if (columnName == null)
        {
            return(null);
        }
        if (sortOrder == IndexColumn.ASC)
        {
            // For example, an ascending column SALARY gets the label "SALARY (ASC)", and a
            // descending one whose quoted expression is SALARY gets "SALARY (DESC)".
            return(new OraColumnNode(connProps, _conn, _database, _schema, _tableName, columnName, columnName + " (ASC)", false));
        }
        return(new OraColumnNode(connProps, _conn, _database, _schema, _tableName, columnName, columnName + " (DESC)", false));
    }

    @Override
    public TableModel createTableModel()
    {
        final IndexColumnsTableModel model = null;
        final ArrayList indexes =
            IndexLoader.listIndexes(connProps, _conn, _database, _schema);
        IndexDefinition id = null;
        for (int i = 0; i < indexes.size(); i++)
        {
            final IndexDefinition cid = (IndexDefinition)indexes.get(i);
            // Matching is by name only and the loop does not stop at a match, so when several
            // indexes share the name the last one wins.
            if (cid.name.equals(indexName))
            {
                id = cid;
            }
        }
        if (id == null)
        {
            // When no index matches, the model is built with null columns.
            return(new IndexColumnsTableModel(null));
        }
        return(new IndexColumnsTableModel(id.columns));
    }
}
