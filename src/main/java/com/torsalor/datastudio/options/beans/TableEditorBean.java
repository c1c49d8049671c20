/*
 * Holds the table data editor options as a bean of getter and setter pairs, with defaults set in
 * the field initializers, and groups each property under one of four display categories. The
 * static categoryByKey map, keyed by property name, and the categoryNames array are shared by
 * every instance and returned as they are by categoriesHash and categories. Most setters store
 * their argument unchanged. setTransactionLogUsedThreshold rejects out-of-range values and shows a
 * dialog instead. The modification log path falls back to the product's modification directory
 * when it is null or empty.
 */
package com.torsalor.datastudio.options.beans;

import com.torsalor.datastudio.options.property.TransactionTypeProperty;

import java.io.File;
import java.util.LinkedHashMap;

import javax.swing.JOptionPane;

import app.ui.DialogUtils;
import app.ui.ProductSettings;
import app.ui.Messages;

public class TableEditorBean implements ABean {

    private boolean transactionRequiredForTableDataEditor = true;
    private boolean enableNullString = true;

    private boolean promptAmbiguousColumns = true;
    private boolean transformEmptyStringToNull = false;

    /**
     * Has no initializer, so getTransactionType returns null until setTransactionType is called.
     */
    private TransactionTypeProperty transactionType;
    private int transactionBatchSize = 10;
    private long transactionThreshold = 5000L;
    /**
     * A value of -1 means disabled, according to the wait time description in TableEditorBeanRB;
     * the setter does not check the value.
     */
    private long transactionWaitTime = -1L;
    /**
     * Holds a percentage from 1 to 100, or -1 for disabled; only setTransactionLogUsedThreshold
     * enforces that range.
     */
    private int transactionLogUsedThreshold = -1;
    private long transactionLogWaitTime = 1000L;

    private boolean modificationLogsEnabled = false;
    /**
     * Resolved from ProductSettings when each instance is created; the getter and setter fall back
     * to the same directory.
     */
    private File modificationLogsPath = new File(ProductSettings.getModificationDir());
    /**
     * The TableEditorBeanRB description says a negative value means no limit; no check is made
     * here.
     */
    private int modificationLogsMaxNumber = 100;

    public final static String TABLE_DATA_EDITOR = Messages.get("TableEditorBean.categoryTDE", "Table Data Editor");
    public final static String TRANSACTION = Messages.get("TableEditorBean.categoryTransaction", "Transaction");
    public final static String TRANSACTION_LOG_MONITOR_SYBASE_ASE = Messages.get("TableEditorBean.categoryTransactionLogMonitor", "Transaction Log Monitor [Sybase ASE]");
    public final static String MODIFICATION_LOGS = Messages.get("TableEditorBean.categoryModificationLogs", "Modification Logs");

    /**
     * Must stay after the four category constants. Static initializers run in text order, so
     * placing this line above them would fill the array with nulls. The order here is the order
     * that categories returns.
     */
    private static String categoryNames[] = {TABLE_DATA_EDITOR, TRANSACTION, TRANSACTION_LOG_MONITOR_SYBASE_ASE, MODIFICATION_LOGS};

    // Initialize hash
    private static LinkedHashMap<String, String> categoryByKey = new LinkedHashMap<>();

    static {
        // Each key must equal a property name as derived from its getter and setter and as used in
        // TableEditorBeanRB. LinkedHashMap keeps this insertion order for any code that iterates
        // the map. All thirteen instance fields are mapped.
        categoryByKey.put("transactionRequiredForTableDataEditor", TABLE_DATA_EDITOR);
        categoryByKey.put("enableNullString", TABLE_DATA_EDITOR);
        categoryByKey.put("promptAmbiguousColumns", TABLE_DATA_EDITOR);
        categoryByKey.put("transformEmptyStringToNull", TABLE_DATA_EDITOR);

        categoryByKey.put("transactionType", TRANSACTION);
        categoryByKey.put("transactionBatchSize", TRANSACTION);
        categoryByKey.put("transactionThreshold", TRANSACTION);
        categoryByKey.put("transactionWaitTime", TRANSACTION);

        categoryByKey.put("transactionLogUsedThreshold", TRANSACTION_LOG_MONITOR_SYBASE_ASE);
        categoryByKey.put("transactionLogWaitTime", TRANSACTION_LOG_MONITOR_SYBASE_ASE);

        categoryByKey.put("modificationLogsEnabled", MODIFICATION_LOGS);
        categoryByKey.put("modificationLogsPath", MODIFICATION_LOGS);
        categoryByKey.put("modificationLogsMaxNumber", MODIFICATION_LOGS);
    }

