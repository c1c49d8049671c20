/*
 * Presents Oracle table storage settings as a list of editable fields and copies them to and from
 * a TableOptions object. The constructor fills the inherited list in display order, adds the
 * row-dependency and compress fields only for certain Oracle versions, and then builds the table.
 * addNode loads an options object into the fields, removeNode writes the fields back into one
 * after ending editing, moveNode compares an old and a new option set, and createLayout hands
 * grouped fields to the inherited layout builder. DEFAULT_LABEL stands for an unset tablespace in
 * both directions, and the two version-dependent fields stay null when they are not created.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

public class OraTableStorage extends AbstractEditablePanel
{
    /**
     * Its choices are DEFAULT_LABEL followed by the tablespaces read from the database; picking
     * DEFAULT_LABEL stores a null tablespace in the options.
     */
    private StringOption tablespaceField;
    private StringField initTransField;
    private StringField maxTransField;
    private StringField pctFreeField;
    private StringField pctUsedField;
    /**
     * The two extent fields hold a size with a unit: addNode loads stored sizes with SIZE_BYTES, a
     * new entry starts with SIZE_MBYTES, and removeNode reads them through getValue.
     */
    private SizedValueColumn initialExtentField;
    private SizedValueColumn  nextExtentField;
    private StringField minExtentsField;
    private StringField maxExtentsField;
    private StringField pctIncreaseField;
    private StringField freeListsField;
    private StringField freeGroupsField;
    /**
     * A list field preset with DEFAULT; createLayout gives it DEFAULT as its replacement text.
     */
    private StringListField parallelField;
    private StringOption loggingField;
    private StringOption cachingField;
    private StringOption monitoringField;
    /**
     * Stays null unless the constructor's version check passes, so each use below checks for null
     * first.
     */
    private StringOption rowDependenciesField;
    private StringOption rowMovementField;
    /**
     * Stays null when neither compress version check in the constructor passes, and its choices
     * differ by version; every use checks for null.
     */
    private StringOption compressField;
    private StringOption bufferPoolField;

    public OraTableStorage(ConnectionProfile profile, Connection con, int mode)
    {
        super(mode);
        
        // The choices begin with DEFAULT_LABEL so a table can have no explicit tablespace; the
        // rest follow in the order DbMetadata.getTablespaces returns them.
        ArrayList<String> tablspaces = new ArrayList<String>();
        tablspaces.add(StorageStrings.DEFAULT_LABEL);
        tablspaces.addAll(DbMetadata.getTablespaces(profile, con));
        
        // Each field goes into the inherited list with its category constant first, and the
        // assignment inside list.add keeps a typed reference that addNode, removeNode and
        // createLayout use later.
        list.add(tablespaceField = new StringOption(StorageStrings.GENERAL, 
                Messages.get("OraStoragePanel.tablespace.label", "Tablespace"), //$NON-NLS-1$ //$NON-NLS-2$
                Messages.get("OraStoragePanel.tablespace.desc",  //$NON-NLS-1$
                        "Specify the tablespace in which Oracle creates the table"), //$NON-NLS-1$
                tablspaces.toArray(new String[tablspaces.size()])));
        // The transaction, percent, extent-count and free-list settings are plain StringFields, so
        // their values travel as text to and from TableOptions.
        list.add(initTransField = new StringField(StorageStrings.GENERAL, 
                Messages.get("OraStoragePanel.initial.trans.label", "Initial Trans"), //$NON-NLS-1$ //$NON-NLS-2$
                Messages.get("OraStoragePanel.initial.trans.desc",  //$NON-NLS-1$
                        "Specify the number of DML transaction entries for which space is initially " //$NON-NLS-1$
                        + "reserved in the data block header"))); //$NON-NLS-1$
        list.add(maxTransField = new StringField(StorageStrings.GENERAL, 
                Messages.get("OraStoragePanel.max.trans.label", "Max Trans"),  //$NON-NLS-1$//$NON-NLS-2$
                Messages.get("OraStoragePanel.max.trans.desc", //$NON-NLS-1$
                        "The MAXTRANS parameter limits the number of transaction entries that can " //$NON-NLS-1$
                        + "concurrently use data in a data block"))); //$NON-NLS-1$
        list.add(pctFreeField = new StringField(StorageStrings.GENERAL, 
                Messages.get("OraStoragePanel.percent.free.updates.label", "Percent Free for Updates"), //$NON-NLS-1$ //$NON-NLS-2$
                Messages.get("OraStoragePanel.percent.free.updates.desc",  //$NON-NLS-1$ 
                        "Determines when a used block is removed from the list of available blocks. When a block is removed from " //$NON-NLS-1$ 
                        + "the list, no more data is written to it so that when records are updated there is room for the data in the block"))); //$NON-NLS-1$ 
        list.add(pctUsedField = new StringField(StorageStrings.GENERAL, 
                Messages.get("OraStoragePanel.percent.used.label", "Percent Used for Row Insert"),  //$NON-NLS-1$ //$NON-NLS-2$
                Messages.get("OraStoragePanel.percent.used.desc", //$NON-NLS-1$ 
                        "Determines when a used block is re-added to the list of available blocks. When deletes take place and " //$NON-NLS-1$ 
                        + "the room available in a block falls below this value, the block is made available for new inserts to take place"))); //$NON-NLS-1$ 
        list.add(initialExtentField = new SizedValueColumn(StorageStrings.EXTENTS_CATEGORY, 
                Messages.get("OraStoragePanel.initial.extent.label", "Initial Extent"), //$NON-NLS-1$ //$NON-NLS-2$
                Messages.get("OraStoragePanel.initial.extent.desc", "Specify the default initial extent size"))); //$NON-NLS-1$ //$NON-NLS-2$
        list.add(nextExtentField = new SizedValueColumn(StorageStrings.EXTENTS_CATEGORY, 
                Messages.get("OraStoragePanel.next.extent.label", "Next Extent"), //$NON-NLS-1$ //$NON-NLS-2$
                Messages.get("OraStoragePanel.next.extent.desc", "Specify the default incremental extent size"))); //$NON-NLS-1$ //$NON-NLS-2$
        list.add(minExtentsField = new StringField(StorageStrings.EXTENTS_CATEGORY, 
                Messages.get("OraStoragePanel.min.extents.label", "Min Extents"),  //$NON-NLS-1$ //$NON-NLS-2$
                Messages.get("OraStoragePanel.min.extents.desc",  //$NON-NLS-1$ 
                        "The total number of extents to be allocated when the segment is created. This allows for a large " //$NON-NLS-1$ 
                        + "allocation of space at creation time, even if contiguous space is not available"))); //$NON-NLS-1$ 
        list.add(maxExtentsField = new StringField(StorageStrings.EXTENTS_CATEGORY, 
                Messages.get("OraStoragePanel.max.extents.label", "Max Extents"),  //$NON-NLS-1$ //$NON-NLS-2$
                Messages.get("OraStoragePanel.max.extents.desc", //$NON-NLS-1$ 
                        "Specify the total number of extents, including the first, that Oracle can allocate for the object. " //$NON-NLS-1$ 
                        + "The minimum value is 1"))); //$NON-NLS-1$ 
        list.add(pctIncreaseField = new StringField(StorageStrings.EXTENTS_CATEGORY, 
                Messages.get("OraStoragePanel.percent.increase.label", "Percent Increase"),  //$NON-NLS-1$ //$NON-NLS-2$
                Messages.get("OraStoragePanel.percent.increase.desc",  //$NON-NLS-1$ 
                        "Specify the default percent increase for extent size"))); //$NON-NLS-1$ 
        list.add(freeListsField = new StringField(StorageStrings.FREE_LISTS_CATEGORY, 
                Messages.get("OraStoragePanel.free.lists.label", "Free Lists"),  //$NON-NLS-1$ //$NON-NLS-2$
                Messages.get("OraStoragePanel.free.lists.desc",  //$NON-NLS-1$ 
                        "The number of lists maintained on a table that can be used to identify a block available for insert"))); //$NON-NLS-1$ 
        list.add(freeGroupsField = new StringField(StorageStrings.FREE_LISTS_CATEGORY, 
                Messages.get("OraStoragePanel.free.groups.label", "Free Groups"),  //$NON-NLS-1$ //$NON-NLS-2$
                Messages.get("OraStoragePanel.free.groups.desc",  //$NON-NLS-1$ 
                        "The number of groups of free lists for the database object you are creating"))); //$NON-NLS-1$ 
        list.add(parallelField = new StringListField(StorageStrings.OPTIONS_CATEGORY, 
                Messages.get("OraStoragePanel.parallel.label", "Parallel"),  //$NON-NLS-1$ //$NON-NLS-2$
                Messages.get("OraStoragePanel.parallel.desc",  //$NON-NLS-1$ 
                        "Specify PARALLEL if you want Oracle to select a degree of parallelism equal to the number " //$NON-NLS-1$
                        + "of CPUs available on all participating instances times the value of the " //$NON-NLS-1$
                        + "PARALLEL_THREADS_PER_CPU initialization parameter"),  //$NON-NLS-1$
                new String[] {"DEFAULT"} )); //$NON-NLS-1$
        // The option fields all offer DEFAULT as their first choice, which addNode selects when a
        // table is being created or no options are given.
        list.add(loggingField = new StringOption(StorageStrings.OPTIONS_CATEGORY, 
                Messages.get("OraStoragePanel.logging.label", "Logging"),  //$NON-NLS-1$ //$NON-NLS-2$
                Messages.get("OraStoragePanel.logging.desc",  //$NON-NLS-1$ 
                        "Specify whether the creation of the table and of any indexes required will be logged in the redo log file (LOGGING) or not (NOLOGGING)"),  //$NON-NLS-1$  
                new String[] {"DEFAULT", "YES", "NO"} )); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        list.add(cachingField = new StringOption(StorageStrings.OPTIONS_CATEGORY, 
                Messages.get("OraStoragePanel.caching.label", "Caching"),  //$NON-NLS-1$ //$NON-NLS-2$
                Messages.get("OraStoragePanel.caching.desc",  //$NON-NLS-1$ 
                        "Use the CACHE clauses to indicate how Oracle should store blocks in the buffer cache"), //$NON-NLS-1$  
                new String[] {"DEFAULT", "YES", "NO"} )); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        list.add(monitoringField = new StringOption(StorageStrings.OPTIONS_CATEGORY, 
                Messages.get("OraStoragePanel.monitoring.label", "Monitoring"),  //$NON-NLS-1$ //$NON-NLS-2$
                Messages.get("OraStoragePanel.monitoring.desc",  //$NON-NLS-1$ 
                        "Specify whether the modifications of the table will be logged in the database dictionary table"), //$NON-NLS-1$  
                new String[] {"DEFAULT", "YES", "NO"} )); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // Row dependencies are offered only when the profile reports a version strictly greater
        // than VERSION_9_0_F; for other profiles the field is never created.
        if (profile.isOracleVersion(ConnectionProfile.VERSION_GREATER, ConnectionProfile.VERSION_9_0_F))
        {
            list.add(rowDependenciesField = new StringOption(StorageStrings.OPTIONS_CATEGORY, 
                    Messages.get("OraStoragePanel.rowDependencies.label", "Row Dependencies"),  //$NON-NLS-1$ //$NON-NLS-2$
                    Messages.get("OraStoragePanel.rowDependencies.desc",  //$NON-NLS-1$ 
                            "Specify whether table will use row-level dependency tracking. With this feature, " //$NON-NLS-1$ 
                            + "each row in the table has a system change number (SCN) that represents " //$NON-NLS-1$ 
                            + "a time greater than or equal to the commit time of the last transaction " //$NON-NLS-1$ 
                            + "that modified the row"), //$NON-NLS-1$  
                    new String[] {"DEFAULT", "ENABLED", "DISABLED"} )); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$            
        }
        // Row movement, unlike row dependencies, is added for every version.
        list.add(rowMovementField = new StringOption(StorageStrings.OPTIONS_CATEGORY, 
                Messages.get("OraStoragePanel.rowMovement.label", "Row Movement"),  //$NON-NLS-1$ //$NON-NLS-2$
                Messages.get("OraStoragePanel.rowMovement.desc",  //$NON-NLS-1$ 
                        "Specify whether the database can move a table row. It is possible for a row to " //$NON-NLS-1$ 
                        + "move, during table compression or an update operation on partitioned data"), //$NON-NLS-1$  
                new String[] {"DEFAULT", "ENABLED", "DISABLED"} )); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$    

        // Label and description are read once so both version branches below share them.
        String compressLabel = Messages.get("OraStoragePanel.compress.label", "Compress");
        String compressDesc = Messages.get("OraStoragePanel.compress.desc",  //$NON-NLS-1$ 
            "Specify this clause to instruct the database whether to compress " //$NON-NLS-1$ 
            +"data segments to reduce disk use");
        
        // Versions greater than VERSION_10_0_D get four choices, two of them starting with
        // COMPRESS FOR or COMPRESS DIRECT; a version at or above VERSION_9_0_F but not above
        // VERSION_10_0_D gets plain COMPRESS; anything older gets no compress field.
        if(profile.isOracleVersion(ConnectionProfile.VERSION_GREATER, ConnectionProfile.VERSION_10_0_D))
        {
            list.add(compressField = new StringOption(StorageStrings.OPTIONS_CATEGORY, 
                compressLabel, compressDesc, 
                new String[] {"DEFAULT", "NOCOMPRESS", "COMPRESS FOR ALL OPERATIONS", "COMPRESS DIRECT LOAD ONLY"})); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$    
        }
        else if(profile.isOracleVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_F))
        {
            list.add(compressField = new StringOption(StorageStrings.OPTIONS_CATEGORY, 
                compressLabel, compressDesc, 
                new String[] {"DEFAULT", "NOCOMPRESS", "COMPRESS"})); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$  
        }
            
        list.add(bufferPoolField = new StringOption(StorageStrings.OPTIONS_CATEGORY, 
                Messages.get("OraStoragePanel.buffer.pool.label", "Buffer Pool"),  //$NON-NLS-1$ //$NON-NLS-2$
                Messages.get("OraStoragePanel.buffer.pool.desc",  //$NON-NLS-1$ 
                        "Defines a default buffer pool (cache) for a schema object"), //$NON-NLS-1$  
                new String[] {"DEFAULT", "KEEP", "RECYCLE"} )); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$    

        // Called last, once the list holds every field including the version-dependent ones.
        buildTableWithDescription();
    }

    /**
     * Switches the tablespace, extent and free-list fields, plus row dependencies when it exists;
     * the transaction, percent-free, percent-used and option fields keep their current state here.
     */
    @Override
    public void setEditable(boolean b)
    {
        tablespaceField.setEditable(b);
        initialExtentField.setEditable(b);
        nextExtentField.setEditable(b);
        minExtentsField.setEditable(b);
        maxExtentsField.setEditable(b);
        pctIncreaseField.setEditable(b);
        freeListsField.setEditable(b);
        freeGroupsField.setEditable(b);
        if(rowDependenciesField != null)
            rowDependenciesField.setEditable(b);
    }

    /**
     * Returns true as soon as one compared property has changed to a non-empty value, and false
     * otherwise or when either options object is null. The change test is TableDdlOptions.differs,
     * and the extra non-null, non-empty check means clearing a value on its own does not count.
     * Example: pctFree going from 10 to 20 gives true, from 10 to empty gives false if nothing
     * else changed. Tablespace, extent, free-list, pctIncrease and rowDependencies values are not
     * compared.
     */
    @Override
    public boolean moveNode(SchemaObject4 src, SchemaObject4 newnode,
        TableOptions od, TableOptions nd)
    {
        if((od == null || nd == null))
        {
            return false;
        }

        if(TableDdlOptions.differs(nd.maxTrans, od.maxTrans) &&
            nd.maxTrans != null && nd.maxTrans.length() > 0)
        {
            return true;
        }
        else if(TableDdlOptions.differs(nd.pctFree, od.pctFree) &&
            nd.pctFree != null && nd.pctFree.length() > 0)
        {
            return true;
        }
        else if(TableDdlOptions.differs(nd.pctUsed, od.pctUsed) &&
            nd.pctUsed != null && nd.pctUsed.length() > 0)
        {
            return true;
        }
        else if(TableDdlOptions.differs(nd.initTrans, od.initTrans) &&
            nd.initTrans != null && nd.initTrans.length() > 0)
        {
            return true;
        }
        else if(TableDdlOptions.differs(nd.parallel, od.parallel) &&
            nd.parallel != null && nd.parallel.length() > 0)
        {
            return true;
        }
        else if(TableDdlOptions.differs(nd.logging, od.logging) &&
            nd.logging != null && nd.logging.length() > 0)
        {
            return true;
        }
        else if(TableDdlOptions.differs(nd.caching, od.caching) &&
            nd.caching != null && nd.caching.length() > 0)
        {
            return true;
        }
        else if(TableDdlOptions.differs(nd.monitoring, od.monitoring) &&
            nd.monitoring != null && nd.monitoring.length() > 0)
        {
            return true;
        }
        else if(TableDdlOptions.differs(nd.bufferPool, od.bufferPool) &&
            nd.bufferPool != null && nd.bufferPool.length() > 0)
        {
            return true;
        }
        else if(TableDdlOptions.differs(nd.rowMovement, od.rowMovement) &&
            nd.rowMovement != null && nd.rowMovement.length() > 0)
        {
            return true;
        }
        else if((TableDdlOptions.differs(nd.compress, od.compress) &&
            nd.compress != null && nd.compress.length() > 0) ||
            (TableDdlOptions.differs(nd.compressFor, od.compressFor) &&
            nd.compressFor != null && nd.compressFor.length() > 0))
        {
            return true;
        }

        return false;
    }

    /**
     * Loads the options into the fields. When options is null or the mode is MODE_CREATE it
     * instead sets the choice fields to DEFAULT, the tablespace to DEFAULT_LABEL and both extents
     * to a null size with unit SIZE_MBYTES, then returns; the transaction, percent, extent-count
     * and free-list text fields keep whatever they held.
     */
    @Override
    public void addNode(SchemaObject4 node, TableOptions options, int mode)
    {
        if(options == null || mode == CommonSchemaDialog.MODE_CREATE)
        {
            tablespaceField.set(StorageStrings.DEFAULT_LABEL);
            initialExtentField.setSizedValue(null, SizeUnit.SIZE_MBYTES);
            nextExtentField.setSizedValue(null, SizeUnit.SIZE_MBYTES);
            parallelField.set("DEFAULT"); //$NON-NLS-1$
            loggingField.set("DEFAULT"); //$NON-NLS-1$
            cachingField.set("DEFAULT"); //$NON-NLS-1$
            monitoringField.set("DEFAULT"); //$NON-NLS-1$
            bufferPoolField.set("DEFAULT"); //$NON-NLS-1$
            if(rowDependenciesField != null)
                rowDependenciesField.set("DEFAULT"); //$NON-NLS-1$
            rowMovementField.set("DEFAULT"); //$NON-NLS-1$
            if(compressField != null)            
                compressField.set("DEFAULT"); //$NON-NLS-1$
            return;
        }
        // A null tablespace shows as DEFAULT_LABEL, the first choice added in the constructor,
        // which removeNode turns back into null.
        tablespaceField.set(options.tablespace == null ? StorageStrings.DEFAULT_LABEL : options.tablespace);
        initTransField.set(options.initTrans);
        maxTransField.set(options.maxTrans);
        pctFreeField.set(options.pctFree);
        pctUsedField.set(options.pctUsed);
        // Stored extent sizes are passed with unit SIZE_BYTES, whereas a new entry starts with
        // SIZE_MBYTES.
        initialExtentField.setSizedValue(options.initialExtent, SizeUnit.SIZE_BYTES);
        nextExtentField.setSizedValue(options.nextExtent, SizeUnit.SIZE_BYTES);

        minExtentsField.set(options.minExtents);
        maxExtentsField.set(options.maxExtents);
        pctIncreaseField.set(options.pctIncrease);
        freeListsField.set(options.freeLists);
        freeGroupsField.set(options.freeListGroups);
        parallelField.set(orDefault(options.parallel));
        loggingField.set(orDefault(options.logging));
        cachingField.set(orDefault(options.caching));
        monitoringField.set(orDefault(options.monitoring));
        bufferPoolField.set(orDefault(options.bufferPool));
        if(rowDependenciesField != null)
            rowDependenciesField.set(orDefault(options.rowDependencies));
        rowMovementField.set(orDefault(options.rowMovement));
        // Maps the stored flag to a choice text: ENABLED, in any letter case, gives COMPRESS
        // followed by a space and compressFor when that is non-empty, so compressFor FOR ALL
        // OPERATIONS gives COMPRESS FOR ALL OPERATIONS; DISABLED gives NOCOMPRESS; any other flag
        // leaves value null, which is passed through orDefault.
        if(options.compress != null)
        {
            String value = null;
            
            if(options.compress.equalsIgnoreCase("ENABLED"))
            {
                value = "COMPRESS"; //$NON-NLS-1$
                if(options.compressFor != null && options.compressFor.length() > 0)
                    value += " " + options.compressFor; //$NON-NLS-1$
            } 
            else if(options.compress.equalsIgnoreCase("DISABLED"))
            {
                value = "NOCOMPRESS"; //$NON-NLS-1$
            }
            
            if(compressField != null)
                compressField.set(orDefault(value));
        }
        else if(compressField != null)
        {
            compressField.set("DEFAULT"); //$NON-NLS-1$
        }
    }

    /**
     * Writes every field back into the given options, the inverse of addNode; options must not be
     * null because its fields are assigned directly. stopEditing is called before any field is
     * read.
     */
    @Override
    public void removeNode(SchemaObject4 node, TableOptions options)
    {
        stopEditing();

        options.tablespace = tablespaceField.get();
        // DEFAULT_LABEL is turned back into null, so choosing the first tablespace entry stores no
        // tablespace.
        if(StorageStrings.DEFAULT_LABEL.equals(options.tablespace))
        {
            options.tablespace = null;
        }
        options.initTrans = initTransField.get();
        options.maxTrans = maxTransField.get();
        options.pctFree = pctFreeField.get();
        options.pctUsed = pctUsedField.get();
        // Extent sizes are read through the inherited getValue, since these fields are
        // SizedValueColumn rather than StringField.
        options.initialExtent = getValue(initialExtentField);
        options.nextExtent = getValue(nextExtentField);
        options.minExtents = minExtentsField.get();
        options.maxExtents = maxExtentsField.get();
        options.pctIncrease = pctIncreaseField.get();
        options.freeLists = freeListsField.get();
        options.freeListGroups = freeGroupsField.get();
        options.parallel = parallelField.get();
        options.logging = loggingField.get();
        options.caching = cachingField.get();
        options.monitoring = monitoringField.get();
        options.bufferPool = bufferPoolField.get();
        if(rowDependenciesField != null)
            options.rowDependencies = rowDependenciesField.get();
        options.rowMovement = rowMovementField.get();
        // Parses the choice back into flag and detail: text starting with NOCOMPRESS sets
        // DISABLED; text starting with COMPRESS sets ENABLED and keeps the trimmed rest as
        // compressFor when non-empty, so COMPRESS DIRECT LOAD ONLY gives compressFor DIRECT LOAD
        // ONLY; DEFAULT matches neither, so options.compress and options.compressFor keep their
        // earlier values.
        if(compressField != null)
        {
            String compressOptions = compressField.get();
            if(compressOptions.startsWith("NOCOMPRESS")) //$NON-NLS-1$
            {
                options.compress = "DISABLED"; //$NON-NLS-1$
            }
            else if(compressOptions.startsWith("COMPRESS")) //$NON-NLS-1$
            {
                options.compress = "ENABLED"; //$NON-NLS-1$
                compressOptions = compressOptions.substring("COMPRESS".length());
                if(compressOptions != null)
                {
                    compressOptions = compressOptions.trim();
                    if(compressOptions.length() > 0)
                    {
                        options.compressFor = compressOptions;
                    }
                }
            }
            
        }
    }

    /**
     * Passes the fields to the inherited createLayout in three groups: the option text fields, the
     * three percentage fields and the two sized extent fields, with null for the remaining group
     * arguments.
     */
    @Override
    public ScriptInfo createLayout(ScriptInfo script)
    {
        TypedProperty2[] optionArray = new TypedProperty2[]
        {
            initTransField, maxTransField, minExtentsField,
            maxExtentsField, freeListsField, freeGroupsField, parallelField
        };

        TypedProperty2[] updateArray = new TypedProperty2[]
        {
            pctFreeField, pctUsedField, pctIncreaseField
        };

        SizedValueColumn[] sizedArray = new SizedValueColumn[]
        {
            initialExtentField, nextExtentField
        };
        // A raw map keyed by field that supplies replacement text: UNLIMITED for the max-extents
        // field and DEFAULT for the parallel field.
        HashMap replaceZero = new HashMap();
        replaceZero.put(maxExtentsField, "UNLIMITED"); //$NON-NLS-1$
        replaceZero.put(parallelField, "DEFAULT"); //$NON-NLS-1$
        return createLayout(script, optionArray, null, updateArray, sizedArray, null, null, null, replaceZero);
    }
}
