package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Each row holds the passed entry and a copy of it, so an edited version can be compared with the
 * unedited one.
 */
public class UserMemberTableModel extends BaseTableModel {

    /**
     * One static column model is shared by every instance. The first two headers are blank.
     */
    private static final DefaultTableColumnModel columnModel;

    static {
	columnModel=new DefaultTableColumnModel();
	TableColumn tc=new TableColumn();
	tc.setHeaderValue(" ");
	tc.setPreferredWidth(20);
	columnModel.addColumn(tc);

	tc=new TableColumn();
	tc.setHeaderValue(" ");
	tc.setPreferredWidth(50);
	columnModel.addColumn(tc);
		
	tc=new TableColumn();
	tc.setHeaderValue(Messages.get("UserMemberModel.columnUsers","Users"));
	tc.setPreferredWidth(275);
	columnModel.addColumn(tc);
	}
	

	
    /**
     * The classes match what getValueAt returns per column. An unknown column gives null.
     */
    public Class getColumnClass(int columnIndex) {
	switch (columnIndex) {
	case 0: return ImageIcon.class;
	case 1: return CellValue2.class;
	case 2: return String.class;
	}
	return null;
    }


	
    /**
     * Get the header value of a column.
     * @return the header text of the column.
     */
    public String getColumnName(int columnIndex) {
	// Throws for an index outside the three columns.
	TableColumn tc=columnModel.getColumn(columnIndex);
	return (String)tc.getHeaderValue();
    }


	
    public UserMemberTableModel(ArrayList rows) {
 	setRows(rows);
    }



    /**
     * Only the version column is editable, and only while the model is reorderable.
     */
    public boolean isCellEditable(int row, int col) {
	if(getReorderable() && col==1) 
	    return true;
	else 
	    return false;
    }



	
    /**
     * A null list keeps the current rows. Any other list replaces them all, and each element must
     * be a LoginTableEntry.
     */
    public void setRows(ArrayList rows) {
	if(rows!=null) {
	    cells.clear();
	    for(int x=0;x<rows.size();x++) {
		LoginTableEntry tme1=(LoginTableEntry)rows.get(x);
				
		LoginTableEntry tme2=tme1.copy();
		RowEntry cr=new RowEntry(tme1,tme2);
		cells.add(cr);
	    }
			
	}		
		
    }



    @Override
    public TableColumnModel getColumnModel() {
	return columnModel;
    }



    public int getRowCount() {
	return cells!=null?cells.size():0;
    }
	
	
    /**
     * Get the number of columns.
     *
     * @return the number of columns.
     */
    public int getColumnCount() {
	return columnModel.getColumnCount();
    }




    /**
     * Get the value shown at a specified row and column.
     *
     * @param row the row.
     * @param col the column.
     * @return the cell value, or null if the row does not
     * exist.
     */
    public Object getValueAt(int row, int col) {
	if(cells==null || row<0 || row>=cells.size()) {
	    return null;
	}
		
	RowEntry rowEntry=getRowObject(row);
		
	LoginTableEntry rde=(LoginTableEntry)rowEntry.getObject();
		
	if(rde==null)
	    return null;
		
	if(col==0)
	    return LoginTableEntry.getIcon();
	else if(col==1) {
				
	    LoginTableEntry rdeOriginal=(LoginTableEntry)rowEntry.getOriginal();
	    // first holds the current version and the second value the original, which setValueAt
	    // relies on.
	    return new CellValue2(rde.version,rdeOriginal.version);
	}
	else if(col==2)
	    return rde.name;
	else
	    return null;
		
    }
	

    /**
     * Set the value at a specified row and column.
     * @param value the value to be set.
     * @param row the row in the underlying table model.
     * @param col the column in the underlying table model.
     */
    public void setValueAt(Object value, int row, int col) {
	if(cells==null || row<0 || row>=cells.size()) {
	    return;
	}
		
	RowEntry rowEntry=getRowObject(row);
	LoginTableEntry rde=(LoginTableEntry)rowEntry.getObject();
		
	// When isCellChanged reports no change, the row is not marked modified.
	if(!isCellChanged(row,col,value))
	    return;
		
	if(col==1)
	    rde.version=((CellValue2)value).firstFlag;
		
	rowEntry.modified=true;
    }





    /**
     * Collect the rows whose version changed into two ArrayList's.
     * @return an array consisting of the original data ArrayList and the
     * modified data ArrayList, <code>index 0</code> is the original ArrayList
     * and <code>index 1</code> is the modified ArrayList.
     */			
    public ArrayList[] splitSelectedRows() {
	ArrayList origCells=new ArrayList();
	ArrayList modCells=new ArrayList();
		
	ArrayList[] resultCells= {origCells,modCells};
		
	// Every row is checked, not only selected ones. Entries at the same position in the two lists
	// come from the same row.
	for(int x=0;x< cells.size();x++) {
	    RowEntry cr = getRowObject(x);
					
	    LoginTableEntry tme1=(LoginTableEntry)cr.getOriginal();
	    LoginTableEntry tme2=(LoginTableEntry)cr.getObject();;
				
	    if(LoginTableEntry.isVersionDifferent(tme1,tme2)) {
		origCells.add(cr.getOriginal());
		modCells.add(cr.getObject());
	    }
				
	}
		
		
	return resultCells;
    }




    /**
     * Row moves and reset do nothing, so the order stays as setRows gave it.
     */
    @Override
    public void moveRowUp(int row) {

    }

    public void resetOrder() {

    }



    public void moveRowDown(int row) {
    }

	
	
}
