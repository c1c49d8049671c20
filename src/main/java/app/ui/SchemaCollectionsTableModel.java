/*
 * Shows XmlSchemaCollection rows as a read-only four-column table: an icon, owner, name and
 * creation time. A static column model built at class load supplies headers, widths and count for
 * every instance. getValueAt passes the stored row list to getCellValue, which reads the fields of
 * the collection at the given row.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SchemaCollectionsTableModel extends RowListTableModel
{
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

	static
	{
		TableColumn col;

		col = new TableColumn();
		col.setHeaderValue(" ");
		col.setPreferredWidth(20);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("MSXMLSchemaCollectionsModel.columnOwner", "Owner")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(100);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("MSXMLSchemaCollectionsModel.columnName", "Name")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(175);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("MSXMLSchemaCollectionsModel.columnCreated", "Created Date")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(150);
		columnModel.addColumn(col);
	}

	private ArrayList rows65 = null;
	private boolean loading = false;
	private ImageIcon icon = EditorResources.getIcon("TREE_CONN_XML_SCHEMA");   //$NON-NLS-1$

	public SchemaCollectionsTableModel(ArrayList rows65)
	{
		// The superclass receives a four-element array of null names; getColumnName reads headers
		// from the static model.
		super(new String[columnModel.getColumnCount()], rows65);
		this.rows65 = rows65;
	}

	@Override
	public int getRowCount()
	{
		int count = 0;
		if (rows65 != null)
		{
			count = rows65.size();
		}
		return count;
	}

	@Override
	public Class getColumnClass(int col)
	{
		// Column 3 is typed as Timestamp so the table can choose a date renderer for the creation
		// time; indexes past 3 return null.
		if (col == 0)
		{
			return ImageIcon.class;
		} else if (col == 1)
		{
			return String.class;
		} else if (col == 2)
		{
			return String.class;
		}
		else if (col == 3)
		{
			return Timestamp.class;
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

	public Object getCellValue(Object rowsObject, int rowIndex, int colIndex)
	{
		ArrayList rows = (ArrayList) rowsObject;
		// A null list or a row outside 0 to size minus one yields null; the owner column reads the
		// collection's _schema field.
		if (rows != null && rowIndex >= 0 && rowIndex < rows.size())
		{
			XmlSchemaCollection xsc = (XmlSchemaCollection) rows.get(rowIndex);
			if (colIndex == 0)
			{
				return icon;
			} 
			else if (colIndex == 1)
			{
				return xsc._schema;
			} 
			else if (colIndex == 2)
			{
				return xsc._name;
			}
			else if (colIndex == 3)
			{
				return xsc.createTime;
			}
			else
			{
				// Any column index past 3 shows as an empty string for a valid row.
				return ""; //$NON-NLS-1$
			}
		} 
		else
		{
			return null;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int colIndex)
	{
		// A null list gives null cells, consistent with a zero row count.
		if (rows65 != null)
		{
			return getCellValue(rows65, rowIndex, colIndex);
		}
		return null;
	}

	@Override
	public void setValueAt(Object value, int row, int col)
	{}

	public boolean canEdit(int col, int row, Object value)
	{
		return false;
	}

	/**
	 * The loading flag is only set and cleared here.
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
