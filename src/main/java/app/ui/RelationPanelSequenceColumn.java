/*
 * Column of the relation panel's table that shows each definition's selected sequence, with its
 * width capped at 75.
 */
package app.ui;

class RelationPanelSequenceColumn extends ColumnDescriptor3<SelectableDefinition>
{
    final RelationPanel source;

    RelationPanelSequenceColumn(RelationPanel relationPanel, String string)
    {
        super(string);
        source = relationPanel;
    }

    @Override
    public Object get(SelectableDefinition sd)
    {
        return sd.getSelectedSequence();
    }

    @Override
    public int getMaxWidth()
    {
        return 75;
    }
}
