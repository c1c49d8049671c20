/*
 * Represents one PostgreSQL database as an expandable tree node whose children are the
 * object-category folders for that database. The constructor stores the connection profile, the
 * open JDBC connection and the database name. populate later hands all three to each folder it
 * creates, so every folder under this node queries through the same connection and database. Which
 * folders appear is decided per category by the profile's isObjectIncluded check. getObject wraps
 * the database for object actions, and the context menu comes from the shared schema menu builder.
 */
package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.DatabaseInfo;
import app.ui.FrameActionListener;
import app.ui.ServerObjectNode;

public class PGDatabaseNode extends CachedListNode
{
    /**
     * Shared connection settings, also consulted in populate to decide which category folders to
     * show.
     */
    public final ConnectionProfile session;
    private Connection _conn = null;
    /**
     * Holds the database name passed as objName; it is both the tree label and the database every
     * child folder is scoped to.
     */
    private String database = "";

    public PGDatabaseNode(ConnectionProfile session, Connection conn, String objName)
    {
        super(objName, "TREE_CONN_DATABASE", "TREE_CONN_DATABASE");
        this.session = session;
        database = objName;
        _conn = conn;
    }
    public ConnectionProfile getSession()
    {
        return session;
    }
    public Connection getConnection()
    {
        return _conn;
    }
    public String getDatabase()
    {
        return database;
    }
    /**
     * A database node sits above any schema, so it reports an empty schema name.
     */
    public String getSchema()
    {
        return "";
    }
    public String getObjectName()
    {
        return database;
    }
    @Override
    public String toString()
    {
        return database;
    }
    @Override
    public void populate(ArrayList children)
    {
        // Each block below adds one folder only when the profile includes that category's NAME, so
        // an excluded category is skipped without affecting the others. The add order here is the
        // order the folders appear under the database.
        if (session.isObjectIncluded (PGTablesNode.NAME))
        {
            PGTablesNode tn = new PGTablesNode (session, _conn, database);
            children.add (tn);
        }
        if (session.isObjectIncluded (PGSystemTablesNode.NAME))
        {
            PGSystemTablesNode stn = new PGSystemTablesNode (session, _conn, database);
            children.add (stn);
        }
        if (session.isObjectIncluded (PGViewsNode.NAME))
        {
            PGViewsNode vn = new PGViewsNode (session, _conn, database);
            children.add (vn);
        }
        if (session.isObjectIncluded (PGSystemViewsNode.NAME))
        {
            PGSystemViewsNode svn = new PGSystemViewsNode (session, _conn, database);
            children.add (svn);
        }
        if (session.isObjectIncluded (PGSequencesNode.NAME))
        {
            PGSequencesNode sn = new PGSequencesNode (session, _conn, database);
            children.add (sn);
        }
        if (session.isObjectIncluded (PGIndexesNode.NAME))
        {
            // Indexes and triggers take a longer constructor and get true, an empty schema and
            // null. The other folders take only profile, connection and database.
            PGIndexesNode sn = new PGIndexesNode (true, session, _conn, database, "", null);
            children.add (sn);
        }
        if (session.isObjectIncluded (PGTriggersNode.NAME))
        {
            PGTriggersNode pgt = new PGTriggersNode (true, session, _conn, database, "", null);
            children.add (pgt);
        }
        if (session.isObjectIncluded (PGProceduresNode.NAME))
        {
            PGProceduresNode pn = new PGProceduresNode (session, _conn, database);
            children.add (pn);
        }
        if (session.isObjectIncluded (PGFunctionsNode.NAME))
        {
            PGFunctionsNode fn = new PGFunctionsNode (session, _conn, database);
            children.add (fn);
        }
        if (session.isObjectIncluded (PGSystemFunctionsNode.NAME))
        {
            PGSystemFunctionsNode fn = new PGSystemFunctionsNode (session, _conn, database);
            children.add (fn);
        }
        if (session.isObjectIncluded (PGLanguagesNode.NAME))
        {
            PGLanguagesNode langn = new PGLanguagesNode (session, _conn, database);
            children.add (langn);
        }
        if (session.isObjectIncluded (PGAggregatesNode.NAME))
        {
            PGAggregatesNode agn = new PGAggregatesNode (session, _conn, database);
            children.add (agn);
        }
        if (session.isObjectIncluded (PGOperatorsNode.NAME))
        {
            PGOperatorsNode ofl = new PGOperatorsNode (session, _conn, database);
            children.add (ofl);
        }
        if (session.isObjectIncluded (PGRulesNode.NAME))
        {
            PGRulesNode trn = new PGRulesNode (session, _conn, database);
            children.add (trn);
        }
        if (session.isObjectIncluded (PGTypesNode.NAME))
        {
            PGTypesNode ttn = new PGTypesNode (session, _conn, database);
            children.add (ttn);
        }
    }

    @Override
    public Object getObject()
    {
        // Only the database name is filled in; the remaining constructor arguments are an empty
        // string and three false flags.
        DatabaseInfo dbInfo = new DatabaseInfo(database,"",false,false,false);
        return ServerObjectNode.wrapObject(session, _conn, true, "DATABASE", dbInfo);
    }
    @Override
    public TableModel createTableModel()
    {
        // No table view is offered for a single database node; callers get null.
        return null;
    }
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener handler)
    {
        return initPopupSchemaMenus.buildDatabaseMenu(handler, false, DbaToolsDatabase.NONE);
    }
}
