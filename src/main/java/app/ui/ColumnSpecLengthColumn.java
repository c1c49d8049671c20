/*
 * Column descriptor for a spec's length: it shows getLengthText and passes an edited cell value to
 * setLength as it is, without converting it.
 */
package app.ui;

/**
 * Table column that shows and edits a column spec's length. A cell is editable only if the spec is
 * editable, this column allows editing, and the spec supports a length.
 */
class ColumnSpecLengthColumn extends ColumnDescriptor3<ColumnSpec3> {
	final boolean allowEdit;

	ColumnSpecLengthColumn(String title,boolean allowEdit) {
		super(title);
		this.allowEdit=allowEdit;
	}

	public Object get(ColumnSpec3 column) {
		return column.getLengthText();
	}

	public void set(ColumnSpec3 column,Object obj) {
		column.setLength(obj);
	}

	/**
	 * A fixed preferred width of 80, the same as the nullable column.
	 */
	public int getPreferredWidth() { return 80; }

	public boolean isEditable(ColumnSpec3 column) {
		return column.isEditable() && allowEdit && column.supportsLength();
	}
}
