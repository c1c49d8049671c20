/*
 * Tree node for a connection's current-activity branch. When populated it adds a single
 * process-information folder built from the stored profile and connection, and its table view is a
 * general node model built with a null argument.
 */
package app.ui;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

public final class CurrentActivityNode2 extends CachedListNode {

	public final ConnectionProfile node;
	private Connection _conn = null;
	
	public CurrentActivityNode2(ConnectionProfile node, Connection conn) {
		
		super(SchemaStrings.currentActivity, "TREE_CONN_CURRENTACTIVITY", "TREE_CONN_CURRENTACTIVITY");
		
		this.node = node;
		this._conn = conn;
	}
	
	
	@Override
	public String toString() {
		return SchemaStrings.currentActivity;
	}


	@Override
	public void populate(ArrayList children) {
		
		// The connection given at construction is passed on unchanged to the folder.
		children.add(new ProcessInfoFolder(node, this._conn));
	}

	
	@Override
	public TableModel createTableModel() {
		return (TableModel)new GeneralNodeModel(null);
	}
}
