/*
 * A tree node for current server activity whose only child is an InfProcessInfoNode built on the
 * same profile and connection. Its table view is a GeneralNodeModel given null.
 */
package com.torsalor.datastudio.schematree.informix;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

public final class InfCurrentActivityNode extends CachedListNode {

  private Connection _conn = null;
  public final ConnectionProfile context;

  public InfCurrentActivityNode(ConnectionProfile context, Connection conn) {
    super(SchemaStrings.currentActivity, "TREE_CONN_CURRENTACTIVITY", "TREE_CONN_CURRENTACTIVITY");
    this.context = context;
    this._conn = conn;
  }

  @Override
  public String toString() {
    return SchemaStrings.currentActivity;
  }

  @Override
  public void populate(ArrayList objects) {
    // Added on every populate call, with no version or inclusion check.
    objects.add(new InfProcessInfoNode(context, _conn));
  }

  @Override
  public TableModel createTableModel() {
    return new GeneralNodeModel(null);
  }

}
