/*
 * Binds three checkbox columns to a DB2 for iSeries index definition. onItemChanged copies the
 * definition's fields into the checkboxes, and onItemRemoved writes the checkbox values back. A
 * fill factor of 5 stands for encoded vector. Editing an option triggers onSourceChanged, which
 * leaves duplicate nulls editable only for a unique index that is not an encoded vector.
 */
package app.ui;

public class IndexOptionsDB2iSeries extends ObservableBinding{
	
	private BooleanColumnDefinition unique = new BooleanColumnDefinition(Messages
			.get("IndexOptionsDB2iSeries.Unique", "Unique"));
	private BooleanColumnDefinition duplicateNulls = new BooleanColumnDefinition(
			Messages.get("IndexOptionsDB2iSeries.DuplicateNulls", "Allow Duplicate Nulls"));
	private BooleanColumnDefinition encodedVector = new BooleanColumnDefinition(Messages
			.get("IndexOptionsDB2iSeries.EncodedVector", "Encoded Vector"));

	public IndexOptionsDB2iSeries() {
		register("unique", unique);
		register("duplicateNulls", duplicateNulls);
		register("encodedVector", encodedVector);
	}


	@Override
	public void onItemChanged(IndexDefinition nm) {
		unique.setValue(nm.objectId == IndexDefinition.UNIQUE);
		duplicateNulls.setValue(nm.nullable);
		encodedVector.setValue(nm.fillFactor == 5);
	}

	@Override
	public void onItemRemoved(IndexDefinition nm) {
		// A null checkbox value counts as unchecked, so objectId falls back to NONE.
		if (unique.getValue() != null && unique.getValue().equals(Boolean.TRUE)) {
			nm.objectId = IndexDefinition.UNIQUE;
		} else {
			nm.objectId = IndexDefinition.NONE;
		}
		if (encodedVector.getValue() != null && encodedVector.getValue().equals(Boolean.TRUE)) {
			nm.fillFactor = 5;
		} else {
			nm.fillFactor = 0;
		}
		// Unlike the other two options, a null value here leaves nullable unchanged.
		if (duplicateNulls.getValue() != null) {
			nm.nullable = (boolean) duplicateNulls.getValue();
		}
	}

	@Override
	protected void onSourceChanged(TypedProperty2 tp) {
		clearOthers(tp, unique, encodedVector);
		duplicateNulls.setEditable(!encodedVector.booleanValue() && unique.booleanValue());
	}

}
