/*
 * Read-only table model listing index definitions in twelve columns: an icon, owner, index name,
 * table name, clustered, unique, segment, created date and four sizes in megabytes. Column titles
 * and widths live in one static column model shared by every instance, and getColumnName and
 * getColumnCount read from it. Cell values come from getCellValue, which getValueAt calls with the
 * row list kept at construction. The four size columns get a renderer fixed to megabytes.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SybaseIndexesTableModel extends RowListTableModel {

	/**
	 * Built once in the static block, so titles are localized once per class load and all
	 * instances share the same TableColumn objects.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();	

	private static BigDecimal bytesPerKilobyte;
	
	static {		
		TableColumn column;
		column = new TableColumn();
        // A blank title for the icon column, kept narrow at 20.
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column);
		
		column = new TableColumn();
		column.setHeaderValue(Messages.get("SybaseIndexesModel.columnOwner", "Owner"));
		column.setPreferredWidth(90);
		columnModel.addColumn(column);
		
		column = new TableColumn();
		column.setHeaderValue(Messages.get("SybaseIndexesModel.columnIndexName", "Index Name"));
		column.setPreferredWidth(130);
		columnModel.addColumn(column);
		
		column = new TableColumn();
		column.setHeaderValue(Messages.get("SybaseIndexesModel.columnTableName", "Table Name"));
		column.setPreferredWidth(130);
		columnModel.addColumn(column);
		
		column = new TableColumn();
		column.setHeaderValue(Messages.get("SybaseIndexesModel.columnClustered", "Clustered"));
		column.setPreferredWidth(90);
		columnModel.addColumn(column);
		
		column = new TableColumn();
		column.setHeaderValue(Messages.get("SybaseIndexesModel.columnUnique", "Unique"));
		column.setPreferredWidth(70);
		columnModel.addColumn(column);
		
		column = new TableColumn();
		column.setHeaderValue(Messages.get("SybaseIndexesModel.columnSegment", "Segment"));
		column.setPreferredWidth(100);
		columnModel.addColumn(column);
		
		column = new TableColumn();
		column.setHeaderValue(Messages.get("SybaseIndexesModel.columnCreatedDate", "Created"));
		column.setPreferredWidth(150);
		columnModel.addColumn(column);
		
		column = new TableColumn();
		// Columns 8 to 11 (Data, Indexes, Reserved, Unused) are filled from growthSize, minSize,
		// maxSize and estimatedSize through SybaseTablesModel.toMegabytes.
		column.setHeaderValue(Messages.get("SybaseIndexesModel.columnData", "Data (MB)"));
		column.setPreferredWidth(75);
		columnModel.addColumn(column);
		
		column = new TableColumn();
		column.setHeaderValue(Messages.get("SybaseIndexesModel.columnIndexSize", "Indexes (MB)"));
		column.setPreferredWidth(75);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("SybaseIndexesModel.columnReserved", "Reserved (MB)"));
		column.setPreferredWidth(100);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("SybaseIndexesModel.columnUnused", "Unused (MB)"));
		column.setPreferredWidth(75);
		columnModel.addColumn(column);

		bytesPerKilobyte = new BigDecimal("1024");
	}

	private ArrayList rows = null;

	private boolean busy = false;

    private ImageIcon indexIcon;

    private SizeUnitOption sizeRenderer;

	public SybaseIndexesTableModel(ArrayList rows) {
		
		// An array of nulls sized to the column count is passed as names, because the real titles
		// come from the static column model; the same rows list is also kept here for getRowCount
		// and getValueAt.
		super(new String[columnModel.getColumnCount()], rows);
		
		this.indexIcon = EditorResources.getIcon("TREE_CONN_INDEXES");			
		
		this.rows = rows;

        sizeRenderer = new SizeUnitOption();
        // The size columns 8 to 11 render in megabytes.
        sizeRenderer.setSizeUnit(SizeUnit.SIZE_MBYTES);
	}

	@Override
	public int getRowCount() {
		int rowCount = 0;
		// A null list counts as zero rows.
		if (rows != null)
			rowCount = rows.size();
		return rowCount;
	}

	@Override
	public Class getColumnClass(int col) {

        // Columns 1 to 6 are text, 7 is a java.sql.Date, and 8 to 11 are BigDecimal; any other
        // index returns null.
        if (col == 0)
            return ImageIcon.class;        
        
        if (col == 1)
            return String.class;
        
        if (col == 2)
            return String.class;

		if (col == 3)
		    return String.class;
		
		if (col == 4)
		    return String.class;

        if (col == 5)
            return String.class;    
		
		if (col == 6)
			return String.class;
		
		if (col == 7)
			return Date.class;
		
		if (col == 8)
			return BigDecimal.class;
        
        if (col == 9)
            return BigDecimal.class;
		
		if (col == 10)
			return BigDecimal.class;
		
		if (col == 11)
			return BigDecimal.class;
		
		else
			return null;
	}
 
	@Override
	public int getColumnCount() {
		return columnModel.getColumnCount();
	}

	// JTABLE Calls getColumnName when it renders the column headers.
	@Override
	public String getColumnName(int col) {
	    // Header values are read back as String, so the titles set in the static block must be
	    // strings.
	    TableColumn col1 = columnModel.getColumn(col);		
		return (String)col1.getHeaderValue();
	}
  	/**
  	 * Every cell is read-only, and setValueAt likewise ignores its input.
  	 */
  	@Override
  	public boolean isCellEditable(int row, int col) {
		return false;
	}
   
    /**
     * Called from getValueAt to get a specific cell.
     * @return Object Depending on the column, an ImageIcon, String, Date or BigDecimal.   
     */
    public Object getCellValue(Object value, int row, int col) {

        ArrayList myRows = (ArrayList) value;
        // An out-of-range row or a missing list yields null instead of an exception.
        if ((myRows == null) || (row < 0) || (row >= myRows.size()))
            return null;

        IndexDefinition def = (IndexDefinition)myRows.get(row);
        
        if (col == 0)
            return indexIcon;
        
        if (col == 1)
            return def._schema;
        
        if (col == 2)
            return def.name;
        
        if (col == 3)
            return def._tableName;
        
        // Only positions 6 and 7 map to clustered and nonclustered text; any other value falls
        // through to the empty string at the end.
        if (col == 4) {
            if (def.position == 6)
                return SchemaStrings.clustered;
            if (def.position == 7)
                return SchemaStrings.nonClustered;
        }
        else if (col == 5) {
            // objectId values 0 to 4 pick one of five uniqueness labels; any other value also ends
            // as an empty string.
            if (def.objectId == 0)
                return SchemaStrings.nonUnique;
            if (def.objectId == 1)
                return SchemaStrings.unique;
            if (def.objectId == 2)
                return SchemaStrings.ignoreDupKey;
            if (def.objectId == 3)
                return SchemaStrings.ignoreDupRow;
            if (def.objectId == 4)
                return SchemaStrings.allowDupRow;
        }
		else if (col == 6)
		    return def.tablespaceName;
		
		else if (col == 7)
			return def.createTime;
		
		else if (col == 8)
			return SybaseTablesModel.toMegabytes(def.growthSize);
        
        else if (col == 9)
            return SybaseTablesModel.toMegabytes(def.minSize);
		
		else if (col == 10)
			return SybaseTablesModel.toMegabytes(def.maxSize);
		
		else if (col == 11)
			return SybaseTablesModel.toMegabytes(def.estimatedSize);
		
		// Reached for unmatched clustered or unique codes and for column indexes above 11.
		return "";
	}

   	@Override
   	public Object getValueAt(int row, int col) {
   		
   		// With no row list, every cell is null.
   		if (rows != null)
   			return getCellValue(rows, row, col);
   		else
   			return null;
   	}
  	@Override
  	public void setValueAt(Object value, int row, int col) {
  		// These are read only
  	}

	public boolean isEditableCell(int row, int col, Object value) {
		return false;
	}
   
    public void beginUpdate() {
		busy = true;
	}

    public void endUpdate() {
		busy = false;
	}

	@Override
	public TableColumnModel getColumnModel() {
		return columnModel;
	}

	@Override
	public TableCellRenderer getCellRenderer(int columnIndex) {
		TableCellRenderer renderer = null;
		// Only the four size columns get the megabyte renderer; every other column gets null.
		if ((columnIndex == 8) || (columnIndex == 9) || (columnIndex == 10) || (columnIndex == 11))
            renderer = sizeRenderer;
		return renderer;
	}
}
