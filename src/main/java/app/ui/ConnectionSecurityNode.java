/*
 * A tree node for a connection's security section. populate adds three child folder lists, one
 * each from UserFolderList, RoleFolderList2 and ProfileFolderList, and each is built from the
 * profile and JDBC connection kept at construction.
 */
package app.ui;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

public final class ConnectionSecurityNode extends CachedListNode
{
	public final ConnectionProfile parent;

    private Connection _conn = null;

	public ConnectionSecurityNode(ConnectionProfile p, Connection connection)
	{
		super(SchemaStrings.security, "TREE_CONN_SECURITY", "TREE_CONN_SECURITY");
		parent = p;

        _conn = connection;
	}

	public  String toString()
	{
		return SchemaStrings.security;
	}

	/**
	 * Appends in a fixed order: user, role, then profile folder lists.
	 */
	public void populate(ArrayList list)
	{
		list.add(new UserFolderList(parent, _conn));
		list.add(new RoleFolderList2(parent, _conn));
		list.add(new ProfileFolderList(parent, _conn));
	}

	/**
	* Create and return the TableModel that represents this node.
	*/
	public TableModel createTableModel()
	{
		return new GeneralNodeModel(null);
	}

}
