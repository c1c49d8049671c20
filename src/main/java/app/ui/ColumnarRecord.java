/*
 * An abstract tree row whose column metadata lives in one list of NamedTypedColumn entries. The
 * name, class and width lookups all index into that list, while subclasses supply the cell values,
 * icon, tooltip and text.
 */
package app.ui;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.Icon;

/**
 * ColumnarRecord represents a row of data with labelled columns of data.
 */
public abstract class ColumnarRecord extends ExpandableTreeRow implements DisplayableItem {

	public Integer minValue;
	public Integer maxValue;

	protected ArrayList<NamedTypedColumn> columns;
	protected ObjectTreeModel parent;

	public ColumnarRecord(Integer x1, Integer x2, ObjectTreeModel p) {
		columns = new ArrayList<NamedTypedColumn>();
		this.minValue = x1;
		this.maxValue = x2;
		this.parent = p;
	}

	public void setParent(ObjectTreeModel p) {
		this.parent = p;
	}

	@Override
	public abstract String getTooltip();

	@Override
	public Color getBackgroundColor() {
		return Color.white;
	}

	@Override
	public abstract String toString();

	@Override
	public abstract Icon getIcon();

	public abstract Object getCell(int col);

	public ArrayList<NamedTypedColumn> getColumns() {
		return columns;
	}

	/**
	 * Replaces the list reference as given, without copying, so later changes to the caller's list
	 * show up here.
	 */
	public void setColumns(ArrayList columns) {
		this.columns = columns;
	}

	public int getColumnCount() {
		return this.columns.size();
	}

	/**
	 * col must lie in 0..getColumnCount()-1; otherwise ArrayList throws IndexOutOfBoundsException.
	 * The same holds for the class and width lookups.
	 */
	public String getColumnName(int col) {
		return columns.get(col)._name;
	}

	public Class getColumnClass(int col) {
		return columns.get(col)._class;
	}

	public int getColumnWidth(int col) {
		// The width is taken from the column's position field.
		return columns.get(col).position;
	}

	@Override
	public abstract Object getValueAt(int col);

	public boolean getAllowsChildren() {
		return true;
	}
}
