/*
 * Binds two option widgets, a unique flag and an index-type text, to an IndexDefinition. The
 * constructor registers them under the keys unique and type. onItemChanged copies objectId and
 * functionText into the widgets, and onItemRemoved writes the widget values back into those same
 * two fields.
 */
package app.ui;

public class SybaseIQIndexOptionsPanel extends ObservableBinding {
	private BooleanColumnDefinition uniqueOption = new BooleanColumnDefinition(
			Messages.get("IndexOptionsSybaseIQ.Unique", "Unique"));

	private StringField typeOption = new StringField(
			Messages.get("IndexOptionsSybaseIQ.IndexType",
			"Index Type"), null);

	public SybaseIQIndexOptionsPanel() {
		register("unique", this.uniqueOption);
		register("type", this.typeOption);
	}

	@Override
	protected void onSourceChanged(TypedProperty2 property) {
	}

	@Override
	public void onItemChanged(IndexDefinition index) {
		// An objectId of 1 shows as unique. Any other value shows as not unique.
		this.uniqueOption.setValue(Boolean.valueOf(index.objectId == IndexDefinition.UNIQUE));
		this.typeOption.setValue(index.functionText);
	}

	@Override
	public void onItemRemoved(IndexDefinition index) {
		// A null or false value writes 0. After this, objectId is always exactly 0 or 1.
		if ((this.uniqueOption.getValue() != null) && (this.uniqueOption.getValue().equals(Boolean.TRUE))) {
			index.objectId = IndexDefinition.UNIQUE;
		} else {
			index.objectId = IndexDefinition.NONE;
		}

		// The type text is written back as it stands, null included.
		index.functionText = ((String) this.typeOption.getValue());
	}
}
