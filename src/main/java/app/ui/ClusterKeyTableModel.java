/*
 * Adapts cluster key columns to the column grid: each cluster is wrapped in a TableInfo2, and the
 * rows that remain are read back.
 */
package app.ui;

import java.util.ArrayList;

/**
 * The key column grid of the cluster dialog: ColumnTableModel's editable name, type, length and
 * nullable grid over the key columns of a cluster definition.
 */
public class ClusterKeyTableModel extends ColumnTableModel {

    public ClusterKeyTableModel(ConnectionProfile database, TableInfo2 op, TableInfo2 np) {
        super(database, op, np);
        enableEditing();
    }

    /** Loads the working copy's key columns against those of the original definition. */
    public void setData(ClusterInfo original, ClusterInfo working) {
        load(keyTable(original), keyTable(working), false);
    }

    /** The key columns now in the grid: deleted and empty rows left out. */
    public ArrayList getKeyColumns() {
        ArrayList keys = new ArrayList();
        ArrayList rows = getRows();
        // A null row list yields an empty result.
        for (int i = 0; rows != null && i < rows.size(); i++) {
            TableColumn2 column = (TableColumn2) rows.get(i);
            // Row i of getRows and getRowObject(i) describe the same row; the deleted flag lives
            // on the row object.
            if (!getRowObject(i).deleted && !column.isEmpty())
                keys.add(column);
        }
        return keys;
    }

    private static TableInfo2 keyTable(ClusterInfo cluster) {
        TableInfo2 table = new TableInfo2(cluster._database, cluster._schema, cluster._name);
        // The wrapper shares the cluster's column list instead of copying it.
        table.columns = cluster.columns;
        return table;
    }
}
