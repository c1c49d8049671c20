/*
 * Lists the commit strategies of the table data editor, each with a stored string and a label. The
 * static get reads one fixed option key and resolves it the same way as
 * QuoteIdentifierProperty.getProperty, with FULL_TRANSACTION as the fallback.
 */
package com.torsalor.datastudio.options.property;

import app.ui.Messages;
import app.ui.PropertyProvider;

import com.torsalor.datastudio.options.OptionSettings;

/**
 * How the table data editor commits its changes: all in one transaction, in batches, or in
 * transactions that end at a threshold. The property is what the options store.
 */
public enum TransactionTypeProperty implements PropertyProvider {
    FULL_TRANSACTION("full", Messages.get("TransactionTypeProperty.Full", "Full Transaction")),
    BATCH_TRANSACTION("batch", Messages.get("TransactionTypeProperty.Batch", "Batch Transaction")),
    THRESHOLD_TRANSACTION("threshold", Messages.get("TransactionTypeProperty.Threshold", "Threshold Transaction"));

    private final String property;
    private final String displayText;

    TransactionTypeProperty(String property, String displayText) {
        this.property = property;
        this.displayText = displayText;
    }

    @Override
    public String getProperty() {
        return property;
    }

    @Override
    public String toString() {
        return displayText;
    }

    /**
     * The stored transaction type, matched by its property or its constant name; full when none
     * is stored or the value is unknown.
     */
    public static TransactionTypeProperty get() {
        // The settings default is FULL_TRANSACTION's own string, so an absent option resolves to
        // FULL_TRANSACTION inside the loop.
        String value = OptionSettings.getProperty(OptionSettings.TABLE_DATA_EDITOR_TRANSACTION_TYPE,
                FULL_TRANSACTION.property);
        for (TransactionTypeProperty type : values()) {
            // "threshold" and "THRESHOLD_TRANSACTION" both give THRESHOLD_TRANSACTION, while
            // "Threshold" matches nothing and yields FULL_TRANSACTION.
            if (type.property.equals(value) || type.name().equals(value)) {
                return type;
            }
        }
        return FULL_TRANSACTION;
    }
}
