/*
 * Shows the unique and bitmap options of an Oracle index as two boolean columns. onItemChanged
 * sets both from the definition's objectId. onItemRemoved writes the choice back: it starts at
 * NONE, applies unique and then bitmap, so bitmap wins when both are true.
 */
package app.ui;

public class OracleIndexOptions extends ObservableBinding
{
    private BooleanColumnDefinition uniqueOption =
        new BooleanColumnDefinition(Messages.get

("IndexOptionsOracle.Unique", "Unique"));
    private BooleanColumnDefinition bitmapOption =
        new BooleanColumnDefinition(Messages.get


("IndexOptionsOracle.Bitmap", "Bitmap"));

    public OracleIndexOptions()
    {
        register("unique", uniqueOption);
        register("bitmap", bitmapOption);
    }

    @Override
    public void onItemChanged(IndexDefinition def)
    {
        uniqueOption.setValue(def.objectId == IndexDefinition.UNIQUE);
        bitmapOption.setValue(def.objectId == IndexDefinition.BITMAP);
    }

    @Override
    public void onItemRemoved(IndexDefinition def)
    {
        def.objectId = IndexDefinition.NONE;

        if (uniqueOption.getValue() != null && uniqueOption.getValue().equals(Boolean.TRUE))
            def.objectId = IndexDefinition.UNIQUE;
        if (bitmapOption.getValue() != null && bitmapOption.getValue().equals(Boolean.TRUE))
            def.objectId = IndexDefinition.BITMAP;
    }

    @Override
    protected void onSourceChanged(TypedProperty2 newSource)
    {
        // Passes the new source together with both options to groupOptions.
        groupOptions(newSource, uniqueOption, bitmapOption);
    }
}
