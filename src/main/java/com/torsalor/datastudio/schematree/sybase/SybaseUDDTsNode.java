/*
 * Lists the user-defined datatypes of one Sybase database as a folder of SybaseUDDTNode children.
 * getQueries supplies a three-statement batch that switches into the database, selects each user
 * type with its base type and switches back to master. mapRow turns each result row into a child
 * node, or returns null to skip it. createTableModel fills the table view from a separate datatype
 * listing.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.DataTypeQuery;
import app.ui.FrameActionListener;
import app.ui.BaseTreeNode;
import app.ui.SybaseUddtTableModel;
import app.ui.TableColumn2;

public class SybaseUDDTsNode extends SchemaFolderList {
    public static final String NAME;
    private String _database;
    /**
     * Every getQueries call reuses this array, overwriting all three slots and returning the same
     * instance.
     */
    private String statements[];

    public SybaseUDDTsNode(ConnectionProfile ctx, Connection conn, String database) {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", ctx, conn, database);
        statements = new String[3];
        _database = database;
        setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
    }

    @Override
    public String toString() {
        return NAME;
    }

    @Override
    public String[] getQueries() {
        statements[0] = "USE " + connProps.quoteIdentifier(_database) + "";
        String query = ""
                + "select s.usertype, s.name typename, u.name username, s.type, s.allownulls, s.length, s.prec, s.scale, s.ident, ut.name ";
        query += "from dbo.systypes s, dbo.systypes ut, dbo.sysusers u ";
        // Pairs each type with a system row (usertype below 100) that shares its storage type
        // code, which puts the base type name in ut.name.
        query += "where (s.type = ut.type and ut.usertype < 100) ";
        // Only rows with usertype above 99 become children, the complement of the base side of the
        // join.
        query += "and s.uid = u.uid and s.usertype > 99 ";
        query += "and ut.name not in ('sysname', 'longsysname', 'nchar', 'nvarchar') ";
        statements[1] = query;
        statements[2] = "USE master";
        return statements;
    }

    @Override
    public String getQuery() {
        return "";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        String name = "";
        String username = "";
        String decl = "";
        String prec = "";
        String scale = "";
        String bt = "";
        boolean ident = false;
        try {
            name = rs.getString(2);
            username = rs.getString(3);
            // Column 6 is length, and reading starts there so that length is the fallback when
            // precision is null: length 20 with a null prec gives "20", while a prec of 10 gives
            // "10".
            int ip = 6;
            prec = rs.getString(ip++);
            String v = rs.getString(ip++);
            // the precision column replaces the length when it is set
            if (!rs.wasNull()) {
                prec = v;
            }
            scale = rs.getString(ip++);
            // Column 9 is ident and column 10 is the base type name taken from ut.name.
            ident = rs.getInt(ip++) == 1;
            bt = rs.getString(ip++);
        } catch (Exception e) {
            name = null;
            username = null;
        }
        if (name == null) {
            return null;
        }
        if (connProps.isFilteredIn(NAME, "", name)) {
            // The same merged value goes in as both length and precision, because the fallback
            // above has already combined them; the declaration is the base type name followed by
            // the suffix that buildTypeSuffix returns.
            decl += TableColumn2.buildTypeSuffix(connProps, bt, prec, prec, scale, null, null);
            decl = bt + decl;
            return new SybaseUDDTNode(connProps, sqlConnection, _database, username, name, decl);
        } else {
            return null;
        }
    }

    @Override
    public TableModel createTableModel() {
        ArrayList types = null;
        types = DataTypeQuery.listTypes(connProps, sqlConnection, _database, null);
        return new SybaseUddtTableModel(types);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener cmdProc) {
        return initPopupSchemaFolderMenus.buildDataTypeFolderMenu(cmdProc, DbaToolsDatabase.SYBASE);
    }

    static {
        NAME = SchemaStrings.userDefinedDataTypes;
    }
}
