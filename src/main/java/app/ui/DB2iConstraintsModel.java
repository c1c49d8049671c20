/*
 * Read-only Swing table model that shows one row per ConstraintInfo in the list given to the
 * constructor: an icon followed by seven text columns. getValueAt hands the stored list to
 * extractValue, which checks the row, casts it and maps the column index to a field or a fixed
 * type label. Headers and widths live in one static column model built at class load.
 * getColumnCount, getColumnName and getColumnClass all read indexes in that order, so adding or
 * moving a column means changing the static block, getColumnClass and extractValue together.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DB2iConstraintsModel extends RowListTableModel
{

	/**
	 * Shared by all instances and filled once in the static block. Its eight columns are in the
	 * index order used by getColumnClass and extractValue.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

	/**
	 * Holds the same list passed to the superclass; getRowCount and getValueAt read this field,
	 * and null means an empty table.
	 */
	private ArrayList constraints = null;
	private boolean loading = false;
	/**
	 * Loaded once per instance and returned for column 0 of every row.
	 */
	private ImageIcon constraintIcon = EditorResources.getIcon("TREE_CONN_CONSTRAINT");

	/**
	 * Runs once at class load, before any constructor, so the super call in the constructor
	 * already sees eight columns.
	 */
	static
	{
		TableColumn col;

		col = new TableColumn();
		// A single space keeps the icon column's header blank while the column stays 20 pixels
		// wide.
		col.setHeaderValue(" ");
		col.setPreferredWidth(20);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2iConstraintsModel.columnOwner", "Owner"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2iConstraintsModel.columnTable", "Table"));
		col.setPreferredWidth(150);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2iConstraintsModel.columnName", "Name"));
		col.setPreferredWidth(175);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2iConstraintsModel.columnType", "Type"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2iConstraintsModel.columnRefSchema", "Ref Schema"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2iConstraintsModel.columnRefTable", "Ref Table"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2iConstraintsModel.columnCheckCondition", "Check Condition"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);
	}

	public DB2iConstraintsModel(ArrayList constraints)
	{
		// The header array is only sized to the column count. Its entries stay null, and names
		// come from getColumnName.
		super(new String[columnModel.getColumnCount()], constraints);
		this.constraints = constraints;
	}

	@Override
	public int getRowCount()
	{
		// The size is read on every call, so the count is the list's current length rather than
		// its length at construction.
		return (constraints == null) ? 0 : constraints.size();
	}

	@Override
	public Class getColumnClass(int col)
	{
		// Column 0 is declared ImageIcon so a JTable can pick its icon renderer; 1 to 7 are text
		// and any other index gives null.
		if (col == 0)
			return ImageIcon.class;
		if (col == 1)
			return String.class;
		else if (col == 2)
			return String.class;
		else if (col == 3)
			return String.class;
		else if (col == 4)
			return String.class;
		else if (col == 5)
			return String.class;
		else if (col == 6)
			return String.class;
		else if (col == 7)
			return String.class;
		else
			return null;
	}

	@Override
	public int getColumnCount()
	{
		return columnModel.getColumnCount();
	}

	@Override
	public String getColumnName(int column)
	{
		// All header values are Strings set in the static block; an index outside 0..7 makes
		// getColumn throw.
		return (String)columnModel.getColumn(column).getHeaderValue();
	}

	@Override
	public boolean isCellEditable(int x, int y)
	{
		return false;
	}

	/**
	 * x is the row and y the column. A null list or an out-of-range row gives null. An in-range
	 * row with an unknown column gives "".
	 */
	public Object extractValue(Object rowsObject, int x, int y)
	{
		ArrayList list = (ArrayList)rowsObject;
		if (list != null && x >= 0 && x < list.size()) {
			// Every element must be a ConstraintInfo or the cast throws, and columns 1 and 2 read
			// through ci.table, so that field must be set.
			ConstraintInfo ci = (ConstraintInfo)list.get(x);
			if (y == 0)
				return constraintIcon;
			else if (y == 1)
				return ci.table._schema;
			else if (y == 2)
				return ci.table._name;
			else if (y == 3)
				return ci._name;
			else if (y == 4) {
				// Type codes: 0 primary key, 1 foreign key, 2 unique, 3 check. Any other code
				// shows UNKNOWN.
				if (ci._type == ConstraintInfo.CHECK)
					return "CHECK";
				else if (ci._type == ConstraintInfo.FOREIGN_KEY)
					return "FOREIGN KEY";
				else if (ci._type == ConstraintInfo.PRIMARY_KEY)
					return "PRIMARY KEY";
				else if (ci._type == ConstraintInfo.UNIQUE)
					return "UNIQUE";
				else
					return "UNKNOWN";
			}
			else if (y == 5) {
				// Without storage, the column falls through to "".
				if (ci.storage != null)
					return ci.storage._schema;
			}
			else if (y == 6) {
				// Same storage check as column 5: with no storage the empty string at the end is
				// returned.
				if (ci.storage != null)
					return ci.storage._name;
			}
			else if (y == 7) {
				// The comment field is returned as stored, so a null comment gives a null cell
				// rather than an empty string.
				return ci.comment;
			}
			return "";
		}
		return null;
	}

	@Override
	public Object getValueAt(int x, int y)
	{
		// With no list there are no rows, so every index gives null.
		if (constraints != null)
			return extractValue(constraints, x, y);
		else
			return null;
	}

	/**
	 * Does nothing, in line with isCellEditable returning false, so edits coming from a table are
	 * dropped.
	 */
	@Override
	public void setValueAt(Object value, int x, int y)
	{
	}

	public boolean canSetValue(int x, int y, Object value)
	{
		return false;
	}

	public void beginLoad()
	{
		loading = true;
	}

	public void endLoad()
	{
		loading = false;
	}

	@Override
	public TableColumnModel getColumnModel() {
		// Returns the shared static model, so width or order changes made through it show in every
		// instance.
		return columnModel;
	}

}
