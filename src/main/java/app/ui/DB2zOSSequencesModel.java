/*
 * Presents a list of SequenceObject rows as a read-only table with ten columns: icon, schema,
 * name, an order derived from the minimum value, four numeric columns parsed to BigInteger and two
 * timestamps. A static column model built when the class loads provides the count, headers and
 * widths. getColumnClass and cellValue must keep the same index order as that model. getValueAt
 * passes the constructor's list to cellValue, and a null list gives no rows and null cells.
 * startLoading and stopLoading only flip a flag.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Rows are SequenceObject entries; beyond the row list, an instance holds only a loading flag and
 * the icon.
 */
public class DB2zOSSequencesModel extends RowListTableModel
{
	/**
	 * One static column model shared by every instance; its column order must match getColumnClass
	 * and cellValue.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
	
	static {
		// Index 0 has a blank header and a 20px width, and is shown as the sequence icon.
		TableColumn column1 = new TableColumn();
		column1.setHeaderValue(" ");
		column1.setPreferredWidth(20);
		columnModel.addColumn(column1);
		
		TableColumn column2 = new TableColumn();
		column2.setHeaderValue(Messages.get("DB2zOSSequencesModel.columnSchema", "Schema"));
		column2.setPreferredWidth(100);
		columnModel.addColumn(column2);
		
		TableColumn column3 = new TableColumn();
		column3.setHeaderValue(Messages.get("DB2zOSSequencesModel.columnName", "Name"));
		column3.setPreferredWidth(175);
		columnModel.addColumn(column3);
		
		TableColumn column4 = new TableColumn();
		// Index 3; its value is derived in cellValue from the sign of minValue, not read from its
		// own field.
		column4.setHeaderValue(Messages.get("DB2zOSSequencesModel.columnOrder", "Order"));
		column4.setPreferredWidth(75);
		columnModel.addColumn(column4);
		
		TableColumn column5 = new TableColumn();
		column5.setHeaderValue(Messages.get("DB2zOSSequencesModel.columnInitial", "Initial"));
		column5.setPreferredWidth(60);
		columnModel.addColumn(column5);
		
		TableColumn column6 = new TableColumn();
		column6.setHeaderValue(Messages.get("DB2zOSSequencesModel.columnInterval", "Interval"));
		column6.setPreferredWidth(60);
		columnModel.addColumn(column6);
		
		TableColumn column7 = new TableColumn();
		column7.setHeaderValue(Messages.get("DB2zOSSequencesModel.columnMin", "Min"));
		column7.setPreferredWidth(140);
		columnModel.addColumn(column7);
		
		TableColumn column8 = new TableColumn();
		column8.setHeaderValue(Messages.get("DB2zOSSequencesModel.columnMax", "Max"));
		column8.setPreferredWidth(140);
		columnModel.addColumn(column8);
		
		TableColumn column9 = new TableColumn();
		column9.setHeaderValue(Messages.get("DB2zOSSequencesModel.columnCreated", "Created"));
		column9.setPreferredWidth(140);
		columnModel.addColumn(column9);
		
		TableColumn column10 = new TableColumn();
		column10.setHeaderValue(Messages.get("DB2zOSSequencesModel.columnLastModified", "Last Modified"));
		column10.setPreferredWidth(140);
		columnModel.addColumn(column10);
	}

	/**
	 * Same list given to the superclass; getRowCount and getValueAt read it.
	 */
	private ArrayList rows = null;
	private boolean loading = false;
	/**
	 * Looked up for each instance when it is built and returned for every row in column 0.
	 */
	private ImageIcon sequenceIcon = EditorResources.getIcon("TREE_CONN_SEQUENCES");
	
	public DB2zOSSequencesModel(ArrayList rows)
	{
		// Passes an array of nulls sized to the column count; headers come from getColumnName
		// instead.
		super(new String[columnModel.getColumnCount()], rows);
		this.rows = rows;
	}
	
	@Override
	public int getRowCount()
	{
		return rows != null ? rows.size() : 0;
	}

