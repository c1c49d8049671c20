package app.ui;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

/**
 * Security subnode operator for connection.
 */
public final class SecurityTreeNode extends CachedListNode
{
	public final ConnectionProfile owner;
	/**
	 * Used only to pass on to the user list folder.
	 */
	private Connection _conn = null;

	/**
	 * Creates the security node of a connection.
	 * @param _owner the owning connection profile.
	 * @param _newconn the connection passed on to the user list.
	 */
	public SecurityTreeNode( ConnectionProfile _owner, Connection _newconn )
	{
		super( SchemaStrings.security, "TREE_CONN_SECURITY", "TREE_CONN_SECURITY" );
		owner = _owner;
		_conn = _newconn;

		// Tags this node as DB2 for the DBA tools menus.
		setProperty( "dbatools.database", DbaToolsDatabase.DB2 );
	}

	public String toString()
	{
		return SchemaStrings.security;
	}

	/**
	 * Populate the security branch with the user list.
	 * @param subnodes The list of tree list nodes.
	 */
	public void populate( ArrayList subnodes )
	{
		// The single child is the user list folder, which shares this node's owner and connection.
		subnodes.add( new UserListFolder(owner, _conn ) );
	}

	/**
	 * Create the table model.
	 * @return An instance of GeneralNodeModel.
	 */
	public TableModel createTableModel()
	{
		return new GeneralNodeModel( null );
	}
}
