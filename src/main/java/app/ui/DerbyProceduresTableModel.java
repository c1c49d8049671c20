/*
 * Read-only Swing table model listing Derby stored procedures, one StoredProcedure per row from
 * the list passed to the constructor. Header titles and preferred widths come from a single static
 * column model shared by all instances, which getColumnCount and getColumnName read. getValueAt
 * hands the row list to getRowValue, which maps each column position to the shared icon or a
 * procedure field.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model for a list of Derby stored procedures.
 */
public final class DerbyProceduresTableModel extends RowListTableModel
{
    /**
     * Six columns in order: icon, schema, name, status, language, external function;
     * getColumnClass and getRowValue rely on the same positions.
     */
    private final static DefaultTableColumnModel columnModel;

    private ArrayList rows = null;
    private boolean loading = false;

    private ImageIcon icon;
    
    static {
        columnModel = new DefaultTableColumnModel();

        TableColumn col = new TableColumn();
        // The first column has a blank title and a narrow width because it only holds the icon.
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        columnModel.addColumn(col);
        
        col = new TableColumn();
        col.setHeaderValue( Messages.get("DerbyProceduresModel.columnSchema","Schema") );
        col.setPreferredWidth(100);
        columnModel.addColumn(col);


        col = new TableColumn();
        col.setHeaderValue( Messages.get("DerbyProceduresModel.columnName","Name") );
        col.setPreferredWidth(175);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue( Messages.get("DerbyProceduresModel.columnStatus","Status") );
        col.setPreferredWidth(70);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue( Messages.get("DerbyProceduresModel.columnLanguage","Language") );
        col.setPreferredWidth(100);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue( Messages.get("DerbyProceduresModel.columnExternalFunction","External Function") );
        col.setPreferredWidth(200);
        columnModel.addColumn(col);
    }

    
    public DerbyProceduresTableModel( ArrayList tables )
    {
    	// The superclass gets a null-filled name array sized to the column count; names are served
    	// instead by getColumnName from the static model.
    	super( new String[columnModel.getColumnCount()], tables);
        rows = tables;
        // The icon is loaded once per instance and returned for column 0 of every row.
        this.icon = EditorResources.getIcon("TREE_CONN_STOREDPROCEDURES");
    }
    
    /**
     * A null list counts as zero rows.
     */
    public int getRowCount() {
        int i = 0;
        if (rows != null)
            i = rows.size();

        return i;
    }

    /**
     * Positions past 5 return null as their class.
     */
    public Class getColumnClass(int col) {
        if (col == 0) { return ImageIcon.class; }
        if (col == 1) { return java.lang.String.class; }
        if (col == 2) { return java.lang.String.class; }
        if (col == 3) { return java.lang.String.class; }
        if (col == 4) { return java.lang.String.class; }
        if (col == 5) { return java.lang.String.class; }
        return null;
    }
    
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }
    
    public String getColumnName(int columnIndex) {
        TableColumn tc = columnModel.getColumn(columnIndex);
        return (String)tc.getHeaderValue();
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public Object getRowValue( Object objectList, int rowIndex, int columnIndex ) 
    {
        ArrayList rows = (ArrayList)objectList;
        // A null list or an out-of-range index yields null rather than an exception.
        if (rows == null || rowIndex < 0 || rowIndex >= rows.size())
            return null;
        
        // procedure to be rendered
        StoredProcedure row = (StoredProcedure)rows.get(rowIndex);
        if (columnIndex == 0) { return icon; }
        if (columnIndex == 1) { return row._schema; }
        if (columnIndex == 2) { return row._name; }
        if (columnIndex == 3) { return row.status; }
        if (columnIndex == 4) { return row._language; }
        if (columnIndex == 5) { return row.externalName; }
        // Positions past 5 fall through to an empty string.
        return "";
    }
    
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        if ( rows != null) {
            return getRowValue( rows, rowIndex, columnIndex );
        }
        return null;
    }

    /**
     * Edits are ignored, which matches isCellEditable returning false everywhere.
     */
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
    }

    public boolean acceptsValue( int rowIndex, int columnIndex, Object object )
    {
        return false;
    }
    public void startLoading()
    {
        loading = true;
    }
    
    public void stopLoading()
    {
        loading = false;
    }

 	/**
 	 * This is the static model, so any change made to it is seen by every instance.
 	 */
 	public TableColumnModel getColumnModel() {
		return columnModel;
	}
}
