/*
 * Presents MySQL table storage settings as rows of options and text fields and moves their values
 * between those rows and a table node plus its TableOptions map. The constructor fills the engine,
 * charset and collation choices from live server queries. addNode loads the rows, removeNode
 * writes them back, and moveNode reports whether the charset or collation differs between two
 * nodes. For servers at version 4.1 or lower only the engine row exists, so every other field
 * stays null and each use of one is guarded by simpleMode.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class MySqlStoragePanel extends AbstractEditablePanel
{
    /**
     * The only row built in both modes; the others are created only when simpleMode is false.
     */
    private StringOption engine;
    private StringOption charset;
    private StringOption collation;
    private StringField autoIncrement;
    private StringField avgRowLength;
    private StringOption delayKeyWrite;
    private StringOption insertMethod;
    private StringField maxRows;
    private StringField minRows;
    private StringOption packKeys;
    private StringOption rowFormat;
    private StringOption checksum;
    private StringField dataDirectory;
    private StringField indexDirectory;
    
    /**
     * Fixed in the constructor and never changed; while it is true every field except engine is
     * null, so every method checks it before touching those fields.
     */
    private boolean simpleMode=false;

    public MySqlStoragePanel(ConnectionProfile profile, Connection con, int mode)
    {
        super(mode);
        
        // True when the profile's MySQL version is less than or equal to 4.1.
        simpleMode=profile.isMySqlVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_4_1);

        ArrayList engines = new ArrayList();
        // DEFAULT_LABEL comes first so it is always a choice; addNode selects it when no engine is
        // known.
        engines.add(StorageStrings.DEFAULT_LABEL);
        // Each element is treated as a MySqlEngine and only its _name goes into the list.
        ArrayList temp = DatabaseInfoQuery.listStorageEngines(profile, con);
        
        Iterator iter = temp.iterator();
        
        while (iter.hasNext())
        {
            MySqlEngine e = (MySqlEngine) iter.next();
            engines.add(e._name);
        }
        
        list.add(engine = new StringOption(StorageStrings.GENERAL, 
            Messages.get("MyStoragePanel.engine.label", "Engine"),
            Messages.get("MyStoragePanel.engine.desc", "Specify the ENGINE option for the storage engine for the table. The default engine is MyISAM"),
            (String []) engines.toArray(new String[engines.size()])));

        if (!simpleMode)
        {
            ArrayList charSets = new ArrayList();
            charSets.add(StorageStrings.DEFAULT_LABEL);
            // temp and iter are reused for each server query below.
            temp = ServerInfoQueries.getCharacterSets(profile, con);
            iter = temp.iterator();
        
            while (iter.hasNext())
            {
                CharsetInfo cs = (CharsetInfo) iter.next();
                charSets.add(cs._charsetName);
            }
        
            list.add(charset = new StringOption(StorageStrings.GENERAL, 
                Messages.get("MyStoragePanel.charset.label", "Charset"),
                Messages.get("MyStoragePanel.charset.desc", "Specify a default character set for the table"),
                (String []) charSets.toArray(new String[charSets.size()])));

            ArrayList collations = new ArrayList();
            collations.add(StorageStrings.DEFAULT_LABEL);
            temp = ServerInfoQueries.getCollations(profile, con);
            iter = temp.iterator();
        
            while (iter.hasNext())
            {
                CollationInfo nameItem = (CollationInfo) iter.next();
                collations.add(nameItem.name);
            }

            list.add(collation = new StringOption(StorageStrings.GENERAL, 
                Messages.get("MyStoragePanel.collation.label", "Collation"),
                Messages.get("MyStoragePanel.collation.desc", "Specify a default collation for the table"),
                (String []) collations.toArray(new String[collations.size()])));

            list.add(autoIncrement = new StringField(StorageStrings.OPTIONS_CATEGORY, 
                Messages.get("MyStoragePanel.autoincrement.label", "Auto Increment"),
                Messages.get("MyStoragePanel.autoincrement.desc", "Specify the initial AUTO_INCREMENT value for the table")));

            list.add(avgRowLength = new StringField(StorageStrings.OPTIONS_CATEGORY, 
                Messages.get("MyStoragePanel.avgRowLength.label", "Average Row Length"),
                Messages.get("MyStoragePanel.avgRowLength.desc", "An approximation of the average row length for your table. You need to set this only for large tables with variable-size rows")));

            // The choices are shown as YES/NO, while the options map holds 1/0; addNode and
            // removeNode translate between the two.
            list.add(delayKeyWrite = new StringOption(StorageStrings.OPTIONS_CATEGORY, 
                Messages.get("MyStoragePanel.delayKeyWrite.label", "Delay Key Write"),
                Messages.get("MyStoragePanel.delayKeyWrite.desc", "Set this to 1 if you want to delay key updates for the table until the table is closed"),
                new String[] {StorageStrings.DEFAULT_LABEL, "YES", "NO"}));

            // Insert method values are stored exactly as chosen, with no translation.
            list.add(insertMethod = new StringOption(StorageStrings.OPTIONS_CATEGORY, 
                Messages.get("MyStoragePanel.insertMethod.label", "Insert Method"),
                Messages.get("MyStoragePanel.insertMethod.desc", "If you want to insert data into a MERGE table, you must specify with INSERT_METHOD the table into which the row should be inserted. INSERT_METHOD is an option useful for MERGE tables only"),
                new String[] {StorageStrings.DEFAULT_LABEL, "NO", "FIRST", "LAST"}));

            list.add(maxRows = new StringField(StorageStrings.OPTIONS_CATEGORY, 
                Messages.get("MyStoragePanel.maxRows.label", "Max Rows"),
                Messages.get("MyStoragePanel.maxRows.desc", "Specify the maximum number of rows you plan to store in the table. This is not a hard limit, but rather a hint to the storage engine that the table must be able to store at least this many rows")));

            list.add(minRows = new StringField(StorageStrings.OPTIONS_CATEGORY, 
                Messages.get("MyStoragePanel.minRows.label", "Min Rows"),
                Messages.get("MyStoragePanel.minRows.desc", "Specify the minimum number of rows you plan to store in the table")));

            list.add(packKeys = new StringOption(StorageStrings.OPTIONS_CATEGORY, 
                Messages.get("MyStoragePanel.packKeys.label", "Pack Keys"),
                Messages.get("MyStoragePanel.packKeys.desc", "PACK_KEYS takes effect only with MyISAM tables. Set this option to 1 if you want to have smaller indexes"),
                new String[] {StorageStrings.DEFAULT_LABEL, "YES", "NO"}));

            list.add(rowFormat = new StringOption(StorageStrings.OPTIONS_CATEGORY, 
                Messages.get("MyStoragePanel.rowFormat.label", "Row Format"),
                Messages.get("MyStoragePanel.rowFormat.desc", "Defines how the rows should be stored. For MyISAM tables, the option value can be FIXED or DYNAMIC for static or variablelength row format. myisampack sets the type to COMPRESSED"),
                new String[] {StorageStrings.DEFAULT_LABEL, "DYNAMIC", "FIXED", "COMPRESSED", "REDUNDANT", "COMPACT"}));

            list.add(checksum = new StringOption(StorageStrings.OPTIONS_CATEGORY, 
                Messages.get("MyStoragePanel.checksum.label", "Checksum"),
                Messages.get("MyStoragePanel.checksum.desc", "Set this to 1 if you want MySQL to maintain a live checksum for all rows (that is, a checksum that MySQL updates automatically as the table changes)"),
                new String[] {StorageStrings.DEFAULT_LABEL, "YES", "NO"}));

            // The directory rows go in the GENERAL category with engine, charset and collation,
            // not with the other options.
            list.add(dataDirectory = new StringField(StorageStrings.GENERAL, 
                Messages.get("MyStoragePanel.datadir.label", "Data Directory"),
                Messages.get("MyStoragePanel.datadir.desc", "Specify where the MyISAM storage engine should put a table's data file and index file. The directory must be the full pathname to the directory")));

            list.add(indexDirectory = new StringField(StorageStrings.GENERAL, 
                Messages.get("MyStoragePanel.indexdir.label", "Index Directory"),
                Messages.get("MyStoragePanel.indexdir.desc", "Specify where the MyISAM storage engine should put a table's data file and index file. The directory must be the full pathname to the directory")));
        }

        // Runs after the last list.add, so every row created above is in the list when it is
        // called.
        buildTableWithDescription();
    }
    
    /**
     * Loads field values from a table node and from its options. The two are handled separately: a
     * null node or null options, or mode 1, resets that part to defaults or blanks. A node
     * that is not a TableInfo2 leaves the general fields untouched.
     */
    public void addNode(SchemaObject4 node, TableOptions opt, int mode)
    {
        // MODE_CREATE ignores any given node, so a new table always starts from default and blank
        // values.
        if (node == null || mode == CommonSchemaDialog.MODE_CREATE) 
        {
            engine.set(StorageStrings.DEFAULT_LABEL);
            
            if (!simpleMode)
            {

                charset.set(StorageStrings.DEFAULT_LABEL);
                collation.set(StorageStrings.DEFAULT_LABEL);
                
                dataDirectory.set("");
                indexDirectory.set("");
            }
        }
        else if (node instanceof TableInfo2)
        {
            TableInfo2 table = (TableInfo2)node;
            
            // The engine is read from the table's storageClause field; removeNode writes it back
            // to the same field.
            engine.set(table.storageClause == null ? StorageStrings.DEFAULT_LABEL : table.storageClause);
            
            if (!simpleMode)
            {
                // The charset is kept in the logging field and the collation in compression; null
                // shows as DEFAULT_LABEL.
                charset.set(table.logging  == null ? StorageStrings.DEFAULT_LABEL : table.logging);
                collation.set(table.compression  == null ? StorageStrings.DEFAULT_LABEL : table.compression);
                
                // PREVIOUS_LABEL acts as a marker: removeNode does not copy a directory that still
                // holds it, so an existing table keeps whatever directory its options already
                // have.
                dataDirectory.set(StorageStrings.PREVIOUS_LABEL);
                indexDirectory.set(StorageStrings.PREVIOUS_LABEL);
            }
        }
        
        // The options part is decided apart from the node, so a node with null opt still loads
        // engine, charset and collation while the option rows are reset.
        if (opt == null || mode == CommonSchemaDialog.MODE_CREATE) 
        {
            if (!simpleMode)
            {
                autoIncrement.set("");
                avgRowLength.set("");
                delayKeyWrite.set(StorageStrings.DEFAULT_LABEL);
                insertMethod.set(StorageStrings.DEFAULT_LABEL);
                maxRows.set("");
                minRows.set("");
                packKeys.set(StorageStrings.DEFAULT_LABEL);
                rowFormat.set(StorageStrings.DEFAULT_LABEL);
                checksum.set(StorageStrings.DEFAULT_LABEL);
            }
        }
        else
        {
            if (!simpleMode)
            {
                // A negative value shows as blank; for example -1 becomes "" and 42 becomes "42".
                autoIncrement.set(opt.autoIncrement < 0 ? "" : String.valueOf(opt.autoIncrement));
                HashMap optMap = opt.options;
            
                // Keys missing from the options map reset their fields to defaults or blanks.
                {
                    String avg = (String) optMap.get("AVG_ROW_LENGTH");
                    avgRowLength.set(avg == null ? "" : avg);
                
                    // "1" becomes YES and "0" becomes NO; any other text, such as "DEFAULT", is
                    // shown unchanged.
                    String delay = (String) optMap.get("DELAY_KEY_WRITE");
                
                    if (delay != null)
                    {
                        if (delay.equals("1"))
                        {
                            delay = "YES";
                        }
                        else if (delay.equals("0"))
                        {
                            delay = "NO";
                        }
                    }
                
                    delayKeyWrite.set(delay == null ? StorageStrings.DEFAULT_LABEL : delay);
                
                    String insertMeth = (String) optMap.get("INSERT_METHOD");
                    insertMethod.set(insertMeth == null ? StorageStrings.DEFAULT_LABEL : insertMeth);
                
                    String maxRow = (String) optMap.get("MAX_ROWS");
                    maxRows.set(maxRow == null ? "" : maxRow);
                
                    String minRow = (String) optMap.get("MIN_ROWS");
                    minRows.set(minRow == null ? "" : minRow);
                
                    String pack = (String) optMap.get("PACK_KEYS");
                
                    if (pack != null)
                    {
                        if (pack.equals("1"))
                        {
                            pack = "YES";
                        }
                        else if (pack.equals("0"))
                        {
                            pack = "NO";
                        }
                    }
                
                    packKeys.set(pack == null ? StorageStrings.DEFAULT_LABEL : pack);
                
                    // Row format needs no translation, so the stored text is shown directly.
                    String rowform = (String) optMap.get("ROW_FORMAT");
                    rowFormat.set(rowform == null ? StorageStrings.DEFAULT_LABEL : rowform);
                
                    String check = (String) optMap.get("CHECKSUM");
                
                    if (check != null)
                    {
                        if (check.equals("1"))
                        {
                            check = "YES";
                        }
                        else if (check.equals("0"))
                        {
                            check = "NO";
                        }
                    }
                
                    checksum.set(check == null ? StorageStrings.DEFAULT_LABEL : check);
                }
            }
        }
    }
    
    public void setEditable(boolean editable) 
    {
        // Engine exists in both modes, so it is set outside the simpleMode check.
        engine.setEditable(editable);
        
        if (!simpleMode)
        {
            // Charset and collation stay editable: an ALTER TABLE can change them (see moveNode).
            autoIncrement.setEditable(editable);
            avgRowLength.setEditable(editable);
            delayKeyWrite.setEditable(editable);
            insertMethod.setEditable(editable);
            maxRows.setEditable(editable);
            minRows.setEditable(editable);
            packKeys.setEditable(editable);
            rowFormat.setEditable(editable);
            checksum.setEditable(editable);

            dataDirectory.setEditable(editable);
            indexDirectory.setEditable(editable);
        }
    }
    
    public boolean moveNode(SchemaObject4 oldNode, SchemaObject4 newNode, TableOptions oldOpt, TableOptions newOpt)
    {
        // Simple mode has no charset or collation rows, so no change can be reported.
        if (simpleMode)
            return false;
        
        if (oldNode == null || newNode == null) 
        {
            return false;
        }
        
        // Both nodes must be TableInfo2; any other pair gives false.
        if (!(oldNode instanceof TableInfo2) || !(newNode instanceof TableInfo2))
        {
            return false;
        }
        
        TableInfo2 oldTable = (TableInfo2) oldNode;
        TableInfo2 newTable = (TableInfo2) newNode;
        
        String oldDb = oldTable.logging;
        String newDb = newTable.logging;

        // Example: old "latin1" and new "utf8" give true on both flags, so true is returned; old
        // null and new "utf8" also return true; a new value of null or "" never counts.
        boolean dbChange = ((oldDb == null || oldDb.length() == 0) || oldDb != null && !oldDb.equals(newDb));
        boolean dbChange2 = ((newDb != null && newDb.length() > 0));
        
        if (dbChange && dbChange2)
        {
            return true;
        }

        // Collation is checked the same way, but only when the charset check did not already
        // return true.
        String oldColl = oldTable.compression;
        String newColl = newTable.compression;
        boolean collChange = ((oldColl == null || oldColl.length() == 0) || oldColl != null && !oldColl.equals(newColl));
        boolean collChange2 = ((newColl != null && newColl.length() > 0));
        
        if (collChange && collChange2)
        {
            return true;
        }
            
        // Reached when both values are unchanged or the new ones are empty, for example "utf8" to
        // "utf8".
        return false;
    }
        
    public void removeNode(SchemaObject4 node, TableOptions opt)
    {
        // Called before any row is read below.
        stopEditing();

        // A node that is not a TableInfo2 skips the general fields, but the options below are
        // still written.
        if (node instanceof TableInfo2)
        {
            TableInfo2 table = (TableInfo2) node;
            // The value may be null, which the later null checks on other getSpecifiedValue
            // results also expect.
            table.storageClause = StorageStrings.getSpecifiedValue(engine);
            
            if (!simpleMode)
            {
                table.logging = StorageStrings.getSpecifiedValue(charset);
                table.compression = StorageStrings.getSpecifiedValue(collation);
            }
        }

        // In simple mode only the engine is written and opt is left as it was.
        if (simpleMode)
            return;

        // From here opt is used directly, so it must not be null outside simple mode.
        if (!StorageStrings.PREVIOUS_LABEL.equals(dataDirectory.get()))
        {
            opt.dataDirectory = dataDirectory.get();
        }

        if (!StorageStrings.PREVIOUS_LABEL.equals(indexDirectory.get()))
        {
            opt.indexDirectory = indexDirectory.get();
        }

        try 
        {
            // Blank or non-numeric text, or a number past the int range such as "3000000000",
            // throws and is swallowed, so opt.autoIncrement keeps its earlier value.
            opt.autoIncrement = Integer.parseInt(autoIncrement.get());
        }
        catch (Exception _e) {}

        // The map is only added to, never cleared: a blank row or a null value leaves the key's
        // earlier entry, if any, in place.
        HashMap optMap = opt.options;
        
        String avg = avgRowLength.get();
        
        if (avg != null && avg.length() > 0) 
        {
            optMap.put("AVG_ROW_LENGTH", avg);
        }
    
        // YES is stored as "1" and NO as "0"; any other value is stored as it is.
        String delay = StorageStrings.getSpecifiedValue(delayKeyWrite);
        
        if (delay != null)
        {
            if (delay.equals("YES"))
            {
                delay = "1";
            }
            else if (delay.equals("NO"))
            {
                delay = "0";
            }

            optMap.put("DELAY_KEY_WRITE", delay);
        }
        
        // A null value leaves INSERT_METHOD as it was in the map.
        String insertMeth = StorageStrings.getSpecifiedValue(insertMethod);
        
        if (insertMeth != null)
        {
            optMap.put("INSERT_METHOD", insertMeth);
        }
    
        String maxRow = maxRows.get();
        
        if (maxRow != null && maxRow.length() > 0) 
        {
            optMap.put("MAX_ROWS", maxRow);
        }
    
        String minRow = minRows.get();
        
        if (minRow != null && minRow.length() > 0) 
        {
            optMap.put("MIN_ROWS", minRow);
        }
    
        // Same YES/NO to 1/0 translation as for DELAY_KEY_WRITE.
        String pack = StorageStrings.getSpecifiedValue(packKeys);
    
        if (pack != null)
        {
            if (pack.equals("YES"))
            {
                pack = "1";
            }
            else if (pack.equals("NO"))
            {
                pack = "0";
            }
            
            optMap.put("PACK_KEYS", pack);
        }
    
        String rowform = StorageStrings.getSpecifiedValue(rowFormat);
        
        if (rowform != null)
        {
            optMap.put("ROW_FORMAT", rowform);
        }
        
        // Same translation again for CHECKSUM, reversing what addNode did when loading.
        String check = StorageStrings.getSpecifiedValue(checksum);
    
        if (check != null)
        {
            if (check.equals("YES"))
            {
                check = "1";
            }
            else if (check.equals("NO"))
            {
                check = "0";
            }
        
            optMap.put("CHECKSUM", check);
        }
    }
    
    public ScriptInfo createLayout(ScriptInfo script)
    {
        // Only the four free-text fields are passed; every other argument is null.
        return createLayout(script, new TypedProperty2[]{autoIncrement, avgRowLength, maxRows, minRows}, null, null, null, null, null, null, null);
    }
}
