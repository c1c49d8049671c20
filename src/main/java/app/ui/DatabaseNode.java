/*
 * A tree node for one database on a connection profile. Its name serves as the label, the database
 * and the object name, and the schema is always empty. Expanding it yields a Tables folder and an
 * index folder, each only when the profile includes that object type. Its object is a wrapped
 * DatabaseInfo, it has no table model, and its popup menu comes from initPopupSchemaMenus.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public class DatabaseNode extends CachedListNode
{
    private Connection connection = null;
    private String databaseName = "";
    public final ConnectionProfile session;

    public DatabaseNode( ConnectionProfile sess, Connection conn, String name )
    {
        super( name, "TREE_CONN_DATABASE", "TREE_CONN_DATABASE");

        session = sess;
        databaseName = name;
        connection = conn;
    }

    public ConnectionProfile getSession()
    {
        return session;
    }
    public Connection getConnection()
    {
        return connection;
    }

    public String getDatabase()
    {
        return databaseName;
    }
    public String getSchema()
    {
        return "";
    }
    public String getObjectName()
    {
        return databaseName;
    }

    @Override
    public String toString()
    {
        return this.databaseName;
    }

    /**
     * Children are created on the same connection and database name, in this fixed order.
     */
    @Override
    public void populate( ArrayList newList )
    {
        if( session.isObjectIncluded( TablesFolderNode.NAME ) )
            newList.add( new TablesFolderNode( session, connection, databaseName ) );

        if( session.isObjectIncluded( app.ui.IndexFolder.NAME ) )
            newList.add( new IndexFolder( true, session, connection, databaseName, "", null ) );
    }

    @Override
 	public Object getObject( )
    {
		// The DatabaseInfo carries only the name, with an empty second field and all flags false.
		return ServerObjectNode.wrapObject( session, connection, true, "DATABASE",
                                      new DatabaseInfo( databaseName, "", false, false, false ) );
	}
    @Override
	public TableModel createTableModel()
    {
		return null;
	}

    @Override
    public JPopupMenu createPopupMenu( FrameActionListener context )
    {
        return initPopupSchemaMenus.buildDatabaseMenu( context, false, DbaToolsDatabase.NONE );
    }
}
