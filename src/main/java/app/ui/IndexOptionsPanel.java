/*
 * Binds the Unique and Clustered check options under the keys "unique" and "clustered".
 * onItemChanged copies an index's state into the options, and onItemRemoved copies the option
 * values back into the index.
 */
package app.ui;

public class IndexOptionsPanel extends ObservableBinding
{
    private BooleanColumnDefinition uniqueOption = new BooleanColumnDefinition(
            Messages.get( "IndexOptionsSybaseAnywhere.Unique", "Unique" ) );

    private BooleanColumnDefinition clusteredOption = new BooleanColumnDefinition(
            Messages.get( "IndexOptionsSybaseAnywhere.Clustered", "Clustered" ) );

    public IndexOptionsPanel()
    {
        super();
        register( "unique", uniqueOption );
        register( "clustered", clusteredOption );
    }

    public void onItemChanged( IndexDefinition index )
    {
        // Unique is checked only when objectId equals UNIQUE, and Clustered only when position is
        // 6.
        uniqueOption.setValue( Boolean
                .valueOf( index.objectId == IndexDefinition.UNIQUE ) );
        clusteredOption.setValue( Boolean
                .valueOf( index.position == (short) 6 ) );
    }

    public void onItemRemoved( IndexDefinition index )
    {
        // A null option value counts as unchecked, so the index gets NONE here and position 7
        // below.
        if ( uniqueOption.getValue() != null
                && uniqueOption.getValue().equals( Boolean.TRUE ) )
            index.objectId = IndexDefinition.UNIQUE;
        else
            index.objectId = IndexDefinition.NONE;

        if ( clusteredOption.getValue() != null
                && clusteredOption.getValue().equals( Boolean.TRUE ) )
            index.position = 6;
        else
            index.position = 7;
    }

    /**
     * Left empty on purpose, because the options are synchronised only through the two item
     * callbacks above.
     */
    protected void onSourceChanged( TypedProperty2 value )
    {
    }
}
