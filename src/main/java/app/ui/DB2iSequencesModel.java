/*
 * Presents a list of SequenceObject rows as a read-only Swing table of ten columns: an icon,
 * schema, name, an asc/desc order label, four numeric values and two timestamps. One static
 * DefaultTableColumnModel, built once when the class loads, supplies the headers, widths and
 * column count to every instance. getValueAt passes the list held since construction to
 * getCellValue, which casts the row and picks a field by column index. getColumnClass must report
 * the same type that getCellValue returns for each index, so that renderers and sorting line up.
 * startLoading and stopLoading only switch the loading flag.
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
 * Table model for displaying browsable sequence objects. 
 */
public class DB2iSequencesModel extends RowListTableModel {
	/** Column model shared by all instances. */
	private static final DefaultTableColumnModel COLUMNS = new DefaultTableColumnModel();
	
	/** The alternative shared reference to the row data. */
	private ArrayList tableRows = null;
	
	/** Flag for if this model is currently loading rows. */
	private boolean loading = false;
	
	/** The sequence icons. */
	private ImageIcon sequenceIcon = EditorResources.getIcon("TREE_CONN_SEQUENCES");	
	
	static {
		// build the columns
		TableColumn iconColumn = new TableColumn();
		// Column order fixes the indexes used by getColumnClass and getCellValue: 0 icon, 1
		// schema, 2 name, 3 order, then six value and date columns.
		iconColumn.setHeaderValue(" ");
		// A preferred width of 20 keeps the icon column narrow; a table may still resize it.
		iconColumn.setPreferredWidth(20);
		COLUMNS.addColumn(iconColumn);
		
		TableColumn schemaColumn = new TableColumn();
		// Each header text comes from Messages.get with a key built from this class name and the
		// column.
		schemaColumn.setHeaderValue(Messages.get("DB2iSequencesModel.columnSchema", "Schema"));
		schemaColumn.setPreferredWidth(100);
		COLUMNS.addColumn(schemaColumn);
		
		TableColumn nameColumn = new TableColumn();
		nameColumn.setHeaderValue(Messages.get("DB2iSequencesModel.columnName", "Name"));
		nameColumn.setPreferredWidth(175);
		COLUMNS.addColumn(nameColumn);
		
		TableColumn orderColumn = new TableColumn();
		orderColumn.setHeaderValue(Messages.get("DB2iSequencesModel.columnOrder", "Order"));
		orderColumn.setPreferredWidth(75);
		COLUMNS.addColumn(orderColumn);
		
		TableColumn initialColumn = new TableColumn();
		initialColumn.setHeaderValue(Messages.get("DB2iSequencesModel.columnInitial", "Initial"));
		initialColumn.setPreferredWidth(60);
		COLUMNS.addColumn(initialColumn);
		
		TableColumn intervalColumn = new TableColumn();
		intervalColumn.setHeaderValue(Messages.get("DB2iSequencesModel.columnInterval", "Interval"));
		intervalColumn.setPreferredWidth(60);
		COLUMNS.addColumn(intervalColumn);
		
		TableColumn minColumn = new TableColumn();
		minColumn.setHeaderValue(Messages.get("DB2iSequencesModel.columnMin", "Min"));
		minColumn.setPreferredWidth(140);
		COLUMNS.addColumn(minColumn);
		
		TableColumn maxColumn = new TableColumn();
		maxColumn.setHeaderValue(Messages.get("DB2iSequencesModel.columnMax", "Max"));
		maxColumn.setPreferredWidth(140);
		COLUMNS.addColumn(maxColumn);
		
		TableColumn createdColumn = new TableColumn();
		createdColumn.setHeaderValue(Messages.get("DB2iSequencesModel.columnCreated", "Created"));
		createdColumn.setPreferredWidth(140);
		COLUMNS.addColumn(createdColumn);
		
		TableColumn lastModifiedColumn = new TableColumn();
		lastModifiedColumn.setHeaderValue(Messages.get("DB2iSequencesModel.columnLastModified", "Last Modified"));
		lastModifiedColumn.setPreferredWidth(140);
		COLUMNS.addColumn(lastModifiedColumn);
	}
	
