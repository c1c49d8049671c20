/*
 * Tree leaf for one server process. It is labelled with the description built by the Process Info
 * folder and identified by its process id. getObject wraps the id in a RecordData as a PROCESS
 * object, and the popup is the Sybase session menu.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.RecordData;
import app.ui.ServerObjectNode;
import app.ui.SybaseProcessTableModel;

public class SybaseProcessNode extends BaseTreeNode {
   /**
    * Both start as empty strings, and the constructor always replaces them with its arguments.
    */
   private String processId = "";
   private String processDescription = "";
   private Connection _conn;
   public final ConnectionProfile context;

   public SybaseProcessNode(ConnectionProfile context, Connection connection, String processId, String processDescription) {
      super(processDescription, "TREE_CONN_PROCESS", "TREE_CONN_PROCESS");
      this.context = context;
      this._conn = connection;
      this.processId = processId;
      this.processDescription = processDescription;
      this.setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
   }

   public ConnectionProfile getContext() {
      return this.context;
   }

   public Connection getConnection() {
      return this._conn;
   }

   public String getObjectName() {
      // Returns the spid text, not the label.
      return this.processId;
   }

   @Override
   public String toString() {
      return this.processDescription;
   }

   @Override
   public Object getObject() {
      RecordData record = new RecordData();
      // Only the name field is set, and it carries the process id.
      record._name = this.processId;
      return ServerObjectNode.wrapObject(this.context, this._conn, true, "PROCESS", record);
   }

   @Override
   public TableModel createTableModel() {
      // Built with null instead of a session list.
      return new SybaseProcessTableModel(null);
   }

   @Override
   public JPopupMenu createPopupMenu(FrameActionListener listener) {
      return initPopupManageMenus.buildSessionMenu(listener, Menus.PROCESS, true, DbaToolsDatabase.SYBASE);
   }
}
