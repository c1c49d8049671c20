package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

/**
 * Populates the object permissions table from a background thread.
 */
class GrantLoader implements Runnable
{
	String schema;
	String tableName;
	String database;
	String qualifiedName;
	boolean all;
	final ObjectPermissionDialog owner;
	
	public GrantLoader(ObjectPermissionDialog owner_, String tableName_, boolean all_, 
			String database_, String schema_)
	{
		owner= owner_;
		schema = schema_;
		all = all_;
		tableName = tableName_;
		database = database_;
		// Key for the owner's cached maps; database "db1" with table "t" gives "db1.t".
		qualifiedName = database + "." + tableName;
	}

  public void run()
  {
    ImageIcon[] origIcons =
    {
    		EditorResources.getIcon("DIALOG_REVOKE"),
    		EditorResources.getIcon("DIALOG_GRANT"),
    		EditorResources.getIcon("DIALOG_GRANTGRANT")
    };
    ImageIcon[] modIcons = 
    {
    		EditorResources.getIcon("DIALOG_REVOKE_MOD"),
    		EditorResources.getIcon("DIALOG_GRANT_MOD"),
    		EditorResources.getIcon("DIALOG_GRANTGRANT_MOD")
    };

    // null schema means all schemas
    if (schema.equals (ObjectPermissionDialog.allSchemasLabel))
      schema = null;

    // The original permissions are loaded once per qualified name and cached in the owner, so
    // later runs reuse them.
    ArrayList originals = (ArrayList)owner.originalPermissions.get(qualifiedName);
    if (originals == null)
    {
      originals = owner.loadObjects (owner.serverInfo, tableName, true);
      owner.originalPermissions.put(qualifiedName, originals);
    }

    Runnable stopEditing1 = new EditorStopper(this);
    try
    {
    	// Editing is stopped on the event thread, and the loader waits for it before it reads the
    	// change map; exceptions are ignored.
    	SwingUtilities.invokeAndWait (stopEditing1);
    }
    catch (Exception e)
    {
    }

    // Get the original table/procedure object.
    ObjectPrivilege table = owner.loadObject (owner.serverInfo, tableName);

    // The change map is created on first use and stored in the owner, so edits persist across
    // reloads.
    HashMap changes = (HashMap)owner.changedPermissions.get(qualifiedName);
    if (changes == null)
    {
      changes = new HashMap();
      owner.changedPermissions.put(qualifiedName, changes);
    }

    // If we have a schema, only display the grants for that schema; otherwise
    // get the grants for all objects we have access to
    if ((!all || schema != null) && originals != null)
    {
      // Remove all object we don't belong to the schema we're looking for.
      ArrayList filtered = new ArrayList();
      for (int ii = 0; ii < originals.size(); ++ii)
      {
        // Do we have a changed object?
        ObjectPrivilege op = (ObjectPrivilege)originals.get(ii);
        RowEntry rec = (RowEntry)changes.get(op);
        if (rec == null)
        {
          if (owner.matchesSchema(op, all, schema))
            filtered.add (op);
        }
        else
        {
          ObjectPrivilege working = (ObjectPrivilege)rec.getObject();
          if (owner.matchesSchema(working, all, schema))
            filtered.add (op);
        }
      }
      originals = filtered;
    }

    // Refresh the table on the event dispatch thread.
    final ObjectPrivilege finalTable = table;
    final HashMap finalChanges = changes;
    final ArrayList finalDisplayed = originals;
    Runnable refresher = new SchemaTableRefresher
    	(this, finalTable, origIcons, modIcons, finalChanges, finalDisplayed);
    try
    {
    	// invokeAndWait blocks this thread until the table has been refreshed.
    	SwingUtilities.invokeAndWait (refresher);
    }
    catch (Exception e)
    { }
  }
}
