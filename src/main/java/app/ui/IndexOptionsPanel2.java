package app.ui;

public class IndexOptionsPanel2 extends ObservableBinding {
	private BooleanColumnDefinition uniqueOption = new BooleanColumnDefinition(
			Messages.get("IndexOptionsSybaseIQ.Unique", "Unique"));

	private StringField typeOption = new StringField(
			Messages.get("IndexOptionsSybaseIQ.IndexType",
			"Index Type"), null);

	public IndexOptionsPanel2() {
		register("unique", this.uniqueOption);
		register("type", this.typeOption);
	}

	@Override
	protected void onSourceChanged(TypedProperty2 paramTypedProperty) {
	}

	@Override
	public void onItemChanged(IndexDefinition paramIndexDefinition) {
		// An objectId of 1 shows as unique. Any other value shows as not unique.
		this.uniqueOption.setValue(Boolean.valueOf(paramIndexDefinition.objectId == 1));
		this.typeOption.setValue(paramIndexDefinition.functionText);
	}

	@Override
	public void onItemRemoved(IndexDefinition paramIndexDefinition) {
		// A null or false value writes 0. After this, objectId is always exactly 0 or 1.
		if ((this.uniqueOption.getValue() != null) && (this.uniqueOption.getValue().equals(Boolean.TRUE))) {
			paramIndexDefinition.objectId = 1;
		} else {
			paramIndexDefinition.objectId = 0;
		}

		paramIndexDefinition.functionText = ((String) this.typeOption.getValue());
	}
}
