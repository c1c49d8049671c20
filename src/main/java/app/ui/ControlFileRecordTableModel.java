/*
 * Backs a read-only four-column Swing table whose rows are the objects in an AuditRecord's
 * warnings list. Column headers and widths come from one static column model shared by all
 * instances. Binding a record makes the row list the record's own warnings list, so rows inserted
 * through insertRow or addRow appear directly in the table. Each cell reads one field of a row
 * cast to ColumnMetadata4.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Four-column table of ColumnMetadata4 rows taken from the record's warnings list. A null
 * list gives zero rows.
 */
public class ControlFileRecordTableModel extends BaseTableModel
{
	/**
	 * Built once in the static block and shared by every instance; getColumnCount and
	 * getColumnName both read it, so a column added here also changes the count and the header
	 * lookup.
	 */
	private static final DefaultTableColumnModel COLUMNS;

	static
	{
		COLUMNS = new DefaultTableColumnModel();

		TableColumn column = null;

		column = new TableColumn();	// 0
		column.setHeaderValue(Messages.get("ControlFileRecordModel.colType", "Type"));
		column.setPreferredWidth(140);
		COLUMNS.addColumn(column);

		column = new TableColumn();	// 1
		column.setHeaderValue(Messages.get("ControlFileRecordModel.colRecordSize", "Record Size"));
		column.setPreferredWidth(80);
		COLUMNS.addColumn(column);

		column = new TableColumn();	// 2
		column.setHeaderValue(Messages.get("ControlFileRecordModel.colRecordsTotal", "Records Total"));
		column.setPreferredWidth(80);
		COLUMNS.addColumn(column);

		column = new TableColumn();	// 3
		column.setHeaderValue(Messages.get("ControlFileRecordModel.colRecordsUsed", "Records Used"));
		column.setPreferredWidth(80);
		COLUMNS.addColumn(column);
	}

	/**
	 * Starts as an empty list, so an unbound model shows zero rows; after setRecord it is the same
	 * list object as record.warnings, not a copy.
	 */
	public ArrayList records = new ArrayList();
	private boolean editable = true;

	private AuditRecord record = null;


	public ControlFileRecordTableModel()
	{
	}


	public ControlFileRecordTableModel(AuditRecord rec)
	{
		setRecord(rec);
	}

	
	/**
	 * A null record clears the stored record but leaves the previous rows list in place, so the
	 * table keeps showing the old rows.
	 */
	public void setRecord(AuditRecord rec)
	{
		record = rec;
		if (record != null)
			records	= record.warnings;
	}


	@Override
	public int getRowCount()
	{
		return (records == null) ? 0 : records.size();
	}


	@Override
	public Class getColumnClass(int columnIndex)
	{
		if (columnIndex == 0)
		{
			return String.class;
		}
		else if (columnIndex == 1)
		{
			return String.class;
		}
		else if (columnIndex == 2)
		{
			return String.class;
		}
		else if (columnIndex == 3)
		{
			return String.class;
		}
		// Any index outside 0 to 3 has no class.
		return null;
	}


	@Override
	public int getColumnCount()
	{
		return (COLUMNS.getColumnCount());
	}


	@Override
	public String getColumnName(int columnIndex)
	{
		TableColumn col = COLUMNS.getColumn(columnIndex);

		return (String)col.getHeaderValue();
	}


	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		if (editable == false)
		{
			return false;
		}
		return false;
	}


	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		// Covers a null warnings list taken from the record.
		if (records == null)
		{
			return "";
		}

		// Each row must be a ColumnMetadata4, or the cast fails.
		ColumnMetadata4 meta = (ColumnMetadata4)records.get(rowIndex);
	
		if (columnIndex == 0)
			return meta._type;
		else if (columnIndex == 1)
			return meta.database;
		else if (columnIndex == 2)
			return meta.schema;
		else if (columnIndex == 3)
			return meta.objectName;

		// Columns outside 0 to 3 show as empty text.
		return "";
	}


	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex)
	{
	}


	public void enableEditing()
	{
		editable = true;
	}


	public void disableEditing()
	{
		editable = false;
	}

	
	// appends an empty row at the end
	@Override
	public void addRow()
	{
		// Appends by inserting at index size; for example, with three warnings the new row goes in
		// at index 3.
		if (record != null && record.warnings != null)
			insertRow(record.warnings.size());
	}


	@Override
	public void moveRowUp(int row)
	{
	}

	
	@Override
	public void insertRow(int row)
	{
		// An index equal to the size is allowed and appends. A negative or larger index, or an
		// unbound record, is ignored and nothing is added.
		if (record != null && record.warnings != null && row >= 0 && row <= record.warnings.size())
			record.warnings.add(row,new ColumnMetadata4());
	}


	public ArrayList getRows()
	{
		return records;
	}


	@Override
	public TableColumnModel getColumnModel()
	{
		return COLUMNS;
	}

}
