/*
 * Binds six Sybase index option checkboxes to an IndexDefinition: onItemChanged loads them from
 * the index fields, and onItemRemoved writes them back. The three boxes in the non-unique
 * clustered group can be edited only when Clustered is checked and Unique is not. sync applies
 * that rule at construction and after each source change, and onSourceChanged then passes those
 * three boxes to groupOptions together.
 */
package app.ui;

public class SybaseIndexOptionsPanel extends ObservableBinding
{

    private static final String clusteredGroupTitle  = Messages.get("IndexOptionsSybaseASE.NonUniqueClusteredOptions", "Non-Unique Clustered Options");
    private BooleanColumnDefinition uniqueBox = new BooleanColumnDefinition(Messages.get("IndexOptionsSybaseASE.Unique", "Unique"));
    private BooleanColumnDefinition clusteredBox = new BooleanColumnDefinition(Messages.get("IndexOptionsSybaseASE.Clustered", "Clustered"));
    private BooleanColumnDefinition ignoreDuplicateKeysBox = new BooleanColumnDefinition(Messages.get("IndexOptionsSybaseASE.IgnoreDuplicateKeys", "Ignore Duplicate Keys"));
    /**
     * The three boxes built with the group title are the ones sync enables and disables as a unit.
     */
    private BooleanColumnDefinition clusteredNoneBox = new BooleanColumnDefinition(clusteredGroupTitle, Messages.get("IndexOptionsSybaseASE.None", "None"), null);
    private BooleanColumnDefinition ignoreDuplicateRowsBox = new BooleanColumnDefinition(clusteredGroupTitle, Messages.get("IndexOptionsSybaseASE.IgnoreDuplicateRows", "Ignore Duplicate Rows"), null);
    private BooleanColumnDefinition allowDuplicateRowsBox = new BooleanColumnDefinition(clusteredGroupTitle, Messages.get("IndexOptionsSybaseASE.AllowDuplicateRows", "Allow Duplicate Rows"), null);

    public SybaseIndexOptionsPanel()
    {
        // Each box is registered under its key, and sync runs last so the edit state matches the
        // boxes' starting values.
        register("unique", uniqueBox);
        register("clustered", clusteredBox);
        register("ignoreDuplicate", ignoreDuplicateKeysBox);
        register("clusteredNone", clusteredNoneBox);
        register("clusteredIgnoreDup", ignoreDuplicateRowsBox);
        register("clusteredAllowDup", allowDuplicateRowsBox);
        sync();
    }

    @Override
    public void onItemChanged(IndexDefinition index)
    {
        // Unique is checked exactly when objectId is UNIQUE, and clustered exactly when position is 6.
        uniqueBox.setValue(index.objectId == IndexDefinition.UNIQUE);
        clusteredBox.setValue(index.position == 6);
        ignoreDuplicateKeysBox.setValue(index.bitmap);
        // None is checked when the index is unique, not clustered, or compressed; objectId NONE,
        // position 6 and compressed false leave None unchecked.
        clusteredNoneBox.setValue(index.objectId == IndexDefinition.UNIQUE || index.position != 6 || index.compressed);
        ignoreDuplicateRowsBox.setValue(index.partitioned);
        // Loaded as the inverse of partitioned, so exactly one of the two duplicate-row boxes
        // starts checked.
        allowDuplicateRowsBox.setValue(!index.partitioned);
    }

    @Override
    public void onItemRemoved(IndexDefinition index)
    {
        // Write-back is two-valued: objectId becomes UNIQUE or NONE, and position becomes 6 or 7,
        // so any other stored value is replaced.
        if (uniqueBox.getValue() != null && uniqueBox.getValue().equals(Boolean.TRUE))
            index.objectId = IndexDefinition.UNIQUE;
        else
            index.objectId = IndexDefinition.NONE;
        if (clusteredBox.getValue() != null && clusteredBox.getValue().equals(Boolean.TRUE))
            index.position = 6;
        else
            index.position = 7;
        if (clusteredNoneBox.getValue() != null && clusteredNoneBox.getValue().equals(Boolean.TRUE))
            ;
        // A null box value leaves bitmap or partitioned unchanged, unlike objectId and position,
        // which fall back to NONE and 7.
        if (ignoreDuplicateKeysBox.getValue() != null)
            index.bitmap = ((Boolean)ignoreDuplicateKeysBox.getValue()).booleanValue();
        if (ignoreDuplicateRowsBox.getValue() != null)
            index.partitioned = ((Boolean)ignoreDuplicateRowsBox.getValue()).booleanValue();
    }

    @Override
    protected void onSourceChanged(TypedProperty2 source)
    {
        sync();
        groupOptions(source, new BooleanColumnDefinition[] {
            clusteredNoneBox, ignoreDuplicateRowsBox, allowDuplicateRowsBox
        });
    }

    protected void sync()
    {
        // Clustered true with Unique false makes the group editable; checking Unique locks it
        // again.
        boolean editable = clusteredBox.booleanValue() && !uniqueBox.booleanValue();
        clusteredNoneBox.setEditable(editable);
        ignoreDuplicateRowsBox.setEditable(editable);
        allowDuplicateRowsBox.setEditable(editable);
    }
}
