/*
 * Property page with two choice options, protection type and transaction log, that converts
 * between stored single-letter codes and displayed labels. addNode loads a TableOptions into the
 * options, removeNode writes the edited choices back into the options and the table, and moveNode
 * reports whether two option sets differ. The four static maps plus lookup do each conversion, and
 * an unknown or null value becomes the default code or label.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JDialog;

public class StoragePropertiesPage extends AbstractEditablePanel {

    private static String FALLBACK_CODE = "F"; 
    private static String NO_FALLBACK_CODE = "N"; 
    private static String DEFAULT_PROTECTION = "N"; 
        
    private static String FALLBACK_LABEL = "FALLBACK"; 
    private static String NO_FALLBACK_LABEL = "NO FALLBACK"; 
    private static String DEFAULT_PROTECTION_LABEL = StorageStrings.DEFAULT_LABEL;
    
    private static String LOG_CODE = "Y"; 
    private static String NO_LOG_CODE = "N"; 
    private static String DEFAULT_LOG = "Y"; 
        
    private static String LOG_LABEL = "LOG"; 
    private static String NO_LOG_LABEL = "NO LOG"; 
    private static String DEFAULT_LOG_LABEL = StorageStrings.DEFAULT_LABEL;
    
    /**
     * Display maps turn stored codes into labels, and stored maps turn labels back into codes.
     * Only the stored maps contain the default label, so a default selection is saved as the
     * default code, "N" for protection and "Y" for the log.
     */
    private static Map<String, String> protectionToDisplay = new HashMap<String, String>();
    private static Map<String, String> protectionToStored = new HashMap<String, String>();
    private static Map<String, String> logToDisplay = new HashMap<String, String>();
    private static Map<String, String> logToStored = new HashMap<String, String>();
    
    static {
        protectionToDisplay.put(FALLBACK_CODE, FALLBACK_LABEL);
        protectionToDisplay.put(NO_FALLBACK_CODE, NO_FALLBACK_LABEL);
        protectionToStored.put(FALLBACK_LABEL, FALLBACK_CODE);
        protectionToStored.put(NO_FALLBACK_LABEL, NO_FALLBACK_CODE);
        protectionToStored.put(DEFAULT_PROTECTION_LABEL, DEFAULT_PROTECTION);
        logToDisplay.put(LOG_CODE, LOG_LABEL);
        logToDisplay.put(NO_LOG_CODE, NO_LOG_LABEL);
        logToStored.put(LOG_LABEL, LOG_CODE);
        logToStored.put(NO_LOG_LABEL, NO_LOG_CODE);
        logToStored.put(DEFAULT_LOG_LABEL, DEFAULT_LOG);
        
    }
    
    /**
     * Stores the Fallback protection of the storage
     */
    private StringOption protectionField;
    
    /**
     * Stores the Transaction Log setting of the storage
     */
    private StringOption logField;
    
    /**
     * Builds the two choice options, each listing the default label first, and registers them in
     * the inherited list before buildTableWithDescription lays out the table.
     */
    public StoragePropertiesPage(JDialog owner, ConnectionProfile profile,
            Connection connection, int mode) {
        
        super(mode);
        
        ArrayList protectionValues = new ArrayList();
        protectionValues.add(DEFAULT_PROTECTION_LABEL);
        protectionValues.add(FALLBACK_LABEL);
        protectionValues.add(NO_FALLBACK_LABEL);
        
        list.add(protectionField = new StringOption(StorageStrings.GENERAL, 
                Messages.get("TDStoragePanel.protectionType.label", "Protection Type"), 
                Messages.get("TDStoragePanel.protectionType.desc", "Specify whether the table is protected by the Fallback option."), 
                (String[]) protectionValues.toArray(new String[protectionValues.size()])));
        
        ArrayList logValues = new ArrayList();
        logValues.add(DEFAULT_LOG_LABEL);
        logValues.add(LOG_LABEL);
        logValues.add(NO_LOG_LABEL);
        
        list.add(logField = new StringOption(StorageStrings.LOGGING, 
                Messages.get("TDStoragePanel.transactionLog.label", "Transaction Log"), 
                Messages.get("TDStoragePanel.transactionLog.desc", "Specify whether any updates, inserts, or deletes made to the global temporary or volatile table be logged in the transaction journal."), 
                (String[]) logValues.toArray(new String[logValues.size()])));

        buildTableWithDescription();
    }
    
    @Override
    public void addNode(SchemaObject4 node, TableOptions options, int mode) {
        
        // Both fields are reset to their defaults on every call. Stored values replace them only
        // when mode is not MODE_CREATE and options exist.
        protectionField.set(DEFAULT_PROTECTION_LABEL);
        logField.set(DEFAULT_LOG_LABEL);
        
        if (mode != CommonSchemaDialog.MODE_CREATE && options != null) {
            // A stored code that is null or missing from the map shows as the default label,
            // because lookup falls back to it.
            protectionField.set(toDisplayProtection(options.protectionType));
            logField.set(toDisplayLog(options.transactionLog));
        }
    }

    @Override
    public void setEditable(boolean editable) {
        protectionField.setEditable(editable);
        logField.setEditable(editable);

    }

    /**
     * Reports whether two option sets differ. Both null means no difference, and exactly one null
     * counts as different. Otherwise null values are replaced by defaults and trimmed before
     * comparing, so a null protection and " N " are both read as "N" and count as equal.
     */
    @Override
    public boolean moveNode(SchemaObject4 source, SchemaObject4 destination, TableOptions sourceNode, TableOptions destinationNode) {
        
        if (sourceNode == null && destinationNode == null)
            return false;
        else if (sourceNode == null || destinationNode == null)
            return true;
        
        boolean sync = false;
        if (!sync && !valueOrDefault(sourceNode.protectionType, DEFAULT_PROTECTION).equals(valueOrDefault(destinationNode.protectionType, DEFAULT_PROTECTION)))
            sync = true;
        if (!sync && !valueOrDefault(sourceNode.transactionLog, DEFAULT_LOG).equals(valueOrDefault(destinationNode.transactionLog, DEFAULT_LOG)))
            sync = true;
        return sync;
    }

    /**
     * stopEditing is called before the node check, so it runs even when the method then returns
     * early without writing anything.
     */
    @Override
    public void removeNode(SchemaObject4 node, TableOptions object) {
        
        stopEditing();
        
        if (node == null || !(node instanceof TableInfo2) || object == null)
            return;
        
        TableInfo2 table = (TableInfo2) node;
        
        // Only editable fields are written back; the same stored code goes to
        // options.protectionType and to table.bufferPool.
        if (protectionField.isEditable()) {
            String value = toStoredProtection(protectionField.getValueString());
            object.protectionType = value;
            table.bufferPool = value;
        }
        
        if (logField.isEditable()) {
            String value = toStoredLog(logField.getValueString());
            object.transactionLog = value;
            table.scopeName = value;
        }
    }

    @Override
    public ScriptInfo createLayout(ScriptInfo layout) {
        return layout;
    }
    
    /**
     * Null becomes the default before trimming, so surrounding spaces never cause a mismatch in
     * moveNode.
     */
    private String valueOrDefault(String value, String defaultValue) {
        if (value == null)
            value = defaultValue;
        return value.trim();
    }
    
    private String toDisplayProtection(String stored) {
        return lookup(protectionToDisplay, stored, DEFAULT_PROTECTION_LABEL);
    }
    
    private String toStoredProtection(String display) {
        return lookup(protectionToStored, display, DEFAULT_PROTECTION);
    }
    
    private String toDisplayLog(String stored) {
        return lookup(logToDisplay, stored, DEFAULT_LOG_LABEL);
    }
    
    private String toStoredLog(String display) {
        return lookup(logToStored, display, DEFAULT_LOG);
    }
    
    /**
     * Trims the key and looks it up. A null key throws inside the try and, like a missing key,
     * yields the fallback: toStoredLog(" NO LOG ") gives "N", while toStoredLog(null) gives "Y".
     */
    private String lookup(Map<String, String> values, String key, String fallback) {
        String result = null;
        try {
            result = values.get(key.trim());
        }
        catch(Exception e) {
        }
        if (result == null)
            result = fallback;
        
        return  result;
    }
}
