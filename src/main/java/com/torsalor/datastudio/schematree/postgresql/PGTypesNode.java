/*
 * Lists PostgreSQL data types as a tree folder: getQuery builds a catalog query whose second
 * column is the type name, and mapRow turns each result row into a PGTypeNode. mapRow skips rows
 * it can't read, names starting with an underscore, and names the connection's filter rejects. The
 * database name given to the constructor is kept and passed to each child node and to the table
 * view, which loads its rows through DataTypeQuery.listTypes rather than through this query.
 */
package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.DataTypeQuery;
import app.ui.BaseTreeNode;
import app.ui.PgTypesTableModel;

/**
 * Folder of PostgreSQL data types for one database. Each row of getQuery becomes a PGTypeNode
 * through mapRow.
 */
public final class PGTypesNode extends SchemaFolderList {

    /** Tree node title constant */
    public static final String NAME = SchemaStrings.types;

    /** Name of the selected database */
    private String _database;

    /**
     * Constructs a tree node.
     * @param context the database connection model
     * @param conn the connection to the selected database
     * @param database the name of the selected database
     */
    public PGTypesNode(final ConnectionProfile context,
            final Connection conn, final String database) {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",
                context, conn, database);
        _database = database;
    }

    @Override
    public String toString() {
        return NAME;
    }

    /**
     * Returns query for data type names.
     * @return query text
     */
    @Override
    public String getQuery() {
        String query = "";
        // Both branches select the same thirteen columns in the same order, so mapRow reads column
        // 1 as the schema and column 2 as the type name either way; the second branch has no
        // namespace join and selects an empty string as nspname.
        if (connProps.isPostgresVersion(4,
                ConnectionProfile.VERSION_7_3)) {
            query += "select ns.nspname as nspname, t.typname, t.typinput, "
                    + "t.typoutput, t.typrelid, "
                    + "t.typdelim, t.typelem, ";
            query += "t.typbyval, t.typalign, t.typstorage, "
                    + "t.typdefault, t.typlen, bt.typname ";
            // Left joins keep types that have no element type or no matching namespace; bt.typname
            // or ns.nspname is then null for that row.
            query += "from (pg_catalog.pg_type t left join pg_catalog.pg_type "
                    + "bt on t.typelem = bt.oid) "
                    + "left join pg_catalog.pg_namespace ns ";
            query += "on t.typnamespace = ns.oid ";
            query += "order by t.typname ";
        } else {
            query += "select '' as nspname, t.typname, t.typinput, t.typoutput, "
                    + "t.typrelid, t.typdelim, t.typelem, ";
            query += "t.typbyval, t.typalign, t.typstorage, t.typdefault, "
                    + "t.typlen, bt.typname ";
            query += "from pg_type t left join pg_type bt on t.typelem = "
                    + "bt.oid ";
            query += "order by t.typname ";
        }
        return query;
    }

    @Override
    public BaseTreeNode mapRow(final ResultSet data) {
        String typeName = null;
        String nspName = "";
        try {
            nspName = (String)data.getObject(1);
            typeName = (String)data.getObject(2);
        } catch (Exception ex) {
            typeName = null;
        }
        if (typeName == null) {
            return null;
        }
        // Types whose names start with an underscore, such as PostgreSQL's array type _int4, are
        // dropped here, while int4 itself is kept.
        if (typeName.startsWith("_")) {
            return null;
        }

        if (!connProps.isFilteredIn(NAME, nspName, typeName)) {
            return null;
        }
            return new PGTypeNode (connProps, sqlConnection, _database,
                                   nspName, typeName);
    }

    @Override
    public TableModel createTableModel() {
        ArrayList<? extends Object> data;        
        data = DataTypeQuery.listTypes(connProps, sqlConnection, _database, null);
        return new PgTypesTableModel(data);
    }
}
