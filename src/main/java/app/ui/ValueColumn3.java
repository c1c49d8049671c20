package app.ui;

class ValueColumn3 extends ColumnDescriptor3<SelectableDefinition>
{
    final RelationPanel source;

    ValueColumn3(RelationPanel relationPanel, String string)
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
