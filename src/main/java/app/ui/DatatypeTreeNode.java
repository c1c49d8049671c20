/*
 * Tree node for a user-defined data type in a schema, registered with the base node under the
 * "TREE_CONN_UDDTS" keys and tagged with the DB2 database kind. Its text comes from the profile's
 * display name for the schema and object plus the label in brackets. getObject() wraps a
 * SqlDataType built from the stored database, schema and name, and the popup menu comes from the
 * shared schema menu builder.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public final class DatatypeTreeNode extends BaseTreeNode
{
   public final ConnectionProfile profile;
   private Connection _conn = null;
   private String _database = "";
	private String _schema = "";
   private String _name = "";
	private String label = "";

   public DatatypeTreeNode(ConnectionProfile profile, Connection conn,
						 String database, String schema, String objName, String label)
   {
		super(objName, "TREE_CONN_UDDTS", "TREE_CONN_UDDTS");
      this.profile = profile;
      this._database = database;
      this._schema = schema;
		this._name = objName;
      this._conn = conn;
		this.label = label;
      setProperty("dbatools.database", DbaToolsDatabase.DB2);
   }

   public ConnectionProfile getProfile()
   {
      return profile;
   }

   public Connection getConnection()
   {
      return _conn;
   }

   /**
    * Answers from the profile, not from the database passed to the constructor; that stored value
    * is used only when getObject() builds the SqlDataType.
    */
   public String getDatabase()
   {
      return profile.getDatabase();
   }

   public String getSchema()
   {
      return _schema;
   }

   public String getObjectName()
   {
      return _name;
   }

	/**
	 * @return display name of schema and object, followed by the label in brackets
	 */
	@Override
	public String toString()
	{
		String schemaName = profile.getSchemaDisplayName(_schema, this._name);
		String labelInfo = " [" + label + "]";

		return schemaName + labelInfo;
	}

	@Override
	public Object getObject()
   {
		return ServerObjectNode.wrapObject(profile, _conn, true, "DATATYPE", new SqlDataType(_database, _schema, _name, "", "", ""));
   }

	/**
	 * @return no table model for this node
	 */
	@Override
	public TableModel createTableModel()
	{
		// Returning null means the node offers no table view.
		return null;
	}

	/**
	 * Create a popup menu specific to this object.
	 * @param listener to receive events from the menu items.
	 * @return JPopupMenu
	 */
	@Override
	public JPopupMenu createPopupMenu(FrameActionListener listener)
	{
		return initPopupSchemaMenus.buildDataTypeMenu(listener, false, DbaToolsDatabase.DB2i);
	}
}
