/*
 * Read-only Swing table model for a list of CVS log revisions, one row per revision. Headers,
 * widths and the date renderer live in a static column model built once at class load, and
 * getColumnCount and getColumnName read from it. getValueAt and getColumnClass map column indices
 * by hand, so they must match the order in which the static block adds columns. The list is held
 * by reference and replaced through setList, which notifies listeners. The row-editing hooks
 * required by BaseTableModel do nothing.
 */
package app.ui;

import java.util.Date;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.netbeans.lib.cvsclient.command.log.LogInformation;

/**
 * Read-only table model over CVS log revisions. Each row is one revision; the columns are defined
 * once in the static block below and shared by every instance.
 */
class CvsLogEntryTableModel extends BaseTableModel
{
	/**
	 * The list passed in is used directly, not copied; changes made to it elsewhere show only when
	 * a view re-queries.
	 */
	List<LogInformation.Revision>	revisions;

	/**
	 * Static, so all instances share one column model. The static block fills it at class load,
	 * before any instance exists, so getColumnCount() is 5.
	 */
	private static final DefaultTableColumnModel	columnModel	= new DefaultTableColumnModel();

	/**
	 * Default constructor initializing the underlying data structure.
	 */
	public CvsLogEntryTableModel()
	{
		// A null list is allowed: getRowCount() returns 0 and getValueAt() returns null.
		revisions = null;
	}

	/**
	 * Constructor for the model with the {@link List} given as a parameter.
	 */
	public CvsLogEntryTableModel(List<LogInformation.Revision> data)
	{
		// No change event is fired, because no listener can be attached before construction ends.
		revisions = data;
	}

	/**
	 * Sets the list of records for the table model.
	 */
	public void setList(List<LogInformation.Revision> revisions)
	{
		this.revisions = revisions;
		// Views hold no copy of the rows, so they must be told to re-query after the list is
		// swapped.
		fireTableDataChanged();
	}

	/**
	 * Unlike getValueAt, this has no null or bounds check; a null list or a bad index throws.
	 */
	public LogInformation.Revision getRevision(int rowIndex)
	{
		return revisions.get(rowIndex);
	}

	/**
	 * Returns the number of rows in the table model.
	 */
	@Override
	public int getRowCount()
	{
		if (revisions != null)
			return revisions.size();
		else
			return 0;
	}

	/**
	 * Returns the number of columns in the model.
	 */
	@Override
	public int getColumnCount()
	{
		return columnModel.getColumnCount();
	}

	/**
	 * Returns the name of a column with the parameter <code>columnIndex</code>.
	 */
	@Override
	public String getColumnName(int columnIndex)
	{
		// The cast holds because the static block sets every header to a String from Messages.
		return (String) columnModel.getColumn(columnIndex).getHeaderValue();
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		// Every cell is read-only, so a JTable never starts an editor on this model.
		return false;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		// For example, with three revisions, row 3 or row -1 returns null instead of throwing.
		if (revisions != null && rowIndex >= 0 && rowIndex < revisions.size())
		{
			LogInformation.Revision revision = revisions.get(rowIndex);
			// These indices must follow the order in which the static block adds columns:
			// revision, date, author, changes, comment.
			switch (columnIndex)
			{
				case 0:
					return revision.getNumber();
				case 1:
					return revision.getDate();
				case 2:
					return revision.getAuthor();
				case 3:
					// The Changes column shows whatever getLines returns for the revision.
					return revision.getLines();
				case 4:
					return revision.getMessage();
			}
		}
		// Also reached for any column index above 4.
		return null;
	}

	/**
	 * Returns the column definition model for this table model.
	 */
	@Override
	public TableColumnModel getColumnModel()
	{
		return columnModel;
	}

	/**
	 * Does nothing; this class changes its rows only through setList and the constructors.
	 */
	@Override
	public void removeRow2(int row)
	{
	}

	@Override
	public void addRow()
	{
	}

	@Override
	public void moveRowUp(int row)
	{
	}

	@Override
	public Class<?> getColumnClass(int columnIndex)
	{
		switch (columnIndex)
		{
			// Column 1 holds the revision Date, which the date column's DateTimeCellRenderer
			// displays.
			case 1:
				return Date.class;
			default:
				// Every other column is declared as String, so the table's default renderer shows
				// them as text.
				return String.class;
		}
	}

	static
	{
		// The list of columns shown for this table.
		TableColumn column;

		column = new TableColumn();
		column.setHeaderValue(Messages.get("LogEntryTableModel.columnRevision", "Revision"));
		// The preferred widths add up to 645 pixels (75 + 170 + 75 + 75 + 250); only the date
		// column has a maximum.
		column.setPreferredWidth(75);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("LogEntryTableModel.columnDate", "Date"));
		column.setPreferredWidth(170);
		// The max width keeps the date column from growing when the table widens, so extra width
		// goes to the other columns.
		column.setMaxWidth(170);
		// This renderer is set on the column itself, so it applies wherever this column model is
		// used, as well as through the Date class mapping.
		column.setCellRenderer(new DateTimeCellRenderer());
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("LogEntryTableModel.columnAuthor", "Author"));
		column.setPreferredWidth(75);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("LogEntryTableModel.columnChanges", "Changes"));
		column.setPreferredWidth(75);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("LogEntryTableModel.columnComment", "Comment"));
		column.setPreferredWidth(250);
		columnModel.addColumn(column);
	}
}
