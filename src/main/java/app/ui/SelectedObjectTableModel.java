/*
 * Table model whose rows wrap NodeItems with a changeable check flag. The columns read each item
 * through ColumnDescriptor3 instances, and only the check column writes back. setObjects,
 * setAllSelected and reverseSelection change the rows or flags and tell the table, and
 * getSelectedObjects reads the flags back.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

/**
 * The ER script generator's object list: the diagram objects of the checked types, each with a
 * check box, its icon, name and type. Every object starts checked; getSelectedObjects gives the
 * checked ones in list order.
 */
public class SelectedObjectTableModel extends RowTableModel<SelectedObjectTableModel.ObjectRow> {

	/** One listed object and its check box. */
	static class ObjectRow {
		final NodeItem item;
		/**
		 * True by default, so a fresh list starts fully checked.
		 */
		boolean selected = true;

		ObjectRow(NodeItem item) {
			this.item = item;
		}
	}

	public SelectedObjectTableModel() {
		super(new ColumnDescriptor3[] {
				new ColumnDescriptor3<ObjectRow>(" ", Boolean.class, true) {
					@Override
					public Object get(ObjectRow row) {
						return Boolean.valueOf(row.selected);
					}

					@Override
					public void set(ObjectRow row, Object value) {
						// Anything other than Boolean.TRUE, null included, unchecks the row.
						row.selected = Boolean.TRUE.equals(value);
					}
				},
				new ColumnDescriptor3<ObjectRow>(" ", Icon.class) {
					@Override
					public Object get(ObjectRow row) {
						return row.item.getIcon();
					}
				},
				new ColumnDescriptor3<ObjectRow>(Messages.get("ERScriptGeneratorDialog.column.Name", "Name"), String.class) {
					@Override
					public Object get(ObjectRow row) {
						return row.item.getName();
					}
				},
				new ColumnDescriptor3<ObjectRow>(Messages.get("ERScriptGeneratorDialog.column.Type", "Type"), String.class) {
					@Override
					public Object get(ObjectRow row) {
						return row.item.getTypeName();
					}
				} });
	}

	/** Replaces the rows with the objects of the list, all checked; null leaves none. */
	public void setObjects(List objects) {
		List<ObjectRow> rows = new ArrayList<ObjectRow>();
		if (objects != null) {
			for (Object object : objects) {
				// Every element must be a NodeItem; any other type throws ClassCastException here.
				rows.add(new ObjectRow((NodeItem) object));
			}
		}
		// The old rows are replaced, so earlier check states are lost.
		setRows(rows);
	}

	/** Checks or unchecks every row, for the dialog's select all and deselect all. */
	public void setAllSelected(boolean selected) {
		for (ObjectRow row : getData()) {
			row.selected = selected;
		}
		// One data change event covers all rows.
		fireTableDataChanged();
	}

	/** Flips the check box of every row. */
	public void reverseSelection() {
		for (ObjectRow row : getData()) {
			row.selected = !row.selected;
		}
		fireTableDataChanged();
	}

	/**
	 * Returns a new list on each call, empty when nothing is checked. Example: rows A checked, B
	 * unchecked and C checked give [A, C].
	 */
	public ArrayList<NodeItem> getSelectedObjects() {
		ArrayList<NodeItem> selected = new ArrayList<NodeItem>();
		for (ObjectRow row : getData()) {
			if (row.selected) {
				selected.add(row.item);
			}
		}
		return selected;
	}
}
