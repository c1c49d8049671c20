/*
 * Presents a list of TableColumn2 objects as a read-only table model. Row count and cells come
 * from the list given to the constructor, headers and widths come from a static column model, and
 * cell classes come from getColumnClass. getValueAt passes the stored list into cellValueAt, which
 * picks the field for the requested column. The setters do nothing, and isCellEditable always
 * answers false.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table of TableColumn2 entries, one row per entry, nine fixed columns: icon, name,
 * type, length, precision, scale, nulls, default, identity.
 */
public class MSColumnsTableModel extends RowListTableModel
{

	/**
	 * One column model shared by every instance; headers and widths are set once when the class
	 * loads.
	 */
	private static final DefaultTableColumnModel columnModel;
	/**
	 * The constructor's list itself, not a copy, so entries added to that list change getRowCount.
	 * A null list gives zero rows.
	 */
	private ArrayList rows27 = null;

	private boolean refreshing = false;
	private ImageIcon treeConnIcon;

	/**
	 * The order in which columns are added fixes the index meaning used by getColumnClass and
	 * cellValueAt, from 0 for the icon through 8 for identity.
	 */
	static
	{
		columnModel = new DefaultTableColumnModel();
		javax.swing.table.TableColumn column = new javax.swing.table.TableColumn();
		// A blank header over the icon column, kept narrow at 20 so it holds little more than the
		// icon.
		column.setHeaderValue(" ");
		column.setPreferredWidth(20);
		columnModel.addColumn(column);

		column = new javax.swing.table.TableColumn();
		column.setHeaderValue(Messages.get("MSColumnsModel.columnName", "Name"));
		column.setPreferredWidth(175);
		columnModel.addColumn(column);

		column = new javax.swing.table.TableColumn();
		column.setHeaderValue(Messages.get("MSColumnsModel.columnDataType", "Data Type"));
		column.setPreferredWidth(100);
		columnModel.addColumn(column);

		column = new javax.swing.table.TableColumn();
		column.setHeaderValue(Messages.get("MSColumnsModel.columnLength", "Length"));
		column.setPreferredWidth(60);
		columnModel.addColumn(column);

		column = new javax.swing.table.TableColumn();
		column.setHeaderValue(Messages.get("MSColumnsModel.columnPrecision", "Precision"));
		column.setPreferredWidth(60);
		columnModel.addColumn(column);

		column = new javax.swing.table.TableColumn();
		column.setHeaderValue(Messages.get("MSColumnsModel.columnScale", "Scale"));
		column.setPreferredWidth(60);
		columnModel.addColumn(column);

		column = new javax.swing.table.TableColumn();
		column.setHeaderValue(Messages.get("MSColumnsModel.columnNulls", "Nulls"));
		column.setPreferredWidth(50);
		columnModel.addColumn(column);

		column = new javax.swing.table.TableColumn();
		column.setHeaderValue(Messages.get("MSColumnsModel.columnDefault", "Default"));
		column.setPreferredWidth(100);
		columnModel.addColumn(column);

		column = new javax.swing.table.TableColumn();
		column.setHeaderValue(Messages.get("MSColumnsModel.columnIdentity", "Identity"));
		column.setPreferredWidth(90);
		columnModel.addColumn(column);
	}

	/**
	 * The list is kept both by the superclass and in rows27; cellValueAt expects every element to
	 * be a TableColumn2.
	 */
	public MSColumnsTableModel(ArrayList columns)
	{

		// The base class gets an array of nulls, one per column, because names come from
		// getColumnName instead.
		super(new String[columnModel.getColumnCount()], columns);
		// Fetched once per model and returned for column 0 of every row.
		treeConnIcon = EditorResources.getIcon("TREE_CONN_COLUMN");
		rows27 = columns;
	}

	@Override
	public int getRowCount()
	{
		// A null list counts as empty.
		int rowCount = 0;
		if(rows27 != null)
			rowCount = rows27.size();

		return rowCount;
	}

