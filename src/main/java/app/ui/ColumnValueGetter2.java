/*
 * Column whose value for each SelectableDefinition item is that same item, unchanged; it also
 * keeps the RelationPanel it is given.
 */
package app.ui;

class ColumnValueGetter2
extends ColumnDescriptor3<SelectableDefinition> {

    final RelationPanel relationPanel;


ColumnValueGetter2(RelationPanel relationPanel, String header){
        super( header);
        this.relationPanel = relationPanel;
    }

    @Override
    public Object get(SelectableDefinition item) {
        return item;
    }
}
