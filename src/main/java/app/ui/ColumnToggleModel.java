/*
 * Backs a three-column table listing one table's columns, where the user picks a subset for a
 * constraint and the order of picking becomes each picked column's sequence number. loadColumns or
 * loadWithSelection fills the rows first. toggle then flips single rows and keeps the picked
 * sequences numbered 1..n. getSelectedColumns reads the picks back in sequence order.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ColumnToggleModel extends ObjectTableModel4 <SelectableItem>
{
	public ColumnToggleModel(String valueColumnName)
	{
		super(new ColumnDescriptor3 [] {
			new NameColumn(Messages.get("ColumnToggleModel.column.name", "Column Name")),
			new SelectedTextValue(Messages.get("ColumnToggleModel.column.constraint", "Constraint"), valueColumnName),
			new ResultValueAccessor(Messages.get("ColumnToggleModel.column.sequence", "Sequence")),
		});
	}

	/**
	 * Rows outside 0..size()-1 are ignored. The picked count is taken before the row's own flag
	 * flips, so the row is not counted. Example: with A=1, B=2 and C=3, unselecting A moves B to 1
	 * and C to 2. Selecting D then finds two picks and gives D the sequence 3.
	 */
	public void toggle(int row)
	{
		if (row >= 0 && row < size())
		{
			SelectableItem c = get(row);
			boolean selected = c.isSelected();
			if (selected)
			{
				// Unselected. Our sequence number drops out and sequence numbers > ours are adjusted downward by one.
				int mySeq = c.getSequence();
				for (SelectableItem x : this)
				{
					int otherSeq = x.getSequence();
					if (otherSeq > mySeq)
						x.setSequence(otherSeq - 1);
				}
			}
			else
			{
				// We're selected. Give new sequence number.
				int selectedCount = 0;
				for (SelectableItem x : this)
					if (x.isSelected())
						selectedCount++;
				c.setSequence(selectedCount + 1);
			}
			c.setSelected(!selected);
			// All the sequence numbers may have changed.
			this.fireTableRowsUpdated(0, size() - 1);
		}
	}

	public void loadColumns(Table table)
	{
		ArrayList <SelectableItem> list = new ArrayList();
		for (Column x : table.getColumns())
			list.add(new SelectableItem(x));
		setList(list);
	}
	
	/**
	 * Builds one unselected row per column of the constraint's owning table. It then selects the
	 * constraint's own columns and numbers them 1, 2, … in the constraint's order. A child column
	 * not found among the owner's columns is skipped and takes no number.
	 */
	public void loadWithSelection(ConstraintBase constraint)
	{
		HashMap <Column, SelectableItem> map = new HashMap();
		ArrayList <SelectableItem> list = new ArrayList();
		for (Column col : constraint.getOwner().getColumns())
		{
			SelectableItem item = new SelectableItem(col);
			list.add(item);
			map.put(col, item);
		}
		
		int sequence = 0;
		List <Column> columns = constraint.getChildren(); 
		if (columns != null)
		{
			for (Column col : columns)
			{
				SelectableItem item = map.get(col);
				if (item != null)
				{
					item.setSelected(true);
					sequence++;
					item.setSequence(sequence);
				}
			}
		}
		setList(list);
	}
	
	/**
	 * The result is a new list of the underlying columns. Unselected rows are left out, and an
	 * empty list comes back when nothing is picked.
	 */
	public ArrayList <Column> getSelectedColumns()
	{
		ArrayList <SelectableItem> selected = new ArrayList();
		for (SelectableItem sc : this)
			if (sc.isSelected())
				selected.add(sc);
		// Only selected items are returned, ordered by ColumnToggleModelSequenceComparator.
		Collections.sort(selected, new ColumnToggleModelSequenceComparator(this));
		ArrayList <Column> cols = new ArrayList(selected.size());
		for (SelectableItem sc : selected)
			cols.add(sc.item);
		return cols;
	}
}
