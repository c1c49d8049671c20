/*
 * Narrow 20-pixel table column whose meaning depends on the relation panel. When the panel allows
 * child mouse editing, the cell is an editable Boolean taken from isSelected. Otherwise the cell
 * is read-only and shows the inherited icon or nothing.
 */
package app.ui;

class InheritedFlagColumn extends ColumnDescriptor3<SelectableDefinition> {
    final RelationPanel owner;

    InheritedFlagColumn(RelationPanel relationPanel, String s) {
        super(s);
        owner = relationPanel;
    }

    public Object get(SelectableDefinition selectableObjectDefinition) {
        if (owner.allowsChildMouseEdit())
            return Boolean.valueOf(selectableObjectDefinition.isSelected());
        else
            return selectableObjectDefinition.isInherited() ? Column.INHERITED_ICON : null;
    }

    public int getMaxWidth() {
        return 20;
    }

    public int getPreferredWidth() {
        return 20;
    }

    public boolean isEditable(SelectableDefinition selectableObjectDefinition) {
        return owner.allowsChildMouseEdit();
    }
}
