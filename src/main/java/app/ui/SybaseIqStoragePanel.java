/*
 * Edits three storage options for a Sybase IQ table: a dataspace chosen from the database's
 * qualified names, a global-temporary flag and an ON COMMIT choice. addNode loads the fields from
 * a TableInfo2 (tableComment holds the dataspace, flags the temporary marker, sortOrder the ON
 * COMMIT code), and removeNode writes them back into the same fields. The sortOrder codes map both
 * ways as 0 for PRESERVE ROWS, 1 for DELETE ROWS and 3 for NOT TRANSACTIONAL. The panel cannot
 * move nodes and leaves the script layout unchanged.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;

public class SybaseIqStoragePanel extends AbstractEditablePanel {
    private StringOption dataspaceField;
    private BooleanColumnDefinition globalTempField;
    private StringOption tempOnCommitField;

    public SybaseIqStoragePanel(ConnectionProfile connectionInfo, Connection conn, int mode) {
        super(mode);
        // The default label comes first in the dataspace choices, followed by every name from
        // DbMetadata.getQualifiedNames.
        ArrayList qualifiedNames = new ArrayList();
        qualifiedNames.add(StorageStrings.DEFAULT_LABEL);
        qualifiedNames.addAll(DbMetadata.getQualifiedNames(connectionInfo, conn));
        list.add(dataspaceField = new StringOption(StorageStrings.GENERAL,
                Messages.get("SyAnyStoragePanel.dataspace.label", "Dataspace"),
                Messages.get("SyAnyStoragePanel.dataspace.desc",
                        "Specify the dataspace in which Sybase IQ Database creates the table"),
                (String[]) qualifiedNames.toArray(new String[qualifiedNames.size()])));
        
        list.add(globalTempField = new BooleanColumnDefinition(StorageStrings.OPTIONS_CATEGORY, Messages
                .get("SyAnyStoragePanel.temptable.label", "Global Temporary"), Messages.get(
                "SyAnyStoragePanel.temptable.desc",
                "Specify the global temporary option to define a created temporary table "
                        + "which is held in the database permanently, but the rows exist only within a given connection")));
        
        list.add(tempOnCommitField = new StringOption(StorageStrings.OPTIONS_CATEGORY, Messages.get(
                "SyAnyStoragePanel.tempOnCommit.label", "Temp On Commit"), Messages.get(
                "SyAnyStoragePanel.tempOnCommit.desc",
                "The ON COMMIT clause is allowed only for temporary tables. By default, "
                        + "the rows of a temporary table are deleted on COMMIT"), new String[] {StorageStrings.DEFAULT_LABEL,
                "NOT TRANSACTIONAL", "ON COMMIT DELETE ROWS", "ON COMMIT PRESERVE ROWS"}));

        buildTableWithDescription();
    }

    @Override
    public void addNode(SchemaObject4 schemaObject, TableOptions tableOptions, int mode) {
        // A null object or mode 1 resets every field to its default.
        if (schemaObject == null || mode == CommonSchemaDialog.MODE_CREATE) {
            dataspaceField.set(StorageStrings.DEFAULT_LABEL);
            globalTempField.set(Boolean.FALSE);
            tempOnCommitField.set(StorageStrings.DEFAULT_LABEL);
        } else if (schemaObject instanceof TableInfo2) {
            TableInfo2 tableInfo2 = (TableInfo2) schemaObject;
            // A null tableComment shows as the default label; only a flags value of exactly 1
            // counts as global temporary.
            dataspaceField.set(tableInfo2.tableComment == null ? StorageStrings.DEFAULT_LABEL : tableInfo2.tableComment);
            if (tableInfo2.flags == 1) {
                globalTempField.set(Boolean.TRUE);
            } else {
                globalTempField.set(Boolean.FALSE);
            }

            // Any sortOrder other than 0, 1 or 3 (for example 2) shows as the default label.
            if (tableInfo2.sortOrder == 0) {
                tempOnCommitField.set("ON COMMIT PRESERVE ROWS");
            } else if (tableInfo2.sortOrder == 1) {
                tempOnCommitField.set("ON COMMIT DELETE ROWS");
            } else if (tableInfo2.sortOrder == 3) {
                tempOnCommitField.set("NOT TRANSACTIONAL");
            } else {
                tempOnCommitField.set(StorageStrings.DEFAULT_LABEL);
            }

        }
    }

    @Override
    public void setEditable(boolean editable) {
        // Editability is applied to all three fields together.
        dataspaceField.setEditable(editable);
        globalTempField.setEditable(editable);
        tempOnCommitField.setEditable(editable);
    }

    @Override
    public boolean moveNode(SchemaObject4 schemaObject, SchemaObject4 targetObject, TableOptions tableOptions,
            TableOptions targetOptions) {
        // Moving is not supported here, so the method always returns false and changes nothing.
        return false;
    }

    @Override
    public void removeNode(SchemaObject4 schemaObject, TableOptions tableOptions) {
        // stopEditing runs before any field value is read.
        stopEditing();
        
        if (schemaObject instanceof TableInfo2) {
            TableInfo2 tableInfo2 = (TableInfo2) schemaObject;
            tableInfo2.tableComment = StorageStrings.getSpecifiedValue(dataspaceField);

            // When the flag is off, flags becomes 0 and sortOrder keeps its old value; when it is
            // on, a null or default ON COMMIT choice also leaves sortOrder untouched.
            if (globalTempField.get().equals(Boolean.TRUE)) {
                tableInfo2.flags = 1;
                String onCommit = tempOnCommitField.get();
                if (onCommit != null) {
                    if (onCommit.equals("ON COMMIT PRESERVE ROWS")) {
                        tableInfo2.sortOrder = 0;
                    } else if (onCommit.equals("ON COMMIT DELETE ROWS")) {
                        tableInfo2.sortOrder = 1;
                    } else if (onCommit.equals("NOT TRANSACTIONAL")) {
                        tableInfo2.sortOrder = 3;
                    }
                }
            } else {
                tableInfo2.flags = 0;
            }
        }
    }
    
    @Override
    public ScriptInfo createLayout(ScriptInfo scriptInfo) {
        // Returns the same ScriptInfo it was given, unchanged.
        return scriptInfo;
    }
}
