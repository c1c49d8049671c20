/*
 * Lists the indexes of one table as child nodes of an index folder, or of all tables outside SYS
 * when no table is given. getQuery builds SQL over the Sybase IQ catalog tables sysindex, systable
 * and sysusers. mapRow turns a row of those columns (index name, table name, index owner, table
 * owner) into a SyIQIndexNode if the connection's filter admits it. createTableModel fills the
 * folder's detail table through IndexLoader rather than through that query.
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

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.IndexDefinition;
import app.ui.IndexLoader;
import app.ui.ColumnReader;
import app.ui.IndexesTableModel;
import app.ui.SqlStatementUtil;
import app.ui.TableInfo2;

/**
 * A node for the folder containing indexes.
 */
public class SyIQIndexesNode extends SchemaFolderList
{
    public final static String NAME = SchemaStrings.indexes;

    private Integer cachedIndex = null;
    private String _database;
    private String _schema;
    private String _tableName;
    /**
     * Passed unchanged to every SyIQIndexNode this folder creates, where it decides whether the
     * label shows the table.
     */
    private boolean includeTable=false;
    //-------------------------- CONSTRUCTORS --------------------------

    public SyIQIndexesNode(boolean includeTable, ConnectionProfile connProps, Connection sqlConnection, String database, String schema, String tableName)
    {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",connProps, sqlConnection, database, schema, tableName);
        this.includeTable = includeTable;
        _tableName = tableName;
        _database = database;
        _schema = schema;
    }//SyIQIndexesNode()

    @Override
    public String toString()
    {
        return NAME;
    }

    @Override
    public String getQuery()
    {
        String sql = "";
        String indexName = "";
        String tableName = "";
        String owner = "";
        String openQuote, closeQuote;
        // The column named unique is an SQL reserved word and must be quoted. When
        // isSybaseIqVersion(4, VERSION_12_6) holds, the query uses brackets, giving i.[unique];
        // otherwise it uses double quotes, giving i."unique".
        if (connProps.isSybaseIqVersion(4,ConnectionProfile.VERSION_12_6)) {
            openQuote = "[";
            closeQuote = "]";
        } else {
            openQuote = "\"";
            closeQuote = "\"";
        }

        sql = sql +
            "select index_name, table_name, iu.name, tu.name ";
        sql = sql +
            "from sysindex i, systable t , sysusers iu, sysusers tu ";
        sql = sql +
            "where i.table_id = t.table_id ";
        sql = sql +
            "and i.creator = iu.uid ";
        sql = sql +
            "and t.creator = tu.uid ";
        // NOT Unique
        sql = sql +
            "and i." + openQuote + "unique" + closeQuote+ " != 'U' ";
        sql = sql +
            "and i.index_owner = 'USER' ";
        // With a table name, the rows are narrowed to that table and its owner. The owner
        // comparison ignores case because both sides are upper-cased, while the table name must
        // match exactly. Single quotes are doubled, so an owner o'neil becomes 'O''NEIL'. _schema
        // must not be null here, since toUpperCase is called on it.
        if (_tableName != null) {
        sql = sql +
            "and UPPER(tu.name) = '"+_schema.toUpperCase().replace("'", "''")+"' ";
        sql = sql +
            "and t.table_name = '"+_tableName.replace("'", "''")+"' ";
        }
        else {
        // Without a table name, indexes on tables owned by SYS, in any letter case, are left out.
        sql = sql +
            "and UPPER(tu.name) != 'SYS' ";
        }
        sql = sql +
            "order by index_name ";
        return sql;
    }//getQuery

    @Override
    public BaseTreeNode mapRow(ResultSet rs)
    {
        String indexName = "";
        String tableName = "";
        String owner = "";
        String tableOwner = "";

        try {
            indexName =
                SqlStatementUtil.trimNullBytes(rs.getString(1));
            tableName =
                SqlStatementUtil.trimNullBytes(rs.getString(2));
            owner =
                SqlStatementUtil.trimNullBytes(rs.getString(3));
            tableOwner =
                SqlStatementUtil.trimNullBytes(rs.getString(4));
        } catch (Exception e) {
            e.printStackTrace();
            // Any read failure sets indexName to null, so the row yields no node instead of
            // stopping the listing.
            indexName = null;
        }
        if (indexName == null) return null;
        // The filter is checked against the folder's _schema, not against the index owner read
        // from the row.
        if (connProps.isFilteredIn(NAME, _schema, indexName)) {
            // owner, the index creator, becomes the node's schema, and tableOwner becomes its
            // tableSchema.
            return new SyIQIndexNode(includeTable, connProps, sqlConnection, _database, owner, indexName,tableOwner,tableName);
        }
        return null;
    }//mapRow

    @Override
    public TableModel createTableModel()
    {
        ArrayList indexes = new ArrayList();
        IndexDefinition node;
        // No table: every index is loaded, and those whose _schema is exactly "SYS" are dropped.
        // Unlike the query, this comparison is case-sensitive, and an index with a null schema is
        // kept.
        if (_tableName == null) {
            ArrayList allIndexes = IndexLoader.listIndexes(connProps, sqlConnection, _database, null);
            for (int i=0; i<allIndexes.size(); i++) {
                node = (IndexDefinition)allIndexes.get(i);
                if (node._schema == null ||
                    (node._schema != null &&
                     !node._schema.equals("SYS"))){
                    //filter out the sys. indexes
                    indexes.add(node);
                }
            }//for each index
        }
        else {
                // A table: its columns are read first because loadTableIndexes takes the resulting
                // TableInfo2.
                TableInfo2 table = ColumnReader.readColumnsChecked(connProps, sqlConnection, _database, _schema, _tableName, false, true, true);
            indexes = IndexLoader.loadTableIndexes(connProps, sqlConnection, table).getIndexes();
        }
        return new IndexesTableModel(indexes);
    }//createTableModel()

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener sg)
    {
        return initPopupSchemaFolderMenus.buildIndexFolderMenu(sg, DbaToolsDatabase.NONE);
    }//createPopupMenu()

}//SyIQIndexesNode
