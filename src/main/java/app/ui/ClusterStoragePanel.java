/*
 * Edits three storage settings for a table: table type, partition key and compression level. The
 * constructor builds one editor for each setting and adds it to the inherited list. addNode copies
 * a TableOptions into the editors. removeNode writes the editor values back into the TableOptions
 * and into the TableInfo2 node. moveNode reports whether two TableOptions differ in any of the
 * three settings. Each "use default" choice maps to a fixed stored value: "fact" for table type
 * and "none" for compression.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JDialog;

/** The storage options panel for nCluster tables.
 */
public class ClusterStoragePanel extends AbstractEditablePanel
{
    
    /**
     * The table-type and compression editors offer fixed choices. The partition key editor takes
     * free text.
     */
    private StringOption tableTypeEditor;
    private StringField partitionKeyEditor;
    private StringOption compressionEditor;
    
    public ClusterStoragePanel(JDialog owner, ConnectionProfile profile, Connection conn, int mode)
    {
         // The owner, profile and connection arguments are not read here. Only the mode goes to
         // the superclass.
         super(mode);
         
         // The first choice is the default label rather than a real type. removeNode stores it as
         // "fact".
         ArrayList tableTypes = new ArrayList();
         tableTypes.add(StorageStrings.DEFAULT_LABEL);
         tableTypes.add("fact");
         tableTypes.add("dimension");
         
         tableTypeEditor = new StringOption(StorageStrings.GENERAL, Messages.get("NCStoragePanel.tabletype.label","Table Type"),
                 Messages.get("NCStoragePanel.tabletype.desc","Specify the table type in which nCluster Database creates the table"),
                 (String[]) tableTypes.toArray(new String[tableTypes.size()]));
         list.add(tableTypeEditor);        
         
         partitionKeyEditor = new StringField(StorageStrings.GENERAL, Messages.get("NCStoragePanel.partitionKey.label","Partition Key"),
                 Messages.get("NCStoragePanel.partitionKey.desc","Specify the column that is to be used to determine partitioning "+
                         "of this table. Note that if a primary key has been defined, the partition column "+
                         "must be a subset of the primary key columns."));
         list.add(partitionKeyEditor);
         
         ArrayList compressionLevels = new ArrayList();
         compressionLevels.add(StorageStrings.DEFAULT_LABEL);
         compressionLevels.add("low");
         compressionLevels.add("medium");
         compressionLevels.add("high");
         
         // Table type and partition key go under the GENERAL category. Compression goes under
         // OPTIONS_CATEGORY.
         compressionEditor = new StringOption(StorageStrings.OPTIONS_CATEGORY, Messages.get("NCStoragePanel.compressionLevel.label", "Compresssion Leve"),
                                             Messages.get("NCStoragePanel.compressionLevel.desc", "Specify the level of table compression for this table"),
                                             (String[]) compressionLevels.toArray(new String[compressionLevels.size()]));
         list.add(compressionEditor);
         
         buildTableWithDescription();
    }
    
    /**
     * All three editors are reset to defaults first, so a null layout or mode 1 shows defaults.
     * Stored values are trimmed and lowercased to match the option labels.
     */
    public void addNode(SchemaObject4 node, TableOptions layout, int mode)
    {
        tableTypeEditor.set(StorageStrings.DEFAULT_LABEL);
        partitionKeyEditor.set(null);
        compressionEditor.set(StorageStrings.DEFAULT_LABEL);
        
        // In create mode, or with no layout, the editors keep the defaults set just above.
        if (mode == CommonSchemaDialog.MODE_CREATE || layout == null)
            return;
        
        String ttype = layout.tableType;
        if (ttype != null)
        {
            // Stored values are trimmed and lowercased to match the option labels, so " Fact "
            // selects "fact".
            tableTypeEditor.set(ttype.trim().toLowerCase());
        }
        
        // The partition key is copied unchanged, and null leaves the field empty.
        partitionKeyEditor.set(layout.partitionKey);
         
        String compression = layout.compressionLevel;
        if (compression != null)
        {
            compressionEditor.set(compression.trim().toLowerCase());
        }
    }


    public void setEditable(boolean editable)
    {
        tableTypeEditor.setEditable(editable);
        partitionKeyEditor.setEditable(editable);
        compressionEditor.setEditable(editable);
    }


    /**
     * Returns false when both layouts are null and true when only one is null. Otherwise it
     * compares the settings in order and stops at the first difference. Nulls are replaced with
     * the same defaults removeNode stores, so null and "fact" count as equal.
     */
    public boolean moveNode(SchemaObject4 oldNode, SchemaObject4 newNode, TableOptions oldLayout, TableOptions newLayout)
    {
        /* layouts may be null */
        if (oldLayout == null && newLayout == null)
            return false;
        if (oldLayout == null || newLayout == null)
            return true;
        
        boolean changed = false;
        

        if (!changed)
        {
            // Example: old tableType null and new "fact " both become "fact", so this check
            // reports no change.
            String oldValue = valueOrDefault(oldLayout.tableType, "fact");
            String newValue = valueOrDefault(newLayout.tableType, "fact");
            
            if (!oldValue.equals(newValue))
                changed = true;        
        }

        if (!changed)
        {
            // A null key and a blank key both reduce to "" and compare equal.
            String oldValue = valueOrDefault(oldLayout.partitionKey, "");
            String newValue = valueOrDefault(newLayout.partitionKey, "");
            
            if (!oldValue.equals(newValue))
                changed = true;        
        }

        if (!changed)
        {
            String oldValue = valueOrDefault(oldLayout.compressionLevel, "none");
            String newValue = valueOrDefault(newLayout.compressionLevel, "none");
            
            if (!oldValue.equals(newValue))
                changed = true;        
        }        
        
        return changed;
    }


    public void removeNode(SchemaObject4 node, TableOptions layout)
    {
        // stopEditing runs before the null checks, so it happens even when nothing is written
        // back.
        stopEditing();
        
        TableInfo2 table;
        
        if (node == null || !(node instanceof TableInfo2))
            return;
        
        table = (TableInfo2) node;
        
        if (layout == null)
            return;
        
        // Table type and partition key are written only if their editors are editable. Compression
        // below is written in every case.
        if (tableTypeEditor.isEditable())
        {
            String ttype = tableTypeEditor.getValueString();
            if (ttype.equals(StorageStrings.DEFAULT_LABEL))
                ttype = "fact";
            layout.tableType = ttype;
            // The same table type is also stored in the node's blockCount field.
            table.blockCount = ttype;
        }
        
        if (partitionKeyEditor.isEditable())
        {
            String partitionKey = partitionKeyEditor.get();
            // A blank key such as "  " trims to "" and is stored as null, not as an empty string.
            partitionKey = (partitionKey == null) ? "" : partitionKey.trim();
            if (partitionKey.length() <= 0)
                partitionKey = null;
            layout.partitionKey = partitionKey;
            table.initialExtent = partitionKey;
        }

        
        String compression = compressionEditor.getValueString();
        // The default label is stored as "none", the same default moveNode uses for a null
        // compression level.
        if (compression.equals(StorageStrings.DEFAULT_LABEL))
            compression = "none";
        layout.compressionLevel = compression;
        table.nextExtent = compression;
    }


    public ScriptInfo createLayout(ScriptInfo layout)
    {
        // Returns the given layout unchanged.
        return layout;
    }

    
    private String valueOrDefault(String value, String _default)
    {
        // The default is trimmed as well, so the result is never null as long as the default is
        // not null.
        value = (value == null) ? _default : value;
        value = value.trim();
        return value;
    }
}
