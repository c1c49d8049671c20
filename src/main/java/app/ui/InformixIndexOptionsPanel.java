/*
 * Binds two yes/no options, Unique and Clustered, to an IndexDefinition. onItemChanged loads the
 * options from the definition's objectId and position, and onItemRemoved writes them back.
 */
package app.ui;

public class InformixIndexOptionsPanel extends ObservableBinding
{
	private BooleanColumnDefinition uniqueOption = new BooleanColumnDefinition(
			Messages.get("IndexOptionsInformix.Unique", "Unique"));

	private BooleanColumnDefinition clusteredOption = new BooleanColumnDefinition(
			Messages.get("IndexOptionsInformix.Clustered", "Clustered"));

	public InformixIndexOptionsPanel()
	{
		register("unique", uniqueOption);
		register("clustered", clusteredOption);
	}

	public void onItemChanged(IndexDefinition data)
	{
		uniqueOption.setValue(data.objectId == IndexDefinition.UNIQUE);
		// Clustered is stored in the position field: 6 means clustered, and onItemRemoved writes 7
		// otherwise.
		clusteredOption.setValue(data.position == 6);
	}

	protected void onSourceChanged(TypedProperty2 props)
	{
	}

	public void onItemRemoved(IndexDefinition data)
	{
		// A null or false option value counts as unchecked and writes NONE.
		if (uniqueOption.getValue() != null && uniqueOption.getValue().equals(Boolean.TRUE))
		{
			data.objectId = IndexDefinition.UNIQUE;
		}
		else
		{
			data.objectId = IndexDefinition.NONE;
		}

		if (clusteredOption.getValue() != null && clusteredOption.getValue().equals(Boolean.TRUE))
		{
			data.position = 6;
		}
		else
		{
			data.position = 7;
		}
	}

}