	/**
	 * Constructor.
	 * 
	 * @param rows The row list.
	 */
	public DB2iSequencesModel(ArrayList rows) {
		// The header array only sizes the base model; getColumnName reads the headers from COLUMNS
		// instead.
		super(new String[COLUMNS.getColumnCount()], rows);
		// Row count and cell lookups read this list; a null list shows as zero rows and null
		// cells.
		tableRows = rows;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public int getRowCount() {
		// Reads the list stored by this class, not the base class copy; both come from the same
		// constructor argument.
		return (tableRows != null ? tableRows.size() : 0);
	}

	/**
	 * Gets the column class for the specified index.
	 * The column index must be within the valid range of this table model.
	 * 
	 * @param inColumn The column index.
	 * @return The table column class.
	 */
	public Class getColumnClass(int inColumn) {
		// Each class must match the object getCellValue returns for the same index; columns 4 to 7
		// hold BigInteger, 8 and 9 Timestamp.
		if (inColumn == 0)
			return ImageIcon.class;
		else if (inColumn == 1)
			return String.class;
		else if (inColumn == 2)
			return String.class;
		else if (inColumn == 3)
			return String.class;
		else if (inColumn == 4)
			return BigInteger.class;
		else if (inColumn == 5)
			return BigInteger.class;
		else if (inColumn == 6)
			return BigInteger.class;
		else if (inColumn == 7)
			return BigInteger.class;
		else if (inColumn == 8)
			return Timestamp.class;
		else if (inColumn == 9)
			return Timestamp.class;
		else
			return null;
	}

	/**
	 * Gets the number of table columns within this model.
	 * 
	 * @return The number of columns.
	 */
	public int getColumnCount() {
		// Always ten, which matches the header array sized in the constructor.
		return COLUMNS.getColumnCount();
	}

	/**
	 * Gets the label for the specified column.
	 * The column index must be within the valid range of this table model.
	 * 
	 * @param inColumn The column index.
	 * @return The column name.
	 */
	public String getColumnName(int inColumn) {
		// The cast holds because every header is set as a String; an index outside 0 to 9 makes
		// getColumn throw ArrayIndexOutOfBoundsException.
		return (String) COLUMNS.getColumn(inColumn).getHeaderValue();
	}

	/**
	 * Test whether the row and column cell is editable.
	 * 
	 * @param inRow The row index.
	 * @param inColumn The column index.
	 * @return Always false.
	 */
	public boolean isCellEditable(int inRow, int inColumn) {
		// Returning false for every cell keeps a table from opening an editor, so setValueAt is
		// never reached through editing.
		return false;
	}
	
	/**
	 * Gets the cell value for the specified row and column from the given
	 * row list.
	 * 
	 * @param inRowData The row list.
	 * @param inRow The row index.
	 * @param inColumn The column index.
	 * @return The cell value, or null if the row is out of range.
	 */	
	public Object getCellValue(Object inRowData, int inRow, int inColumn) {
		// The row data must be an ArrayList; any other type makes this cast throw
		// ClassCastException.
		ArrayList rowlist = (ArrayList) inRowData;
		// Stays null only when the range check below returns early, so every column branch can
		// read rowobject without a null check.
		SequenceObject rowobject = null;
		
		// load the sequence if defined
		if (rowlist != null && inRow >= 0 && inRow < rowlist.size())
			rowobject = (SequenceObject) rowlist.get(inRow);
		else
			return null;
		
		// Order is desc when minValue starts with a minus sign and asc otherwise, including a null
		// minValue; "-100" gives desc. Columns 4 to 7 build a BigInteger from the string fields,
		// which throws NumberFormatException for null or non-numeric text, so those fields must
		// hold decimal digits. BigInteger also holds values beyond the long range.
		if (inColumn == 0)
			return sequenceIcon;
		else if (inColumn == 1)
			return rowobject._schema;
		else if (inColumn == 2)
			return rowobject._name;
		else if (inColumn == 3)
			return rowobject.minValue != null && rowobject.minValue.startsWith("-") ? SchemaStrings.desc : SchemaStrings.asc;
		else if (inColumn == 4)
			return new BigInteger(rowobject.maxValue);
		else if (inColumn == 5)
			return new BigInteger(rowobject.minValue);
		else if (inColumn == 6)
			return new BigInteger(rowobject.increment);
		else if (inColumn == 7)
			return new BigInteger(rowobject.startValue);
		else if (inColumn == 8)
			return rowobject.createTime;
		else if (inColumn == 9)
			return rowobject.updateTime;
		else
			return "";
	}	
	
	/**
	 * Gets the cell value for the specified row and column.
	 * 
	 * @param inRow The row index.
	 * @param inColumn The column index.
	 * @return The cell value.
	 */
	public Object getValueAt(int inRow, int inColumn) {
		// A null list gives a null cell here; otherwise getCellValue does the row range check.
		if (tableRows != null) {
			return getCellValue(tableRows, inRow, inColumn);
		}
		else {
			return null;
		}
	}

	/**
	 * Ignores edits; this model is read-only.
	 * 
	 * @param inValue The object value to set.
	 * @param inRow The row index.
	 * @param inColumn The column index.
	 */
	public void setValueAt(Object inValue, int inRow, int inColumn) {
	}

	/**
	 * Checks if the value can be set for the specified row and column.
	 * 
	 * @param inRow The row index.
	 * @param inColumn The column index.
	 * @param inValue The object value to set.
	 * @return Always false.
	 */
	public boolean canSetValue(int inRow, int inColumn, Object inValue) {
		// Rejects every value, matching isCellEditable and the empty setValueAt.
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	public void startLoading() {
		// Stays true until stopLoading is called.
		loading = true;
	}

	/**
	 * {@inheritDoc}
	 */
	public void stopLoading() {
		loading = false;
	}

	/**
	 * Every instance returns the same static column model, so a change to it affects all tables
	 * using this model.
	 */
	public TableColumnModel getColumnModel() {
		return COLUMNS;
	}
}
