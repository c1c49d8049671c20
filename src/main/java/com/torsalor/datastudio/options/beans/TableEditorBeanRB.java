/*
 * Supplies the display label and short description for each TableEditorBean property as a resource
 * bundle, pairing each property key with a matching key that ends in .shortDescription. All
 * thirteen properties that TableEditorBean maps in categoryByKey have both entries here. Each
 * value comes from Messages.get, given a message key and an English text.
 */
package com.torsalor.datastudio.options.beans;

import java.util.ListResourceBundle;

import app.ui.Messages;

/**
 * The keys must match TableEditorBean's property names letter for letter. Renaming a getter and
 * setter pair without also renaming its rows here and its entry in categoryByKey leaves that
 * property without a label or category.
 */
public class TableEditorBeanRB extends ListResourceBundle {

    /**
     * ListResourceBundle calls this once, when its lookup table is first built, so all the
     * Messages.get calls happen together at that point and the texts stay fixed for that bundle
     * instance. A null key or value in any row makes that build throw NullPointerException.
     */
    protected Object[][] getContents() {
        // Several descriptions state the value rules the bean follows: -1 disables
        // transactionWaitTime and transactionLogUsedThreshold, and a negative
        // modificationLogsMaxNumber means no limit. Row order does not affect lookups.
        return new Object[][]{
                {"transactionRequiredForTableDataEditor", Messages.get("TableEditorBeanRB.categoryTransactionRequiredForTableDataEditor", "Transactions Required for Table Data Editor")},
                {"transactionRequiredForTableDataEditor.shortDescription", Messages.get("TableEditorBeanRB.categoryTransactionRequiredForTableDataEditorDescr", "Determines whether the Table Data Editor requires transactions. NOTE: If this is set to false, the Table Data Editor can't guarantee single row modifications for row updates.")},
                {"transactionType", Messages.get("TableEditorBeanRB.categoryTransactionType", "Transaction Type")},
                {"transactionType.shortDescription", Messages.get("TableEditorBeanRB.categoryTransactionTypeDescr", "Determines the transaction method applied to executed statements.")},
                {"transactionBatchSize", Messages.get("TableEditorBeanRB.categoryTransactionBatchSize", "Batch Size")},
                {"transactionBatchSize.shortDescription", Messages.get("TableEditorBeanRB.categoryTransactionBatchSizeDescr", "Determines number of statements per transaction. [Transaction Type: Batch]")},
                {"transactionThreshold", Messages.get("TableEditorBeanRB.categoryTransactionThreshold", "Threshold")},
                {"transactionThreshold.shortDescription", Messages.get("TableEditorBeanRB.categoryTransactionThresholdDescr", "Determines time limit threshold per transaction, milliseconds. [Transaction Type: Threshold]")},
                {"transactionWaitTime", Messages.get("TableEditorBeanRB.categoryTransactionWaitTime", "Wait Time")},
                {"transactionWaitTime.shortDescription", Messages.get("TableEditorBeanRB.categoryTransactionWaitTimeDescr", "Determines the amount of time to wait between transactions, milliseconds. [-1 = Disabled]")},
                {"transactionLogUsedThreshold", Messages.get("TableEditorBeanRB.categoryTransactionLogUsedThreshold", "Log Used Threshold")},
                {"transactionLogUsedThreshold.shortDescription", Messages.get("TableEditorBeanRB.categoryTransactionLogUsedThresholdDescr", "Determines the % of the Transaction Log Used that will trigger a transaction wait time period. [-1 = Disabled]")},
                {"transactionLogWaitTime", Messages.get("TableEditorBeanRB.categoryTransactionLogWaitTime", "Log Used Wait Time")},
                {"transactionLogWaitTime.shortDescription", Messages.get("TableEditorBeanRB.categoryTransactionLogWaitTimeDescr", "Determines the amount of time to wait between transactions when the Transaction Log Used has exceeded the usage threshold (in milliseconds).")},
                {"enableNullString", Messages.get("TableEditorBeanRB.categoryEnableNullString", "Paste Transforms (null) String into NULL")},
                {"enableNullString.shortDescription", Messages.get("TableEditorBeanRB.categoryEnableNullStringDescr", "Allows insertion of a NULL value when pasting a (null) string from the clipboard")},
                {"modificationLogsEnabled", Messages.get("TableEditorBeanRB.categoryModificationLogsEnabled", "Enabled")},
                {"modificationLogsEnabled.shortDescription", Messages.get("TableEditorBeanRB.categoryModificationLogsEnabledDescr", "Determines if modification logs are enabled")},
                {"modificationLogsPath", Messages.get("TableEditorBeanRB.categoryModificationLogsPath", "Logs Location")},
                {"modificationLogsPath.shortDescription", Messages.get("TableEditorBeanRB.categoryModificationLogsPathDescr", "Location where the modification logs are stored")},
                {"modificationLogsMaxNumber", Messages.get("TableEditorBeanRB.categoryModificationLogsMaxNumber", "Maximum Modification Logs")},
                {"modificationLogsMaxNumber.shortDescription", Messages.get("TableEditorBeanRB.categoryModificationLogsMaxNumberDescr", "Maximum number of logs stored on disk before logs are truncated; no limit if negative")},
                {"promptAmbiguousColumns", Messages.get("TableEditorBeanRB.categoryPromptAmbiguousColumns", "Prompt for Ambiguous Columns")},
                {"promptAmbiguousColumns.shortDescription", Messages.get("TableEditorBeanRB.categoryPromptAmbiguousColumnsDescr", "If this value is true, the user will be prompted to identify the ambiguous columns, otherwise those columns will be read-only")},
                {"transformEmptyStringToNull", Messages.get("TableEditorBeanRB.category.transformEmptyStringToNull", "Transform Zero Length String into NULL")},
                {"transformEmptyStringToNull.shortDescription", Messages.get("TableEditorBeanRB.category.transformEmptyStringToNull.descr", "Determines whether a zero-length string is replaced with NULL")},};
    }
}
