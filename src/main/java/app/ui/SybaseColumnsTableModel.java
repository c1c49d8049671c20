/*
 * Read-only Swing table of a Sybase table's columns, built over a list of TableColumn2 rows. It
 * shows an icon, the name and the data type, then three Integer columns for length, precision and
 * scale, then nulls, default and identity as strings. Headers and widths live in one static column
 * model that is shared by every instance and read by getColumnCount, getColumnName and
 * getColumnModel. getValueAt forwards to getCellValue, which maps each index to a row field.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A table model listing the columns of a Sybase table.
 */
public class SybaseColumnsTableModel extends RowListTableModel
{
	/**
	 * Its nine columns, in order, define the indexes that getColumnClass and getCellValue use, so
	 * a new or reordered column must be changed in all three.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

	static
	{
		TableColumn column1 = new TableColumn();
		column1.setHeaderValue(" "); //$NON-NLS-1$
		column1.setPreferredWidth(20);
		columnModel.addColumn(column1);

		TableColumn column2 = new TableColumn();
		column2.setHeaderValue(Messages.get("SybaseColumnsModel.columnName", "Name")); //$NON-NLS-1$ //$NON-NLS-2$
		column2.setPreferredWidth(175);
		columnModel.addColumn(column2);

		TableColumn column3 = new TableColumn();
		column3.setHeaderValue(Messages.get("SybaseColumnsModel.columnDataType", "Data Type")); //$NON-NLS-1$ //$NON-NLS-2$
		column3.setPreferredWidth(100);
		columnModel.addColumn(column3);

		TableColumn column4 = new TableColumn();
		column4.setHeaderValue(Messages.get("SybaseColumnsModel.columnLength", "Length")); //$NON-NLS-1$ //$NON-NLS-2$
		column4.setPreferredWidth(60);
		columnModel.addColumn(column4);

		TableColumn column5 = new TableColumn();
		column5.setHeaderValue(Messages.get("SybaseColumnsModel.columnPrecision", "Precision")); //$NON-NLS-1$ //$NON-NLS-2$
		column5.setPreferredWidth(60);
		columnModel.addColumn(column5);

		TableColumn column6 = new TableColumn();
		column6.setHeaderValue(Messages.get("SybaseColumnsModel.columnScale", "Scale")); //$NON-NLS-1$ //$NON-NLS-2$
		column6.setPreferredWidth(60);
		columnModel.addColumn(column6);

		TableColumn column7 = new TableColumn();
		column7.setHeaderValue(Messages.get("SybaseColumnsModel.columnNulls", "Nulls")); //$NON-NLS-1$ //$NON-NLS-2$
		column7.setPreferredWidth(50);
		columnModel.addColumn(column7);

		TableColumn column8 = new TableColumn();
		column8.setHeaderValue(Messages.get("SybaseColumnsModel.columnDefault", "Default")); //$NON-NLS-1$ //$NON-NLS-2$
		column8.setPreferredWidth(100);
		columnModel.addColumn(column8);
		
		TableColumn column9 = new TableColumn();
		column9.setHeaderValue(Messages.get("SybaseColumnsModel.columnIdentity", "Identity")); //$NON-NLS-1$ //$NON-NLS-2$
		column9.setPreferredWidth(90);
		columnModel.addColumn(column9);
	}

	private ArrayList rows82 = null;
	private boolean loading = false;
	private ImageIcon connectorIcon = null;

	public SybaseColumnsTableModel(ArrayList rows82)
	{
		// The superclass gets an unfilled name array sized to the nine columns, together with the
		// same list that rows82 keeps.
		super(new String[columnModel.getColumnCount()], rows82);
		this.rows82 = rows82;
		// One icon shared by column 0 of every row.
		connectorIcon = EditorResources.getIcon("TREE_CONN_COLUMN"); //$NON-NLS-1$
	}

	/** Returns the number of rows. */
	@Override
	public int getRowCount()
	{
		int count = 0;

		// A null list counts as zero rows.
		if (rows82 != null)
		{
			count = rows82.size();
		}
		return count;
	}

	/** Returns the java.lang.Class of each of the columns. */
	@Override
	public Class getColumnClass(int column)
	{
		// Columns 3 to 5 report Integer, matching the Integer values getCellValue returns for
		// them. Any index outside 0 to 8 returns null.
		if (column == 0)
		{
			return ImageIcon.class;
		}
		if (column == 1)
		{
			return String.class;
		}
		if (column == 2)
		{
			return String.class;
		}
		if (column == 3)
		{
			return Integer.class;
		}
		if (column == 4)
		{
			return Integer.class;
		}
		if (column == 5)
		{
			return Integer.class;
		}
		if (column == 6)
		{
			return String.class;
		}
		if (column == 7)
		{
			return String.class;
		}
		if (column == 8)
		{
			return String.class;
		}
		return null;
	}

	/** Returns the number of columns for each row. */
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

	/** Returns cell values as primitive objects. */
	public Object getCellValue(Object rows, int row, int column)
	{
		// Rows are cast to TableColumn2, so any other element type throws ClassCastException. A
		// null list, or a row index below zero or at or past the size, returns null.
		ArrayList dataRows = (ArrayList) rows;
		if ((dataRows != null) && (row >= 0) && (row < dataRows.size()))
		{
			TableColumn2 rowData = (TableColumn2) dataRows.get(row);
			if (column == 0)
			{
				return connectorIcon;
			}
			if (column == 1)
			{
				return rowData._name;
			}
			if (column == 2)
			{
				return rowData.dataType;
			}
			if (column == 3)
			{
				// Length, precision and scale each go through Integer.valueOf. Any exception it
				// throws is swallowed and that cell becomes null instead of failing the whole
				// table.
				Integer length = null;
				try
				{
					length = Integer.valueOf(rowData.typeLength);
				}
				catch (Exception ex)
				{
				}
				return length;
			}
			if (column == 4)
			{
				Integer precision = null;
				try
				{
					precision = Integer.valueOf(rowData.numericPrecision);
				}
				catch (Exception ex)
				{
				}
				return precision;
			}
			if (column == 5)
			{
				Integer scale = null;
				try
				{
					scale = Integer.valueOf(rowData.numericScale);
				}
				catch (Exception ex)
				{
				}
				return scale;
			}
			if (column == 6)
			{
				return rowData._nullable;
			}
			if (column == 7)
			{
				return rowData.defaultValue;
			}
			if (column == 8)
			{
				// The identity flag is shown as the text "true" or "false", fitting the String
				// class declared for column 8.
				return String.valueOf(rowData.isIdentity());
			}
			// A valid row with a column index past 8 gets an empty string.
			return ""; //$NON-NLS-1$
		}
		else
		{
			return null;
		}
	}

	/** Returns the value of a cell. */
	@Override
	public Object getValueAt(int row, int column)
	{
		if (rows82 != null)
		{
			return getCellValue(rows82, row, column);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Ignores edits, in line with isCellEditable and canEditCell returning false.
	 */
	@Override
	public void setValueAt(Object value, int row, int column)
	{
	}

	public boolean canEditCell(int row, int column, Object value)
	{
		return false;
	}

	public void markLoading()
	{
		loading = true;
	}

	public void clearLoading()
	{
		loading = false;
	}

	@Override
	public TableColumnModel getColumnModel()
	{
		return columnModel;
	}
}
