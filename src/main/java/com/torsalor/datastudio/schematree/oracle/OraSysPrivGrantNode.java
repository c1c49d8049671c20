/*
 * Leaf tree node for one system privilege name, labelled with that name and nothing else. It has
 * no children or table view, and its popup is the general Oracle schema tree menu rather than a
 * menu for a specific object.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initSchemaTreeSystem;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.BaseTreeNode;

public class OraSysPrivGrantNode extends BaseTreeNode {

  public final ConnectionProfile context;
  private String _name = "";

  public OraSysPrivGrantNode(ConnectionProfile context, String name) {
    super(name, "TREE_CONN_SYSPRIVGRANTED", "TREE_CONN_SYSPRIVGRANTED");

    this.context = context;
    this._name = name;
  }

  @Override
  public String toString() {
    return _name;
  }

  @Override
  public TableModel createTableModel() {
    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener callback) {

    JPopupMenu menu;

    menu = initSchemaTreeSystem.buildSchemaTreeMenu(callback, DbaToolsDatabase.ORACLE);

    return menu;
  }

}
