/*
 * Represents one Informix view in the schema tree, built by InfViewsNode from a SYSTABLES row of
 * type 'V'. It keeps the connection, database, owner and view name. When expanded it shows only a
 * columns folder, and it describes itself to DbObjectInfo2 as a "VIEW". It has no table model.
 */
package com.torsalor.datastudio.schematree.informix;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.ViewEntry;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;

public final class InfViewNode extends CachedListNode {
	private Connection _conn = null;
  private String _database = null;
  /**
   * View owner, used as the schema in the label and in the columns folder.
   */
  private String schema = null;
	private String _name = null;
    /**
     * TABID of the view's SYSTABLES row, as passed by InfViewsNode.
     */
    private Integer objectId = null;

	public InfViewNode(ConnectionProfile _context, Connection _conn, String _database,
                       String schema, String _name, Integer objectId) {
		super(_name, "TREE_CONN_VIEWS", "TREE_CONN_VIEWS");
		this.context = _context;
		this._conn = _conn;
    this._database = _database;
    this.schema = schema;
		this._name = _name;
        this.objectId = objectId;
	}

	public final ConnectionProfile context;

  public ConnectionProfile getContext() { return context; }

  public Connection getConnection() { return _conn; }

  public String getDatabase() { return _database; }

  public String getSchema() { return schema; }

  public String getObjectName() { return _name; }


  @Override
	public String toString() {
		// The connection profile decides how owner and view name are combined into the label.
		return context.getSchemaDisplayName(schema, _name);
	}

	@Override
	public void populate(ArrayList result) {
		// A view gets only a columns child, unlike InfTableNode; the final argument is false here,
		// where a table passes true.
		result.add(new InfColumnsNode(context, _conn, _database, schema, _name, false));
	}

	@Override
	public Object getObject() {
		// The view is described by a plain ViewEntry under type "VIEW".
		return DbObjectInfo2.create(
				true, "VIEW",
				new ViewEntry(_database, schema, _name),
				context, _conn);
	}

	@Override
	public TableModel createTableModel() {
		return null;
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener actionListener) {
		return initPopupSchemaMenus.buildViewMenu(actionListener, true,
				false, false, DbaToolsDatabase.NONE, true);
	}
}
