/*
 * Binds three boolean options and two integer options to an IndexDefinition. onItemChanged copies
 * the definition's fields into the options, and onItemRemoved writes the options back into those
 * same fields. The two integers are limited to 0..99 and start at 10.
 */
package app.ui;

/**
 * DB2 index options: unique, clustered, reverse scan and the PCT settings.
 *
 */
public class Db2IndexOptionsPanel extends ObservableBinding
{
	private BooleanColumnDefinition uniqueOption = 
		new BooleanColumnDefinition(Messages.get("IndexOptionsDB2.Unique", "Unique"));
	
	private BooleanColumnDefinition clusteredOption = 
		new BooleanColumnDefinition(Messages.get("IndexOptionsDB2.Clustered", "Clustered"));
	
	private BooleanColumnDefinition allowReverseScanOption = 
		new BooleanColumnDefinition(Messages.get("IndexOptionsDB2.AllowReverseScan", "Allow Reverse Scan"));
	
	private BoundedIntValue pctFreeOption = 
		new BoundedIntValue(Messages.get("IndexOptionsDB2.PCTFree", "PCT Free"), null);
	
	private BoundedIntValue minPctUsedOption = 
		new BoundedIntValue(Messages.get("IndexOptionsDB2.MinPCTUsed", "Min PCT Used"), null);
	
	public Db2IndexOptionsPanel()
	{
		register("unique", uniqueOption);
		register("clustered", clusteredOption);
		register("reverse", allowReverseScanOption);
		register("PCTfree", pctFreeOption);
		register("minPCT", minPctUsedOption);
	
		pctFreeOption.setRange(0, 99);
		pctFreeOption.setValue(10);

		minPctUsedOption.setRange(0, 99);
		minPctUsedOption.setValue(10);
	}
	
	/**
	 * unique is set from objectId, clustered is true only when position is 6, reverse comes from
	 * clustered, and the two integers come from initialTrans and maxTrans.
	 */
	public void onItemChanged(IndexDefinition item)
	{
		uniqueOption.setValue(item.objectId == IndexDefinition.UNIQUE);
        clusteredOption.setValue(item.position == 6);
        allowReverseScanOption.setValue(item.clustered);
		pctFreeOption.setValue(item.initialTrans);
		minPctUsedOption.setValue(item.maxTrans);
	}

	/**
	 * A null unique or clustered value counts as false, giving NONE and position 7. A null value
	 * in any of the last three options leaves its field unchanged.
	 */
	public void onItemRemoved(IndexDefinition item)
	{
		if(uniqueOption.getValue() != null && uniqueOption.getValue().equals(true))
			item.objectId = IndexDefinition.UNIQUE;
		else
			item.objectId = IndexDefinition.NONE;
	
		if(clusteredOption.getValue() != null && clusteredOption.getValue().equals(true))
			item.position = 6;
		else
			item.position = 7;
	
		if(allowReverseScanOption.getValue() != null)
			item.clustered = ((Boolean)allowReverseScanOption.getValue()).equals(true);
		if(pctFreeOption.getValue() != null)
			item.initialTrans = ((Integer)pctFreeOption.getValue()).intValue();
		if(minPctUsedOption.getValue() != null)
			item.maxTrans = ((Integer)minPctUsedOption.getValue()).intValue();
	}

	protected void onSourceChanged(TypedProperty2 context)
	{
	}	
}
