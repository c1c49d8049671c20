/*
 * Read-only Swing table of granted object privileges, built over a list of DbRole rows: column 0
 * is an icon and columns 1 to 6 are strings. Headers and preferred widths live in one static
 * column model that is built once and shared by every instance, and getColumnCount, getColumnName
 * and getColumnModel all read it. getValueAt forwards to getCellValue, which maps each column
 * index to one DbRole field.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A table model listing granted object privileges.
 */
public class ObjectPrivGrantedTableModel extends RowListTableModel
{
	/**
	 * Its column order fixes the indexes that getColumnClass and getCellValue use, so adding or
	 * moving a column means changing all three together.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

	static
	{
		TableColumn column1 = new TableColumn();
		column1.setHeaderValue(" "); //$NON-NLS-1$
		column1.setPreferredWidth(20);
		columnModel.addColumn(column1);

		TableColumn column2 = new TableColumn();
		column2.setHeaderValue(Messages.get("OraObjectPrivGrantedModel.columnObjectOwner", "Object Owner")); //$NON-NLS-1$ //$NON-NLS-2$
		column2.setPreferredWidth(200);
		columnModel.addColumn(column2);

		TableColumn column3 = new TableColumn();
		column3.setHeaderValue(Messages.get("OraObjectPrivGrantedModel.columnObjectName", "Object Name")); //$NON-NLS-1$ //$NON-NLS-2$
		column3.setPreferredWidth(200);
		columnModel.addColumn(column3);

		TableColumn column4 = new TableColumn();
		column4.setHeaderValue(Messages.get("OraObjectPrivGrantedModel.columnObjectType", "Object Type")); //$NON-NLS-1$ //$NON-NLS-2$
		column4.setPreferredWidth(150);
		columnModel.addColumn(column4);

		TableColumn column5 = new TableColumn();
		column5.setHeaderValue(Messages.get("OraObjectPrivGrantedModel.columnPriv", "Privilege")); //$NON-NLS-1$ //$NON-NLS-2$
		column5.setPreferredWidth(150);
		columnModel.addColumn(column5);
		
		TableColumn column6 = new TableColumn();
		column6.setHeaderValue(Messages.get("OraObjectPrivGrantedModel.columnGrantor", "Grantor")); //$NON-NLS-1$ //$NON-NLS-2$
		column6.setPreferredWidth(150);
		columnModel.addColumn(column6);
		
		TableColumn column7 = new TableColumn();
		column7.setHeaderValue(Messages.get("OraObjectPrivGrantedModel.columnGrantable", "Grantable")); //$NON-NLS-1$ //$NON-NLS-2$
		column7.setPreferredWidth(90);
		columnModel.addColumn(column7);
	}

	private ArrayList rows83 = null;
	private boolean loading = false;

	private ImageIcon connectorIcon = null;

	public ObjectPrivGrantedTableModel(ArrayList rows83)
	{
		// The superclass gets an unfilled name array sized to the seven columns, together with the
		// same list that rows83 keeps.
		super(new String[columnModel.getColumnCount()], rows83);
		this.rows83 = rows83;
		// One icon shared by column 0 of every row.
		connectorIcon = EditorResources.getIcon("TREE_CONN_OBJPRIVGRANTED"); //$NON-NLS-1$
	}

	/** Returns the number of rows. */
	@Override
	public int getRowCount()
	{
		int count = 0;

		// A null list counts as zero rows.
		if (rows83 != null)
		{
			count = rows83.size();
		}
		return count;
	}

	/** Returns the java.lang.Class of each of the columns. */
	@Override
	public Class getColumnClass(int column)
	{
		// Any index outside 0 to 6 returns null.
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
			return String.class;
		}
		if (column == 4)
		{
			return String.class;
		}
		if (column == 5)
		{
			return String.class;
		}
		if (column == 6)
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

	/** No cell is editable. */
	@Override
	public boolean isCellEditable(int row, int column)
	{
		return false;
	}

	/** Returns cell values as primitive objects. */
	public Object getCellValue(Object rows, int row, int column)
	{
		// Rows are cast to DbRole, so a list holding any other type throws ClassCastException. A
		// null list, or a row index below zero or at or past the size, returns null.
		ArrayList dataRows = (ArrayList) rows;
		if ((dataRows != null) && (row >= 0) && (row < dataRows.size()))
		{
			DbRole rowData = (DbRole) dataRows.get(row);

			// Columns follow the header order: 1 is the owner from _schemaName, 2 the name from
			// roleName, 3 objectType, 4 the privilege from extraClause, 5 the grantor from
			// description, and 6 grantable from label.
			if (column == 0)
			{
				return connectorIcon;
			}
			else
				if (column == 1)
				{
					return rowData._schemaName;
				}
				else
					if (column == 2)
					{
						return rowData.roleName;
					}
					else
						if (column == 3)
						{
							return rowData.objectType;
						}
						else
							if (column == 4)
							{
								return rowData.extraClause;
							}
							else
								if (column == 5)
								{
									return rowData.description;
								}
								else if (column == 6)
								{
									return rowData.label;
								}
					// A valid row with a column index past 6 gets an empty string.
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
		if (rows83 != null)
		{
			return getCellValue(rows83, row, column);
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
