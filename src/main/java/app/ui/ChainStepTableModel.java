package app.ui;

import java.util.ArrayList;

/**
 * Data model for chain steps.
 */
public final class ChainStepTableModel extends NumberFormattingModel {


	/**
	 * Creates the step name, type and object name columns and sets the list
	 * of steps.
	 */
	public ChainStepTableModel(ArrayList list) {

		String text = Messages
				.get("ChainStepTableModel.columnStepName", "Step Name");
		this.addColumn(new DataColumn(text, 150,
				String.class));

		text = Messages.get("ChainStepTableModel.columnType", "Type");
		this.addColumn(new DataColumn(text, 120,
				String.class));

		text = Messages.get("ChainStepTableModel.columnObjectName",
				"Object Name");
		this.addColumn(new DataColumn(text, 150,
				String.class));

		setList(list); // set the list of steps
	}

	/**
	 * Cells cannot be edited.
	 */
	@Override
	public boolean isCellEditable(int arg0, int arg1) {
		return false;
	}

	/**
	 * Return the value for the current row based on the column selector.
	 */
	@Override
	public Object getColumnValue(Object listObject, int column) {
		Object o = null;
		// listObject must be an ObjectDescriptor. A null row gives null; columns 0 to 2 give name,
		// kind and detail, and any other column gives null.
		ObjectDescriptor p = (ObjectDescriptor) (listObject);

		if (p != null) {
			try {
				switch (column) {
				case 0: {
					o = p.name;
					break;
				}
				case 1: {
					o = p.kind;
					break;
				}

				case 2: {
					o = p.detail;
					break;
				}
				default:
					o = null;
				}
			} catch (Exception e) {
				o = null;
			}
		}
		return o;
	}

	/**
	 * Add the step to the table. It will be the last item in the list.
	 * @param p
	 */
	public void addStep(ObjectDescriptor p) {
		// Creates the list on first use, so a step can be added before any list was set.
		if (_list == null) {
			_list = new ArrayList();
		}
		_list.add(p);

		// notify the model of the change
		// after we have added a new row the table should be repainted
		this.fireTableDataChanged();
	}

	/**
	 * Remove the row at the given index.
	 * @param selected
	 */
	@Override
	public void removeRow(final int selected) {
		if (_list != null) // must have a list and a selector
		{
			if (selected >= 0) {
				app.ui.ObjectDescriptor p = (app.ui.ObjectDescriptor) (_list
						.remove(selected));
				this.fireTableDataChanged();
			}
		}
	}

	/**
	 * Set the step in my table.
	 * @param row
	 * @param p
	 */
	public void setStep(int row, ObjectDescriptor p) {
		// Replaces the step at row, it does not insert. The row must already exist; only negatives
		// are filtered.
		if (_list != null) // must have a list and a selector
		{
			if (row >= 0) {
				_list.set(row, p);
				this.fireTableDataChanged();
			}
		}
	}

	/**
	 * @param selectedRow
	 * @return
	 */
	public int moveUp(final int selectedRow) {
		// Returns the row's new index. Row 0 stays at 0, and a null list or an out-of-range row
		// gives -1.
		int newRow = -1;

		if (_list == null || selectedRow < 0 || (selectedRow >= getRowCount())) {
			return newRow;
		}
		if (selectedRow > 0) {
			// as long as we are moving up then do something
			Object o = _list.remove(selectedRow);
			// After the removal, inserting at index - 1 places the row before its former
			// neighbour: [A,B,C] moving 1 gives [B,A,C].
			_list.add((selectedRow - 1), o);
			newRow = selectedRow - 1;
			this.fireTableDataChanged();
		}
		else {
			newRow = selectedRow;
		}

		return newRow;
	}

	/**
	 * @param selectedRow
	 * @return
	 */
	public int moveDown(final int selectedRow) {
		// Returns the row's new index. The last row keeps its index, and a null list or an
		// out-of-range row gives -1.
		int newRow = -1;

		if (_list == null || selectedRow < 0
				|| (selectedRow >= getRowCount())) {
			return newRow;
		}
		if (selectedRow < (getRowCount() - 1)) {
			// as long as we are not moving below end of list then do something
			Object o = _list.remove(selectedRow);
			// After the removal, the next row has shifted into selectedRow, so inserting at + 1
			// places the row after it: [A,B,C] moving 0 gives [B,A,C].
			_list.add((selectedRow + 1), o);
			newRow = selectedRow + 1;
			this.fireTableDataChanged();
		}
		else {
			newRow = selectedRow;
		}

		return newRow;
	}
}
