/*
 * Pairs a row object with inserted and deleted flags and a lazily taken snapshot of its cells from
 * a RowTableModel, so that later model values can be compared with it to detect edits.
 */
package app.ui;

// an instance of the TableRow to keep track of its changes
public class TableRow<T> {
	T data;
	boolean inserted;
	boolean deleted;

	Object[] cachedValues;
	final RowTableModel model;

	public TableRow(RowTableModel model, Object row) {
		this.model = model;
		this.data = (T) row;
	}

	/**
	 * The first call copies every column of rowNumber from the model; later calls return that
	 * snapshot, whatever the model now holds.
	 */
	public Object getCachedValue(int rowNumber, int colNumber) {
		if (cachedValues == null) {
			int i = model.getColumnCount();
			this.cachedValues = new Object[i];

			for (int j = 0; j < i; j++) {
				cachedValues[j] = model.getValueAt(rowNumber, j);
			}
		}

		return cachedValues[colNumber];
	}

	public boolean isRowModified(int rowNumber) {
		if (this.cachedValues != null) {
			for (int i = 0; i < this.cachedValues.length; i++) {
				Object cachedValue = this.cachedValues[i];

				// Null snapshot cells are skipped here, while isCellModified compares them too;
				// with no snapshot taken yet, nothing counts as modified.
				if (cachedValue != null) {
					Object currentValue = model.getValueAt(rowNumber, i);
					if (!GuiUtils.equals(cachedValue, currentValue)) {
						return true;
					}
				}
			}
		}

		return false;
	}

	public boolean isCellModified(int rowNumber, int columnNumber) {
		if ((this.cachedValues != null)) {
			Object cachedValue = this.cachedValues[columnNumber];
			Object currentValue = model.getValueAt(rowNumber, columnNumber);

			if (!GuiUtils.equals(cachedValue, currentValue)) {
				return true;
			}
		}

		return false;
	}

	public RowEntry getRowState(int rowNumber) {
		return new RowEntry(this.data, this.inserted, this.deleted, isRowModified(rowNumber));
	}
}
