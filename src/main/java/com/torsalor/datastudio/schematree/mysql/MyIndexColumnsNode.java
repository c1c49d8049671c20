/*
 * Folder node that lists the columns of a single index on one MySQL table. The tree query runs
 * SHOW INDEX for the whole table, which returns rows for every index. mapRow keeps only the rows
 * whose key name matches this node's index and labels each column with its sort direction.
 * createTableModel instead loads the table's columns and indexes through ColumnReader and
 * IndexLoader, then shows the columns of the matching index.
 */
package com.torsalor.datastudio.schematree.mysql;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ColumnReader;
import app.ui.ConnectionProfile;
import app.ui.IndexColumn;
import app.ui.MyIndexColumnsModel;
import app.ui.IndexDefinition;
import app.ui.IndexLoader;
import app.ui.TableInfo2;

public final class MyIndexColumnsNode extends SchemaFolderList {
    /**
     * Name of the index this folder shows. Rows that belong to other indexes of the same table are
     * discarded.
     */
    private String indexName;
    private String _tableName;
    private String _schema;
    private String _database;

    public MyIndexColumnsNode(ConnectionProfile props, Connection conn, String db, String schema, String tbl_name,
            String index_name) {
        super(SchemaStrings.columns, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", props, conn, db);

        indexName = index_name;
        _tableName = tbl_name;
        _schema = schema;
        _database = db;
        
        setProperty("dbatools.database", DbaToolsDatabase.MYSQL);
    }

    @Override
    public String toString() {
        return SchemaStrings.columns;
    }

    @Override
    public String getQuery() {
       // Database and table are each backtick-quoted and joined with a dot, for example
       // `shop`.`orders`.
       return "" +
             "SHOW INDEX FROM `" + quoteName(_database) + "`.`" + quoteName(_tableName) + "`";

    }

    // doubles backticks so the name stays inside a quoted identifier
    private static String quoteName(String name) {
        return name == null ? null : name.replace("`", "``");
    }

    @Override
    public BaseTreeNode mapRow(ResultSet r) {
        String name = "";
        String index_name = "";
        String column = "";
        int seqInIndex = 0;
        String attr_string = "";
        int order = IndexColumn.ASC;

        try {
            
            String owner = connProps.getLoginName();

            index_name = r.getString("Key_name");
            column = r.getString("Column_name");
            
            seqInIndex = r.getInt("Seq_in_index");
            attr_string = r.getString("Collation");
           
            // Only a Collation of A counts as ascending. Any other value, including null, gives
            // DESC.
            if ("A".equals(attr_string)) {
                order = IndexColumn.ASC;
            } else {
                order = IndexColumn.DESC;
            }
        } catch (Exception ex) {
            // A failed read drops the row, because the check below then returns null.
            column = null;
        }

        if (column == null) {
            return null;
        }

        // The index name is matched ignoring case. For an index idx_ab on columns a and b, only
        // its two rows produce nodes, labelled like a (ASC), and each child's table flag is false.
        if (index_name.equalsIgnoreCase(indexName)) {
            if (order == IndexColumn.ASC) {
                return new MyColumnNode(connProps, _conn, _database, _schema, _tableName, column, column + " (" + "ASC" + ")",
                        false);
            } else {
                return new MyColumnNode(connProps, _conn, _database, _schema, _tableName, column, column + " (" + "DESC" + ")",
                        false);
            }
        }

        return null;
    }

    @Override
    public TableModel createTableModel() {
        TableInfo2 table_info = null;
        ArrayList index_list = null;
        IndexDefinition index = null;

        table_info = ColumnReader.readColumnsChecked(connProps, _conn, _database, _schema, _tableName, false, true, true);

        index_list = IndexLoader.loadTableIndexes(connProps, _conn, table_info).indexes;

        // Names are compared exactly here, and if several entries share the name, the last one
        // wins.
        for (int i = 0; i < index_list.size(); i++) {
            IndexDefinition ii = (IndexDefinition) index_list.get(i);
            if (ii.name.equals(indexName)) {
                index = ii;
            }
        }

        // When no index matches, the view is built with null rather than with an empty list.
        if (index == null) {
            return new MyIndexColumnsModel(null);
        }

        return new MyIndexColumnsModel(index.columns);
    }
}
