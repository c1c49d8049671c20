/*
 * Turns the edits held in a column permission model into a grant and revoke script. load takes a
 * snapshot of the model's rows as two parallel descriptor lists, one unedited and one with edits
 * applied, together with the owner, position and source name; the constructor runs it once.
 * generateScript then applies column renames in place and hands both lists and the saved values to
 * GrantSqlBuilder. If no load found changes, the script is built from two empty lists, a null
 * owner, position -1 and an empty source name.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

public class ObjectPermissionScriptGenerator
{

    /**
     * Descriptors of every row as loaded, in row order.
     */
    private ArrayList<ColumnMetadata> columns = new ArrayList<ColumnMetadata>();
    /**
     * Each row's edited descriptor where one exists, otherwise the row's own; an unedited row
     * shares its instance with columns.
     */
    private ArrayList<ColumnMetadata> resolvedColumns = new ArrayList<ColumnMetadata>();
    private DbRole owner = null;
    private int position = -1;
    private String sourceName = "";

    public ObjectPermissionScriptGenerator(ColumnPermissionModel wacom, String sourceName, DbRole owner, int position)
    {
        load(wacom, sourceName, owner, position);
    }

    /**
     * Renames happen before the SQL is built. Only a non-empty script gets the newline,
     * terminator, newline suffix; null or "" is returned as it came.
     */
    public String generateScript(ConnectionProfile profile, String terminator, String tab, String quote,
            boolean qualifyObjectNames, HashMap property)
    {
        renameColumns(property);

        String script = GrantSqlBuilder.grantAndRevokeListSql(profile, owner, columns, resolvedColumns, position,
                sourceName, terminator, tab, quote, qualifyObjectNames);
        if (script != null && script.length() > 0)
        {
            script += "\n" + terminator + "\n";
        }
        return script;
    }

    /**
     * True only after a load that found changes and at least one row.
     */
    public boolean hasResolvedColumns()
    {
        return (!resolvedColumns.isEmpty());
    }

    /**
     * Returns early when no changed pair has entries, keeping the earlier lists, owner, position
     * and source name.
     */
    public void load(ColumnPermissionModel wacom, String sourceName, DbRole owner, int position)
    {
        boolean isModified = false;
        // Each element is one list of changed entries; a null array, or only null or empty lists,
        // counts as unmodified.
        ArrayList[] changedPrivileges = wacom.getChangedPairs();
        ArrayList allprivileges = wacom.getRows();

        if (changedPrivileges != null)
        {
            for (int i = 0; i < changedPrivileges.length; i++)
            {
                ArrayList pair = changedPrivileges[i];
                if (pair != null && pair.size() > 0)
                {
                    isModified = true;
                }
            }
        }
        if (!isModified)
        {
            return;
        }

        // Both lists are rebuilt from every row in the same order, so index i in each refers to
        // the same row.
        resolvedColumns = new ArrayList<ColumnMetadata>();
        columns = new ArrayList<ColumnMetadata>();

        // always go through all the possible columns
        for (int i = 0; i < allprivileges.size(); i++)
        {
            PrivilegeItem row = (PrivilegeItem) allprivileges.get(i);
            // getEditedObject gives null for a row with no edits, and the row's own descriptor is
            // used then.
            PrivilegeItem edited = (PrivilegeItem) wacom.getEditedObject(row);

            // use edited when changes are added
            if (edited == null)
            {
                resolvedColumns.add(row.getDescriptor());
            } else
            {
                resolvedColumns.add(edited.getDescriptor());
            }
        }
        for (int i = 0; i < allprivileges.size(); i++)
        {
            PrivilegeItem row = (PrivilegeItem) allprivileges.get(i);
            columns.add(row.getDescriptor());
        }

        this.sourceName = sourceName;
        this.owner = owner;
        this.position = position;
    }

    // only rename the columns (not the user)
    public void renameColumns(HashMap<String, String> property)
    {
        String newname;

        // unedited list
        for (ColumnMetadata entity : columns)
        {
            // Renames change the descriptor objects themselves; a name with no entry in property
            // stays as it is.
            newname = property.get(entity._columnName);
            if (newname != null)
            {
                entity._columnName = newname;
            }
        }

        // edited list
        for (ColumnMetadata entity : resolvedColumns)
        {
            // An unedited row's descriptor is the same instance as in columns and was already
            // renamed above; renaming it again would follow chained entries, so with A to B and B
            // to C a column A would end up as C instead of B.
            if (isSameInstanceIn(columns, entity))
            {
                continue;
            }
            newname = property.get(entity._columnName);
            if (newname != null)
            {
                entity._columnName = newname;
            }
        }
    }

    private static boolean isSameInstanceIn(ArrayList<ColumnMetadata> list, ColumnMetadata entity)
    {
        // Compares by identity, not equals, so a descriptor that is equal to but distinct from one
        // in the list is still renamed.
        for (ColumnMetadata c : list)
        {
            if (c == entity)
            {
                return true;
            }
        }
        return false;
    }
}
