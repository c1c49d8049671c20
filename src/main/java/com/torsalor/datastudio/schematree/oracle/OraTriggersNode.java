/*
 * Lists the triggers of an Oracle schema, or of one table or view, as a folder in the schema tree.
 * getQuery builds SQL over the prefixed _TRIGGERS view. Whether a table name was given decides
 * which query shape it uses. mapRow turns each returned row into an OraTriggerNode, and
 * createTableModel loads the same kind of set through TriggerLoader for the table view. The
 * schema, table name and ok flag are fixed at construction and are read by all three paths.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.TriggerLoader;
import app.ui.OraTriggersTableModel;

public final class OraTriggersNode
    extends SchemaFolderList
{
    private String _schema;
    /**
     * A null table name selects the schema-level listing, and any non-null value switches both
     * getQuery and createTableModel to the triggers of that one table or view.
     */
    private String _tableName = null;
    /**
     * Not read here except to be handed unchanged to every OraTriggerNode that mapRow creates.
     */
    private boolean ok;

    public static final String NAME = SchemaStrings.triggers;

    public OraTriggersNode(boolean ok, ConnectionProfile session, Connection connection, String schema, String tableName)
    {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", session, connection, session.getDatabase());

        this._schema = schema;
        this._tableName = tableName;
        this.ok = ok;
    }

    @Override
    public String toString() {
        return NAME;
    }

    @Override
    public String getQuery()
    {
        // quotes are doubled so the names stay inside the SQL string literals
        if (_tableName == null)
        {
            // Schema level matches the trigger's own OWNER, so a trigger this schema owns is
            // listed even when its table belongs to another schema.
            return "SELECT OWNER, TRIGGER_NAME, TABLE_OWNER, TABLE_NAME, BASE_OBJECT_TYPE FROM " + getPrefix() + 
                "_TRIGGERS WHERE OWNER = '" + String.valueOf(this._schema).replace("'", "''") + 
                "' ORDER BY TRIGGER_NAME";
        }

        // Table level matches the owner and name of the object the trigger is on, so a trigger
        // owned by another schema still appears under this table.
        return "SELECT OWNER, TRIGGER_NAME, TABLE_OWNER, TABLE_NAME, BASE_OBJECT_TYPE FROM " + getPrefix() + 
            "_TRIGGERS WHERE TABLE_OWNER = '" + String.valueOf(this._schema).replace("'", "''") + 
            "' AND TABLE_NAME = '" + String.valueOf(this._tableName).replace("'", "''") + 
            "' ORDER BY TRIGGER_NAME";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet resultSet)
    {
      String triggerName = null;
      String unused = "";
      String owner = "";
      String tableOwner = "";
      String tableName = tableOwner;

      try
      {
        // Columns are read by position, so this order must match the SELECT list in getQuery;
        // adding or reordering a column there means changing these indexes too.
        owner = (String)resultSet.getObject(1);
        triggerName = (String)resultSet.getObject(2);
        tableOwner = (String)resultSet.getObject(3);
        tableName = (String)resultSet.getObject(4);
        String baseObjectType = (String)resultSet.getObject(5);

        // database and schema triggers show a label instead of a table name
        if (baseObjectType != null) {
          baseObjectType = baseObjectType.trim();
          if (baseObjectType.equalsIgnoreCase("DATABASE"))
            tableName = SchemaStrings.database;
          else if (baseObjectType.equalsIgnoreCase("SCHEMA"))
            tableName = SchemaStrings.schema;
        }
      }
      catch (Exception e)
      {
        // Any read or cast failure drops the whole row rather than building a node from partial
        // values.
        triggerName = null;
      }

      if (triggerName == null) return null;

      // Only rows the connection's filter accepts for this folder name, trigger owner and trigger
      // name become nodes; the rest return null, the same as unreadable rows.
      if (this.connProps.isFilteredIn(NAME, owner, triggerName)) {
        return new OraTriggerNode(this.ok, this.connProps, this.sqlConnection, this.connProps
          .getDatabase(), owner, triggerName, tableOwner, tableName);
      }

      return null;
    }

    @Override
    public TableModel createTableModel()
    {
        ArrayList triggers = null;

        if (this._tableName == null) {
            triggers = TriggerLoader.listTriggers(this.connProps, this.sqlConnection, this._database, this._schema, null, null);
        }
        else
        {
            // Table level passes the schema in the table-owner position with a null schema,
            // mirroring the TABLE_OWNER and TABLE_NAME filter in getQuery.
            triggers = TriggerLoader.listTriggers(this.connProps, this.sqlConnection, this._database, null, this._schema, this._tableName);
        }

        return new OraTriggersTableModel(triggers);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener listener) {
        return initPopupSchemaFolderMenus.buildTriggerFolderMenu(listener, true, true, DbaToolsDatabase.ORACLE);
    }
}
