package app.ui;

import com.torsalor.datastudio.schematree.db2iseries.DB2iAliasesNode;
import com.torsalor.datastudio.schematree.db2iseries.DB2iUDDTsNode;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

/**
 * Tree node for the DB2 schema of a connection. Holds references to the
 * active JDBC connection and schema name.
 */
public final class Db2SchemaNode extends CachedListNode
{
    public final ConnectionProfile session;

    private static final String TITLE = SchemaStrings.mySchema;

    private Connection _conn;
    private String _schema;

    /**
     * Creates a DB2 schema node.
     *
     * @param session the connection profile
     * @param conn    the active JDBC connection
     */
    public Db2SchemaNode(ConnectionProfile session, Connection conn)
    {
        // TITLE is the node label and is also returned by toString.
        super(TITLE, "TREE_CONN_SCHEMA", "TREE_CONN_SCHEMA");
        this.session = session;

        // DB2 folds unquoted identifiers to upper case, so the login name is upper-cased to match
        // catalog schema names. The decoded username must be non-null.
        _schema = session.getDecodedUsername().toUpperCase();
        _conn   = conn;
        // This property tags the node so DBA tool menus treat it as DB2.
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    /** @return the connection profile */
    public ConnectionProfile getSession()
    {
        return session;
    }

    /** @return the active JDBC connection */
    public Connection getConnection()
    {
        return _conn;
    }

    /** @return the database name */
    public String getDatabase()
    {
        return session.getDatabase();
    }

    /** @return the default schema name */
    public String getSchema()
    {
        return _schema;
    }

    /** @return empty string (this node has no specific object name) */
    public String getObjectName()
    {
        return "";
    }

    /** @return the node title */
    public String toString()
    {
        return TITLE;
    }

    /**
     * Child folders appear in the order checked here, and each one only if the profile includes
     * it. All of them share this node's connection and schema.
     */
    @Override
    public void populate(ArrayList nodes)
    {
        if (session.isObjectIncluded(Db2TablesFolder.NAME))          nodes.add(new Db2TablesFolder(session, _conn, _schema));
        if (session.isObjectIncluded(SchemaTablesFolder.NAME))       nodes.add(new SchemaTablesFolder(session, _conn, _schema));
        if (session.isObjectIncluded(DB2iAliasesNode.NAME))    nodes.add(new DB2iAliasesNode(session, _conn, _schema));
        if (session.isObjectIncluded(SequenceFolder.NAME))  nodes.add(new SequenceFolder(session, _conn, _schema));
        // The index and trigger folders get null as their last argument, and the trigger folder
        // also gets true first.
        if (session.isObjectIncluded(Db2IndexesFolder.NAME))         nodes.add(new Db2IndexesFolder(session, _conn, _schema, null));
        if (session.isObjectIncluded(TriggerFolderList.NAME))       nodes.add(new TriggerFolderList(true, session, _conn, _schema, null));
        if (session.isObjectIncluded(SchemaPackageFolder.NAME)) {
            nodes.add(new SchemaPackageFolder(session, _conn, _schema));
        }
        if (session.isObjectIncluded(RoutineFolderList.NAME)) {
            nodes.add(new RoutineFolderList(session, _conn, _schema));
        }
        if (session.isObjectIncluded(Db2FunctionFolderList.NAME)) {
            nodes.add(new Db2FunctionFolderList(session, _conn, _schema));
        }
        if (session.isObjectIncluded(MqtFolderList.NAME)) {
            nodes.add(new MqtFolderList(session, _conn, _schema));
        }
        if (session.isObjectIncluded(DB2iUDDTsNode.NAME)) {
            nodes.add(new DB2iUDDTsNode(session, _conn, _schema));
        }
    }

    /**
     * @return {@code null} (this node does not provide a table model)
     */
    @Override
    public TableModel createTableModel()
    {
        // Callers must handle a null model, since this node only supplies child folders.
        return null;
    }

}
