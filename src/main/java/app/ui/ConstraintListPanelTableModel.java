/*
 * Table model whose five column descriptors take their headers from Messages with English
 * defaults, and whose rows are ColumnSpec3 objects filled by setConstraints.
 */
package app.ui;

/**
 * Table model with five columns: name, type, referenced schema, referenced table and check
 * condition.
 */
public class ConstraintListPanelTableModel extends ObjectTableModel4<ColumnSpec3> {

    /**
     * Array order fixes the column order, so each header key and its descriptor class must stay at
     * the same position.
     */
    public ConstraintListPanelTableModel() {
        super(new ColumnDescriptor3[] {
                        new NameColumn(
                                        Messages.get("ConstraintListPanel.column-name", "Name")),
                        new ScheduleColumn(
                                        Messages.get("ConstraintListPanel.column-type", "Type")),
                        new LengthColumn(
                                        Messages.get("ConstraintListPanel.column-ref-schema", "Ref Schema")),
                        new RowValueColumn(
                                        Messages.get("ConstraintListPanel.column-ref-table", "Ref Table")),
                        new RuleNameColumn(
                                        Messages.get("ConstraintListPanel.column-check-condition",
                                                        "Check Condition")) });
    }

    /**
     * Existing rows are always cleared first, so a null table leaves the model empty. Otherwise
     * there is one row per column of the table.
     */
    public void setConstraints(Table table)
    {
        clear();
        if (table != null) {
            // Rows follow the order in which getColumns returns the columns.
            for (Column column : table.getColumns()) {
                // Each row wraps one Column; the descriptors decide which of its values each
                // column shows.
                add(new ColumnSpec3(column));
            }
        }
    }

}
