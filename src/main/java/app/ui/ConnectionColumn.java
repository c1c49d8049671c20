/*
 * Table column over SelectableDefinition rows whose cell value is each row's selected sequence,
 * with a maximum width of 75 and a kept reference to its RelationPanel.
 */
package app.ui;

class ConnectionColumn extends ColumnDescriptor3<SelectableDefinition> {
    final RelationPanel parentNode;

    ConnectionColumn(RelationPanel relationpanel, String s) {
        super(s);

        parentNode = relationpanel;
    }

    public Object get(SelectableDefinition selectabledefinition) {
        return selectabledefinition.getSelectedSequence();
    }

    public int getMaxWidth() {
        return 75;
    }
}