	@Override
	public Class getColumnClass(int i)
	{
		// These types must match what cellValueAt returns: column 0 an icon, 3 to 5 Integer, the
		// rest String; any index past 8 gives null.
		if(i == 0)
			return ImageIcon.class;
		if(i == 1)
			return String.class;
		if(i == 2)
			return String.class;
		if(i == 3)
			return Integer.class;
		if(i == 4)
			return Integer.class;
		if(i == 5)
			return Integer.class;
		if(i == 6)
			return String.class;
		if(i == 7)
			return String.class;
		if(i == 8)
			return String.class;
		else
			return null;
	}

	@Override
	public int getColumnCount()
	{
		// Always nine, taken from the static model, so it matches the nine cases in
		// getColumnClass.
		return columnModel.getColumnCount();
	}

	@Override
	public String getColumnName(int i)
	{
		// An index outside 0 to 8 makes DefaultTableColumnModel.getColumn throw
		// ArrayIndexOutOfBoundsException.
		return (String)columnModel.getColumn(i).getHeaderValue();
	}

	@Override
	public boolean isCellEditable(int i, int j)
	{
		return false;
	}
	
	public Object cellValueAt(Object o, int row, int column)
	{
		// The cast requires o to be an ArrayList; getValueAt always passes rows27.
		ArrayList columnList = (ArrayList)o;
		// A null list or a row outside the list yields null rather than an exception.
		if(columnList != null && row >= 0 && row < columnList.size())
		{
			// Column indexes outside 0 to 8 fall through to an empty string rather than null.
			TableColumn2 columnInfo = (TableColumn2)columnList.get(row);
			if(column == 0)
				 return treeConnIcon;
			 if(column == 1)
				 return columnInfo._name;
			 if(column == 2)
				 return columnInfo.dataType;
			 if(column == 3)
			 {
				 // A length that cannot be turned into an Integer leaves the cell empty instead of
				 // failing the whole row; precision and scale below do the same.
				 Integer value = null;
				 try
				 {
					 // When typeLength is text, "50" gives 50, while text such as "max" throws, is
					 // caught, and leaves the cell empty.
					 value = Integer.valueOf(columnInfo.typeLength);
				 }
				 catch(Exception e)
				 {  }
				 return value;
			 }
			 if(column == 4)
			 {
				 Integer value = null;
				 try
				 {
					 value = Integer.valueOf(columnInfo.numericPrecision);
				 }
				 catch(Exception e)
				 {  }
				 return value;
			 }
			 if(column == 5)
			 {
				 Integer value = null;
				 try
				 {
					 value = Integer.valueOf(columnInfo.numericScale);
				 }
				 catch(Exception e)
				 {  }
				 return value;
			 }
			 // The nulls and default cells return the stored fields as they are, with no
			 // conversion.
			 if(column == 6)
				 return columnInfo._nullable;
			 if(column == 7)
				 return columnInfo.defaultValue;
			 // Identity is shown as the text "true" or "false".
			 if(column == 8)
				 return String.valueOf(columnInfo.isIdentity());
			 else
				 return "";
		}
		return null;
	}

	@Override
	public Object getValueAt(int i, int j)
	{
		// With no list every cell is null, in line with the zero row count.
		if(rows27 != null)
			return cellValueAt(rows27, i, j);
		else
			return null;
	}

	/**
	 * Ignored: this table is display-only, matching isCellEditable.
	 */
	@Override
	public void setValueAt(Object obj, int i, int j)
	{
	}

	/**
	 * Always false, in line with setValueAt ignoring every value.
	 */
	public boolean isValueSettable(int i, int j, Object obj)
	{
		return false;
	}

	public void beginRefresh()
	{
		refreshing = true;
	}

	public void endRefresh()
	{
		refreshing = false;
	}

	@Override
	public TableColumnModel getColumnModel()
	{
		// Every instance returns this same static model, so a table that moves or resizes columns
		// through it changes them for all instances.
		return columnModel;
	}

}