    /**
     * Returns the shared static map itself, not a copy, so a caller that modifies it changes it
     * for every instance.
     */
    public LinkedHashMap<String, String> categoriesHash() {
        return categoryByKey;
    }

    public String[] categories() {
        return categoryNames;
    }

    public boolean getTransactionRequiredForTableDataEditor() {
        return transactionRequiredForTableDataEditor;
    }

    public void setTransactionRequiredForTableDataEditor(boolean transactionRequiredForTableDataEditor) {
        this.transactionRequiredForTableDataEditor = transactionRequiredForTableDataEditor;
    }

    public TransactionTypeProperty getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionTypeProperty transactionType) {
        this.transactionType = transactionType;
    }

    public int getTransactionBatchSize() {
        return transactionBatchSize;
    }

    public void setTransactionBatchSize(int transactionBatchSize) {
        this.transactionBatchSize = transactionBatchSize;
    }

    public long getTransactionThreshold() {
        return transactionThreshold;
    }

    public void setTransactionThreshold(long transactionThreshold) {
        this.transactionThreshold = transactionThreshold;
    }

    public long getTransactionWaitTime() {
        return transactionWaitTime;
    }

    public void setTransactionWaitTime(long transactionWaitTime) {
        this.transactionWaitTime = transactionWaitTime;
    }

    public int getTransactionLogUsedThreshold() {
        return transactionLogUsedThreshold;
    }

    public void setTransactionLogUsedThreshold(int transactionLogUsedThreshold) {
        // Accepts -1 or 1 through 100. Anything else leaves the old value in place and shows an
        // information dialog with no parent window. For example, 0, 101 and -5 are rejected, while
        // -1 and 100 are stored.
        if ((transactionLogUsedThreshold != -1) && ((transactionLogUsedThreshold <= 0) || (transactionLogUsedThreshold > 100))) {
            DialogUtils.showMessageWithTitle(null,
                    Messages.get("TableEditorBean.msgValueRange", "The value must be between 1 and 100% or -1 to disable the option"),
                    Messages.get("TableEditorBean.titleOptions", "Options"),
                    JOptionPane.INFORMATION_MESSAGE);
        } else {
            this.transactionLogUsedThreshold = transactionLogUsedThreshold;
        }
    }

    public long getTransactionLogWaitTime() {
        return transactionLogWaitTime;
    }

    public void setTransactionLogWaitTime(long transactionLogWaitTime) {
        this.transactionLogWaitTime = transactionLogWaitTime;
    }

    public boolean getEnableNullString() {
        return enableNullString;
    }

    public void setEnableNullString(boolean enableNullString) {
        this.enableNullString = enableNullString;
    }

    public boolean getModificationLogsEnabled() {
        return modificationLogsEnabled;
    }

    public void setModificationLogsEnabled(boolean modificationLogsEnabled) {
        this.modificationLogsEnabled = modificationLogsEnabled;
    }

    public File getModificationLogsPath() {
        // The setter never stores null, but this still re-derives the default directory if the
        // field is null.
        if (this.modificationLogsPath == null) {
            this.modificationLogsPath = new File(ProductSettings.getModificationDir());
        }
        return this.modificationLogsPath;
    }

    public void setModificationLogsPath(File modificationLogsPath) {
        // An empty path, as from new File(""), is treated like null and restores the default
        // directory rather than keeping an empty location.
        if ((modificationLogsPath != null) && (modificationLogsPath.getPath().length() > 0)) {
            this.modificationLogsPath = modificationLogsPath;
        } else {
            this.modificationLogsPath = new File(ProductSettings.getModificationDir());
        }
    }

    public int getModificationLogsMaxNumber() {
        return modificationLogsMaxNumber;
    }

    public void setModificationLogsMaxNumber(int modificationLogsMaxNumber) {
        this.modificationLogsMaxNumber = modificationLogsMaxNumber;
    }

    public boolean getPromptAmbiguousColumns() {
        return promptAmbiguousColumns;
    }

    public void setPromptAmbiguousColumns(boolean promptAmbiguousColumns) {
        this.promptAmbiguousColumns = promptAmbiguousColumns;
    }

    public boolean getTransformEmptyStringToNull() {
        return transformEmptyStringToNull;
    }

    public void setTransformEmptyStringToNull(boolean transformEmptyStringToNull) {
        this.transformEmptyStringToNull = transformEmptyStringToNull;
    }
}
