/*
 * JGraph vertex whose user object is the table info, paired with the profile of the connection
 * that table was read from.
 */
package app.ui;

import org.jgraph.graph.DefaultGraphCell;

/**
 * Vertex of the ER diagram for one table, with the connection it was read from.
 */
public class EntityCell2 extends DefaultGraphCell {
    private final ConnectionProfile connectionInfo;
    private final TableInfo2 table;

    public EntityCell2(ConnectionProfile connectionInfo, TableInfo2 table) {
        super(table);
        this.connectionInfo = connectionInfo;
        this.table = table;
    }

    public ConnectionProfile getConnectionInfo() {
        return connectionInfo;
    }

    public TableInfo2 getTable() {
        return table;
    }

    /**
     * getTable, getTableInfo and getEntity all return the same object given to the constructor.
     */
    public TableInfo2 getTableInfo() {
        return table;
    }

    public TableInfo2 getEntity() {
        return table;
    }
}
