/*
 * Table model for the files of one database in an attach list. Two maps, keyed by group, hold new
 * file locations and the logical names of removed files. setGroup picks the current group, and
 * setList filters out that group's removed files. removeRow and setValueAt record into the maps,
 * and the getters hand the maps out.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The files of the database selected in the attach dialog. Moved and removed files are kept per
 * group, the database's row in the database table, and read back when the attach script is built.
 */
public class MssqlAttachFileModel extends NumberFormattingModel
{
    private final HashMap<Integer, HashMap<String, String>> overrides = new HashMap<Integer, HashMap<String, String>>();
    private final HashMap<Integer, ArrayList<String>> removedNames = new HashMap<Integer, ArrayList<String>>();
    /**
     * Stays -1 until setGroup is called, so the list the constructor sets is filtered against
     * group -1.
     */
    private int group = -1;

    /**
     * Columns: the file as the database names it, its type, where it is now and a browse button.
     */
    public MssqlAttachFileModel( ArrayList files )
    {
        addColumn(new DataColumn(Messages.get("MssqlAttachFileModel.columnOriginalFileName", "Original File Name"), 250, String.class));
        addColumn(new DataColumn(Messages.get("MssqlAttachFileModel.columnFileType", "File Type"), 70, String.class));
        addColumn(new DataColumn(Messages.get("MssqlAttachFileModel.columnCurrentFileLocation", "Current File Location"), 250, String.class));
        addColumn(new DataColumn(" ", 30, String.class));

        setList(files);
    }

    /** The database whose files are shown next. */
    public void setGroup(int group)
    {
        this.group = group;
    }

    /** Files removed from the group earlier stay out of its list. */
    @Override
    public void setList(List files)
    {
        ArrayList<String> removed = removedNames.get(group);
        if (files != null && removed != null)
        {
            // removeIf changes the list passed in, so the caller's list loses the removed files
            // too. Every entry must be a FileSpec, or the cast throws.
            files.removeIf(f -> removed.contains(((FileSpec) f).logicalName));
        }
        super.setList(files);
    }

    public void removeGroup(int group)
    {
        overrides.remove(group);
        removedNames.remove(group);
    }

    /** Logical file name to the location the file is attached from, for the group. */
    public HashMap getOverridesMap(int group)
    {
        // Returns null, not an empty map, when nothing in that group has been moved.
        return overrides.get(group);
    }

    /** Logical names of the files left out of the group's attach. */
    public ArrayList getRemovedNames(int group)
    {
        return removedNames.get(group);
    }

    public void removeRow(int row)
    {
        FileSpec file = (FileSpec) getList().remove(row);
        // The name is recorded under the current group, so setGroup must come first. A later
        // setList for that group drops the file again.
        removedNames.computeIfAbsent(group, g -> new ArrayList<String>()).add(file.logicalName);
    }

    @Override
    public boolean isCellEditable(int row, int col)
    {
        // Only the unnamed fourth column is editable.
        return col == 3;
    }

    /** A new location for column 2 is kept for the group; the file itself is left as read. */
    @Override
    public void setValueAt(Object value, int row, int col)
    {
        // Other columns and non-String values are ignored. The location goes only into the group's
        // map, keyed by logical name.
        if (col == 2 && value instanceof String)
        {
            FileSpec file = (FileSpec) getItem(row);
            overrides.computeIfAbsent(group, g -> new HashMap<String, String>()).put(file.logicalName, (String) value);
        }
    }

    @Override
    public Object getColumnValue(Object row, int col)
    {
        FileSpec file = (FileSpec) row;
        if (file == null)
            return null;
        if (col == 0)
            return file.physicalName;
        if (col == 1)
            return file.type == FileSpec.TYPE_LOG ? Messages.get("MssqlAttachFileModel.typeLog", "Log")
                    : Messages.get("MssqlAttachFileModel.typeData", "Data");
        if (col == 2)
        {
            // Example: if group 2 maps logical name "data1" to "/new/data1.mdf", that row shows
            // the new path. Without an entry, the row shows physicalName.
            HashMap<String, String> moved = overrides.get(group);
            String location = moved == null ? null : moved.get(file.logicalName);
            return location != null ? location : file.physicalName;
        }
        return null;
    }
}
