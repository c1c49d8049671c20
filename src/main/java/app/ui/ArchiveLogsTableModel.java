/*
 * Presents a list of archive log entries as a read-only, six-column Swing table. A static column
 * model, built once in the class initializer, supplies the headers, widths and column count for
 * every instance. getValueAt hands the row list to getCellValue, which picks one entry field per
 * column and turns status codes into display strings. No cell is editable, and both setters do
 * nothing.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ArchiveLogsTableModel extends RowListTableModel
{
	/**
	 * Shared by all instances and returned by getColumnModel, so the header texts (from Messages,
	 * with an English fallback) are resolved once per class load.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
	private ArrayList rows = null;
	private boolean loading = false;
	private ImageIcon connectedIcon = null;
	static
	{
		// The order of columns here fixes the indexes that getColumnClass and getCellValue switch
		// on; the first column has a blank header, is 20 pixels wide and holds the icon.
		TableColumn column = new TableColumn();
		column.setHeaderValue(" ");
		column.setPreferredWidth(20);
		columnModel.addColumn(column);
		column = new TableColumn();
		column.setHeaderValue(Messages.get("OraArchiveLogsModel.columnName", "Name"));
		column.setPreferredWidth(300);
		columnModel.addColumn(column);
		column = new TableColumn();
		column.setHeaderValue(Messages.get("OraArchiveLogsModel.columnCreator", "Creator"));
		column.setPreferredWidth(100);
		columnModel.addColumn(column);
		column = new TableColumn();
		column.setHeaderValue(Messages.get("OraArchiveLogsModel.columnSeqNum", "Sequence #"));
		column.setPreferredWidth(100);
		columnModel.addColumn(column);
		column = new TableColumn();
		column.setHeaderValue(Messages.get("OraArchiveLogsModel.columnStatus", "Status"));
		column.setPreferredWidth(100);
		columnModel.addColumn(column);
		column = new TableColumn();
		column.setHeaderValue(Messages.get("OraArchiveLogsModel.columnComplTime", "Completion Time"));
		column.setPreferredWidth(150);
		columnModel.addColumn(column);
	}

	public ArchiveLogsTableModel(ArrayList rows)
	{
		// The superclass gets an array of six null names, sized from the shared column model;
		// headers come from the overridden getColumnName instead.
		super(new String[columnModel.getColumnCount()], rows);
		this.rows = null;
		this.loading = false;
		this.connectedIcon = EditorResources.getIcon("TREE_CONN_FILE");
		this.rows = rows;
	}

	@Override
	public int getRowCount()
	{
		int count = 0;
		if (this.rows != null)
		{
			count = this.rows.size();
		}
		return count;
	}

	@Override
	public Class getColumnClass(int column)
	{
		// Any index outside 0 to 5 gets null.
		if (column == 0)
		{
			return ImageIcon.class;
		}
		else if (column == 1)
		{
			return String.class;
		}
		else if (column == 2)
		{
			return Integer.class;
		}
		else if (column == 3)
		{
			return Integer.class;
		}
		else if (column == 4)
		{
			return String.class;
		}
		else
		{
			return column == 5 ? Timestamp.class : null;
		}
	}

	@Override
	public int getColumnCount()
	{
		return columnModel.getColumnCount();
	}

	@Override
	public String getColumnName(int column)
	{
		return (String) columnModel.getColumn(column).getHeaderValue();
	}

	@Override
	public boolean isCellEditable(int row, int column)
	{
		return false;
	}

	public Object getCellValue(Object data, int row, int column)
	{
		ArrayList list = (ArrayList) data;
		// A null list, or a row outside 0 to size minus one, yields null rather than an exception.
		if (list != null && row >= 0 && row < list.size())
		{
			ArchiveLogEntry entry = (ArchiveLogEntry) list.get(row);
			// Column 0 is the same icon for every row, column 2 reads startTime and column 3
			// parses sessionId. Column 4 maps status codes A, D, U and X to SchemaStrings texts; a
			// null or other status code, and any column past 5, give an empty string, so a status
			// of Q shows as blank.
			return column == 0 ? this.connectedIcon 
					: (column == 1 ? entry.archiveName 
					: (column == 2 ? entry.startTime 
					: (column == 3 ? this.sequenceNumber(entry) 
					: (column == 4 ? (entry.status != null 
					? (entry.status.equals("A") ? SchemaStrings.available 
					: (entry.status.equals("D") ? SchemaStrings.Deleted 
					: (entry.status.equals("U") ? SchemaStrings.unavailable 
					: (entry.status.equals("X") ? SchemaStrings.expired : ""))))
					: "") 
					: (column == 5 ? entry.loggedAt : "")))));
		}
		else
		{
			return null;
		}
	}

	// Yields null when the value is not a valid integer
	private Integer sequenceNumber(ArchiveLogEntry entry)
	{
		try
		{
			return Integer.valueOf(entry.sessionId);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	@Override
	public Object getValueAt(int row, int column)
	{
		return this.rows != null ? this.getCellValue(this.rows, row, column) : null;
	}

	@Override
	public void setValueAt(Object value, int row, int column)
	{
	}

	public boolean setCellValue(int row, int column, Object value)
	{
		return false;
	}

	public void startLoading()
	{
		this.loading = true;
	}

	public void stopLoading()
	{
		this.loading = false;
	}

	@Override
	public TableColumnModel getColumnModel()
	{
		return columnModel;
	}
}
