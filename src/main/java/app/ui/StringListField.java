package app.ui;

/**	List column of strings whose editor also accepts values not in the list */
public class StringListField extends ListChoiceColumn<String> {
	/**
	 * Both constructors turn off strict matching, so the editor accepts text that is not among the
	 * items.
	 */
	public StringListField(String title, String bt, String propName, String[] items) {
		super(title, bt, propName, String.class, items);
		// Allow other values entered in the editor
		editor2.setStrict(false);
	}
	
	/**	Generates a column
	 * @param title	The column title
	 * @param items 	the items to populate the column list editor
	 */
	public StringListField(String title, String bt, String[] items) {
		super(title, bt, String.class, items);
		// Allow other values entered in the editor
		editor2.setStrict(false);
	}
	
	/**
	 * @param aValue	a value to set
	 */
	@Override
    public void setValue(Object aValue) {
		// The value goes straight to setValueDirectly, so free-typed text is kept as entered.
		setValueDirectly(aValue);
	}
	
}	//	class StringListField extends ListChoiceColumn
