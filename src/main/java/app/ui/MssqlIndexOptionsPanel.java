/*
 * Binds four index options (unique, clustered, fill factor and pad index) to fields of an
 * IndexDefinition. onItemChanged copies the item's fields into the options, and onItemRemoved
 * writes the options back into the item. The fill factor controls whether pad index can be edited.
 */
package app.ui;

public class MssqlIndexOptionsPanel extends ObservableBinding {

    private BooleanColumnDefinition uniqueOption    = new BooleanColumnDefinition(Messages.get("IndexOptionsMSSQL.Unique", "Unique"));
    private BooleanColumnDefinition clusteredOption = new BooleanColumnDefinition(Messages.get("IndexOptionsMSSQL.Clustered", "Clustered"));
    private IntRangeProperty fillFactorOption   = new IntRangeProperty(Messages.get("IndexOptionsMSSQL.FillFactor", "Fill Factor (%)"), null, 1, 100, -1);
    private BooleanColumnDefinition padIndexOption  = new BooleanColumnDefinition(Messages.get("IndexOptionsMSSQL.PadIndex", "Pad Index"));

    /** Creates a new instance of MssqlIndexOptionsPanel */
    public MssqlIndexOptionsPanel() {

        super();
        register("unique", uniqueOption);
        register("clustered", clusteredOption);
        register("fillfactor", fillFactorOption);
        register("padindex", padIndexOption);
        // Sets the fill factor after registration, so the bound property starts at -1 rather than
        // its constructor value.
        fillFactorOption.setValue(-1);
    }

    @Override
    public void onItemChanged(IndexDefinition item) {

        uniqueOption.setValue(item.objectId == IndexDefinition.UNIQUE);
        // Clustered is read from position 6, and writing back stores 6 when it is set and 7
        // otherwise.
        clusteredOption.setValue(item.position == 6);
        fillFactorOption.setValue(item.parallelDegree);
        padIndexOption.setValue(item.valid);
    }

    @Override
    public void onItemRemoved(IndexDefinition item) {

        // A null or false option counts as off, so unique becomes NONE and clustered stores 7.
        if (uniqueOption.getValue() != null && uniqueOption.getValue().equals(Boolean.TRUE))
            item.objectId = IndexDefinition.UNIQUE;
        else
            item.objectId = IndexDefinition.NONE;

        if (clusteredOption.getValue() != null && clusteredOption.getValue().equals(Boolean.TRUE))
            item.position = 6;
        else
            item.position = 7;

        // A null fill factor or pad index leaves the item's existing parallelDegree or valid field
        // untouched.
        if (fillFactorOption.getValue() != null)
            item.parallelDegree = ((Integer)fillFactorOption.getValue()).intValue();

        if (padIndexOption.getValue() != null)
            item.valid = ((Boolean)padIndexOption.getValue()).booleanValue();
    }

    @Override
    protected void onSourceChanged(TypedProperty2 context) {

        // Pad index stays editable for any fill factor except 0, including the starting -1.
        if (context == fillFactorOption)
            padIndexOption.setEditable(fillFactorOption.intValue() != 0);
    }
}