	@Override
	public Class getColumnClass(int col)
	{
		// Types by index: 4 to 7 are BigInteger and 8 to 9 are Timestamp, matching cellValue.
		if (col == 0)
			return ImageIcon.class;
		else if (col == 1)
			return String.class;
		else if (col == 2)
			return String.class;
		else if (col == 3)
			return String.class;
		else if (col == 4)
			return BigInteger.class;
		else if (col == 5)
			return BigInteger.class;
		else if (col == 6)
			return BigInteger.class;
		else if (col == 7)
			return BigInteger.class;
		else if (col == 8)
			return Timestamp.class;
		else if (col == 9)
			return Timestamp.class;
		else
			return null;
	}

	@Override
	public int getColumnCount()
	{
		// Always ten, from the static block.
		return columnModel.getColumnCount();
	}
	
	@Override
	public String getColumnName(int col)
	{
		// getColumn throws for an index outside 0 to 9, while getColumnClass returns null there.
		TableColumn tc = columnModel.getColumn(col);
		return (String) tc.getHeaderValue();
	}
	
	/**
	 * Every cell is read-only, so setValueAt is never reached through editing.
	 */
	@Override
	public boolean isCellEditable(int row, int col)
	{
		return false;
	}
	
	/**
	 * Null for a null list or a row outside 0..size-1, and an empty string for an unknown column.
	 */
	public Object cellValue(Object rowObj, int row, int col)
	{
		// The parameter shadows the field, so the caller decides which list is read.
		ArrayList rows = (ArrayList)rowObj;
		
		if (rows == null || row < 0 || row >= rows.size())
			return null;
		
		// Elements must be SequenceObject; any other type fails this cast.
		SequenceObject info = (SequenceObject)rows.get(row);
  
		if (col == 0)
		{
			return sequenceIcon;
		}
		else if (col == 1)
		{
			return info._schema;
		}
		else if (col == 2)
		{
			return info._name;
		}
		else if (col == 3)
		{
			// Order comes from the sign of the minimum, so "-1" gives desc while "1" or null gives
			// asc.
			if (info.minValue != null && info.minValue.startsWith("-"))
			{
				return SchemaStrings.desc;
			}
			else
			{
				return SchemaStrings.asc;
			}
		}
		else if (col == 4)
		{
			// The BigInteger constructor throws NumberFormatException when the text is null or not
			// a whole number.
			return new BigInteger(info.maxValue);
		}
		else if (col == 5)
		{
			// Column 5 parses minValue, the same text whose sign chose column 3, so "-5" gives
			// BigInteger -5 here and desc in the order column.
			return new BigInteger(info.minValue);
		}
		else if (col == 6)
		{
			// Indexes 4 to 7 read maxValue, minValue, increment and startValue in that order; text
			// such as "10" gives BigInteger 10.
			return new BigInteger(info.increment);
		}
		else if (col == 7)
		{
			return new BigInteger(info.startValue);
		}
		else if (col == 8)
		{
			// Indexes 8 and 9 return createTime and updateTime as stored on the row, matching
			// Timestamp in getColumnClass.
			return info.createTime;
		}
		else if (col == 9)
		{
			return info.updateTime;
		}
		
		// Reached only for a negative index or one past 9.
		return "";
	}

	@Override
	public Object getValueAt(int row, int col)
	{
		Object cellvalue = null;
		
		if (rows != null)
	    {
	        cellvalue = cellValue(rows, row, col);
	    }
		
		return cellvalue;
	}

	@Override
	public void setValueAt(Object aValue, int row, int col)
	{
		// Not used
	}

	public boolean trySetValue(int row, int col, Object newValue)
	{
		// No value is accepted for any cell.
		return false;
	}
	
	public void startLoading()
	{
		// Only sets the flag; no rows change.
		loading = true;
	}
	
	public void stopLoading()
	{
		loading = false;
	}

	@Override
	public TableColumnModel getColumnModel()
	{
		// The static model is shared, so every instance reports the same ten columns and widths.
		return columnModel;
	}
}
