/*
 * Presents a list of ConstraintInfo rows as a read-only nine-column Swing table: an icon, name,
 * constraint type, referenced schema and table, a text column, status, and the delete and update
 * actions. A single static column model, built once when the class loads, supplies the column
 * count, headers and widths to every instance. getValueAt hands the stored row list to
 * getCellValue, which maps a row index and column index to the shown value. Every editing entry
 * point refuses or ignores changes.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class DerbyConstraintsModel extends RowListTableModel
{
	/**
	 * Shared by every instance; the column order built below must match the indexes used in
	 * getColumnClass and getCellValue.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

	static
	{
		TableColumn col;

		col = new TableColumn();
		// Blank header for the narrow icon column at index 0.
		col.setHeaderValue(" "); //$NON-NLS-1$
		col.setPreferredWidth(20);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("DerbyConstraintsModel.columnName", "Name")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(175);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("DerbyConstraintsModel.columnType", "Type")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(100);
		columnModel.addColumn(col);
			
		col = new TableColumn();
		col.setHeaderValue(Messages.get("DerbyConstraintsModel.columnRefSchema", "Ref Schema")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(100);
		columnModel.addColumn(col);	
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("DerbyConstraintsModel.columnRefTable", "Ref Table")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(100);
		columnModel.addColumn(col);	
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("DerbyConstraintsModel.columnCheckCond", "Check Condition")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(180);
		columnModel.addColumn(col);	
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("DerbyConstraintsModel.columnStatus", "Status")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(100);
		columnModel.addColumn(col);	
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("DerbyConstraintsModel.columneDeleteCascade", "Delete Cascade")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(100);
		columnModel.addColumn(col);	
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("DerbyConstraintsModel.columnUpdateCascade", "Update Cascade")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(100);
		columnModel.addColumn(col);			
	}

	/**
	 * Same list the superclass receives; null is allowed and reads as an empty table.
	 */
	private ArrayList rows66 = null;
	private boolean loading = false;
	private ImageIcon icon = EditorResources.getIcon("TREE_CONN_CONSTRAINT");   //$NON-NLS-1$

	public DerbyConstraintsModel(ArrayList rows66)
	{
		// The superclass gets a nine-element array of null names sized from the static model;
		// headers come from getColumnName instead.
		super(new String[columnModel.getColumnCount()], rows66);
		this.rows66 = rows66;
	}

	@Override
	public int getRowCount()
	{
		int count = 0;
		if (rows66 != null)
		{
			count = rows66.size();
		}
		return count;
	}

	@Override
	public Class getColumnClass(int col)
	{
		// Index 0 is the icon and 1 through 8 are text; any other index yields null.
		if (col == 0)
		{
			return ImageIcon.class;
		} 
		else if (col == 1)
		{
			return String.class;
		}
		else if (col == 2)
		{
			return String.class;
		}
		else if (col == 3)
		{
			return String.class;
		}
		else if (col == 4)
		{
			return String.class;
		}
		else if (col == 5)
		{
			return String.class;
		}
		else if (col == 6)
		{
			return String.class;
		}
		else if (col == 7)
		{
			return String.class;
		}
		else if (col == 8)
		{
			return String.class;
		}
		else
		{
			return null;
		}
	}

	@Override
	public int getColumnCount()
	{
		return columnModel.getColumnCount();
	}

	@Override
	public String getColumnName(int col)
	{
		return (String) columnModel.getColumn(col).getHeaderValue();
	}

	@Override
	public boolean isCellEditable(int row, int col)
	{
		return false;
	}

	/**
	 * Returns null for a null list or an out-of-range row, the icon for column 0, and otherwise a
	 * value read from the ConstraintInfo at that row; for example, column 2 of a foreign key
	 * constraint gives FOREIGN KEY.
	 */
	public Object getCellValue(Object rowsObject, int rowIndex, int colIndex)
	{
		ArrayList rows = (ArrayList) rowsObject;
		if (rows != null && rowIndex >= 0 && rowIndex < rows.size())
		{
			ConstraintInfo constraint = (ConstraintInfo) rows.get(rowIndex);
			if (colIndex == 0)
			{
				return icon;
			} 
			else if (colIndex == 1)
			{
				return constraint._name;
			} 
			else if (colIndex == 2)
			{
				// Type codes outside the four known constants show as UNKNOWN.
				if (constraint._type == ConstraintInfo.CHECK) {
					return "CHECK"; //$NON-NLS-1$
				} else if (constraint._type == ConstraintInfo.FOREIGN_KEY) {
					return "FOREIGN KEY"; //$NON-NLS-1$
				} else if (constraint._type == ConstraintInfo.PRIMARY_KEY) {
					return "PRIMARY KEY"; //$NON-NLS-1$
				} else if (constraint._type == ConstraintInfo.UNIQUE) {
					return "UNIQUE"; //$NON-NLS-1$
				} else {
					return "UNKNOWN"; //$NON-NLS-1$
				}
 			}
			else if (colIndex == 3)
			{
				// Referenced schema and table come from the constraint's storage; when storage is
				// null the branch falls through to the empty string at the end.
				if (constraint.storage != null) {
					return constraint.storage._schema;
				}
			}
			else if (colIndex == 4)
			{
				if (constraint.storage != null) {
					return constraint.storage._name;
				}
			}
			else if (colIndex == 5)
			{
				// Column 5 shows the constraint's comment field and column 6 its status.
				return constraint.comment;
			}
			else if (colIndex == 6)
			{
				return constraint.status;
			}
			else if (colIndex == 8)
			{
				// Column 8 is the update action and column 7, below, the delete action; a code
				// matching none of the four constants falls through to the empty string.
				if (constraint.onUpdateAction == ConstraintInfo.NO_ACTION) {
					return SchemaStrings.noAction;
				} else if (constraint.onUpdateAction == ConstraintInfo.CASCADE) {
					return SchemaStrings.cascade;
				} else if (constraint.onUpdateAction == ConstraintInfo.RESTRICT) {
					return SchemaStrings.restrict;
				} else if (constraint.onUpdateAction == ConstraintInfo.SET_NULL) {
					return SchemaStrings.setNull;
				}
			}
			else if (colIndex == 7)
			{
				if (constraint.onDeleteAction == ConstraintInfo.NO_ACTION) {
					return SchemaStrings.noAction;
				} else if (constraint.onDeleteAction == ConstraintInfo.CASCADE) {
					return SchemaStrings.cascade;
				} else if (constraint.onDeleteAction == ConstraintInfo.RESTRICT) {
					return SchemaStrings.restrict;
				} else if (constraint.onDeleteAction == ConstraintInfo.SET_NULL) {
					return SchemaStrings.setNull;
				}
			}
			else
			{
				return ""; //$NON-NLS-1$
			}
		}
		else
		{
			return null;
		}
		// Reached only from branches above that return nothing, such as a null storage or an
		// unrecognised action code.
		return "";
	}

	@Override
	public Object getValueAt(int rowIndex, int colIndex)
	{
		// A null list gives null for every cell, matching the zero row count.
		if (rows66 != null)
		{
			return getCellValue(rows66, rowIndex, colIndex);
		}
		return null;
	}

	/**
	 * Left empty, so any value passed in is dropped; isCellEditable already reports every cell as
	 * read-only.
	 */
	@Override
	public void setValueAt(Object value, int row, int col)
	{}

	public boolean canEdit(int row, int col, Object value)
	{
		return false;
	}

	/**
	 * startLoading and stopLoading only set and clear the loading flag.
	 */
	public void startLoading()
	{
		loading = true;
	}

	public void stopLoading()
	{
		loading = false;
	}

	@Override
	public TableColumnModel getColumnModel()
	{
		return columnModel;
	}
}
