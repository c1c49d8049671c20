package app.ui;

public class UniqueIndexOption extends ObservableBinding
{
	private BooleanColumnDefinition uniqueFlag =
		new BooleanColumnDefinition(Messages.getFormatted(
			"IndexOptions.Generic.Unique", "Unique"));

	public UniqueIndexOption()
	{
		super();
		register("unique", uniqueFlag);
	}

	/* 
	 * Loads the unique flag from the index definition
	 */
	@Override
	public void onItemChanged(IndexDefinition indexDef)
	{
		// UNIQUE checks the flag; any other value, including NONE, leaves it unchecked.
		uniqueFlag.setValue(indexDef.objectId == IndexDefinition.UNIQUE ? true : false);
	}

	/* 
	 * Nothing to do when the source changes
	 */
	@Override
	protected void onSourceChanged(TypedProperty2 sourceContext)
	{
	}

	/**
	 * Writes the unique flag back into the index definition
	 */
	@Override
	public void onItemRemoved(IndexDefinition indexDef)
	{
		// A null or false flag writes NONE, so only an explicit true stores UNIQUE.
		if ((uniqueFlag.getValue() != null)
			&& (uniqueFlag.getValue().equals(Boolean.TRUE)))
			indexDef.objectId = IndexDefinition.UNIQUE;
		else
			indexDef.objectId = IndexDefinition.NONE;
	}
}
