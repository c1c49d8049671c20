/*
 * Shows a list of ParamInfo records as a read-only Swing table of parameters. The columns are
 * icon, name, ordinal, mode, data type, length, precision and scale. A static column model built
 * at class load provides the count, headers and widths shared by every instance. getValueAt
 * forwards the stored list to getCellValue, which picks a ParamInfo field for each column.
 * getCellValue also derives the mode text from three boolean flags and parses the last three
 * columns from text into Integer. The model never accepts edits.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class MSParametersModel extends RowListTableModel
{
	/**
	 * One static column model is shared by every instance. Width or order changes made through one
	 * table show in all of them.
	 */
	private static final DefaultTableColumnModel columnModel;
	private ArrayList parameters = null;
	private boolean loading = false;
	/**
	 * Per-instance icon returned for column 0 of every row.
	 */
	private ImageIcon treeIcon = EditorResources.getIcon("TREE_CONN_PARAMETER");

	static
	{
		// Columns are added in display order. The position each one gets is the index tested in
		// getColumnClass and getCellValue.
		columnModel = new DefaultTableColumnModel();
		TableColumn column;

		column = new TableColumn();
		column.setHeaderValue(" ");
		column.setPreferredWidth(20);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("MSParametersModel.columnName", "Name"));
		column.setPreferredWidth(175);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("MSParametersModel.columnOrdinal", "Ordinal"));
		column.setPreferredWidth(50);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("MSParametersModel.columnMode", "Mode"));
		column.setPreferredWidth(50);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("MSParametersModel.columnDataType", "Data Type"));
		column.setPreferredWidth(100);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("MSParametersModel.columnLength", "Length"));
		column.setPreferredWidth(60);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("MSParametersModel.columnPrecision", "Precision"));
		column.setPreferredWidth(60);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("MSParametersModel.columnScale", "Scale"));
		column.setPreferredWidth(60);
		columnModel.addColumn(column);
	}

	public MSParametersModel(ArrayList args)
	{
		// Only the column count matters here, since header names come from getColumnName.
		super(new String[columnModel.getColumnCount()], args);
		// Held as given, so a null list gives zero rows and null cells from getValueAt.
		parameters = args;
	}

	@Override
	public int getRowCount()
	{
		int count = 0;
		if (parameters != null)
			count = parameters.size();

		return count;
	}

	@Override
	public Class getColumnClass(int nColumn)
	{
		// Matches the eight columns built in the static block. Any other index returns null.
		if (nColumn == 0)
			return ImageIcon.class;
		else if (nColumn == 1) // Name
			return String.class;
		else if (nColumn == 2) // Ordinal
			return Integer.class;
		else if (nColumn == 3) // Mode
			return String.class;
		else if (nColumn == 4) // Data Type
			return String.class;
		else if (nColumn == 5) // Length
			return Integer.class;
		else if (nColumn == 6) // Precision
			return Integer.class;
		else if (nColumn == 7) // Scale
			return Integer.class;

		return null;
	}

	@Override
	public int getColumnCount()
	{
		return columnModel.getColumnCount();
	}

	@Override
	public String getColumnName(int i)
	{
		return (String) columnModel.getColumn(i).getHeaderValue();
	}

	@Override
	public boolean isCellEditable(int nRow, int nColumn)
	{
		return false;
	}

	/**
	 * A null list or an out-of-range row gives null. The list must hold ParamInfo items,
	 * or the cast throws.
	 */
	public Object getCellValue(Object obj, int nRow, int nColumn)
	{
		ArrayList rows = (ArrayList) obj;
		if (rows == null || nRow < 0 || nRow >= rows.size())
			return null;

		// Columns reuse ParamInfo fields: Ordinal reads maxLength, Data Type reads
		// defaultValue, and Length, Precision and Scale read comment, dataType and domain.
		ParamInfo record = (ParamInfo) rows.get(nRow);
		if (nColumn == 0)
			return treeIcon;
		else if (nColumn == 1) // Name
			return record._name;
		else if (nColumn == 2) // Ordinal
			return record.maxLength;
		else if (nColumn == 3) // Mode
		{
			// indexed wins over everything else. primaryKey together with unique gives INOUT, and
			// a row with none of these falls through to an empty string.
			if (record.indexed == true)
				return "RETURN";
			// Example: primaryKey true and unique false returns IN. With all three flags false,
			// control leaves this block and reaches the empty string at the end.
			if (record.primaryKey == true && record.unique == true)
				return "INOUT";
			else if (record.primaryKey == true)
				return "IN";
			else if (record.unique == true)
				return "OUT";
		}
		else if (nColumn == 4) // Data Type
			return record.defaultValue;
		else if (nColumn == 5)
		{
			// Example: a comment holding "10" gives Integer 10. Text such as "abc", or null, makes
			// valueOf throw, and the cell stays null.
			Integer i = null;
			// Non-numeric or null text leaves the cell null instead of failing.
			try {i = Integer.valueOf(record.comment);} catch (Exception e) {}
			return i;
		}
		else if (nColumn == 6)
		{
			Integer i = null;
			// Uses the same parse as column 5, applied to dataType.
			try {i = Integer.valueOf(record.dataType);} catch (Exception e) {}
			return i;
		}
		else if (nColumn == 7)
		{
			Integer i = null;
			// Uses the same parse again, applied to domain.
			try {i = Integer.valueOf(record.domain);} catch (Exception e) {}
			return i;
		}

		// Reached for Mode when no flag is set, and for any column index above 7.
		return "";
	}

	@Override
	public Object getValueAt(int nRow, int nColumn)
	{
		if(parameters != null)
			return getCellValue(parameters, nRow, nColumn);
		else
			return null;
	}

	/**
	 * The model is read-only, so edits are dropped.
	 */
	@Override
	public void setValueAt(Object val, int nRow, int nColumn)
	{
	}

	public boolean canEdit(int i, int j, Object obj)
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
