/*
 * Shows a list of ServerUser entries as a read-only Swing table with eight columns. They run from
 * a row icon through login name, authentication type, access, default database, default language
 * and server roles to a Timestamp column. The static columns model built at class load fixes the
 * count, header text and widths for every instance. getValueAt forwards the stored list to
 * cellValue, which checks the row index and casts the element to ServerUser. cellValue then maps
 * authType to a type label and a yes or no access value, and returns the field for the requested
 * column. Nothing can be edited through the model.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table of server logins. Each row is a ServerUser, and all instances share one static
 * column layout.
 */
public class MSLoginsModel extends RowListTableModel {
	
	/**
	 * Column order here must match the index checks in getColumnClass and cellValue. Reordering
	 * one without the other mislabels cells.
	 */
	private static final DefaultTableColumnModel columns = new DefaultTableColumnModel();

	static {
		// Column 0 holds the row icon and has a blank header.
		TableColumn icon = new TableColumn();
		icon.setHeaderValue(" ");
		icon.setPreferredWidth(20);
		columns.addColumn(icon);
		
        TableColumn NameCol = new TableColumn();
        NameCol.setHeaderValue(Messages.get("MSLoginsModel.columnLoginName", "Login Name"));
        NameCol.setPreferredWidth(175);
        columns.addColumn(NameCol);
        
        TableColumn typeCol = new TableColumn();
        typeCol.setHeaderValue(Messages.get("MSLoginsModel.columnType", "Type"));
        typeCol.setPreferredWidth(100);
        columns.addColumn(typeCol);
        
        TableColumn accessCol = new TableColumn();
        accessCol.setHeaderValue(Messages.get("MSLoginsModel.columnAccess", "Access"));
        accessCol.setPreferredWidth(50);
        columns.addColumn(accessCol);
        
        TableColumn defCol = new TableColumn();
        defCol.setHeaderValue(Messages.get("MSLoginsModel.columnDefDatabase", "Def Database"));
        defCol.setPreferredWidth(90);
        columns.addColumn(defCol);

        TableColumn langCol = new TableColumn();
        langCol.setHeaderValue(Messages.get("MSLoginsModel.columnDefLang", "Def Language"));
        langCol.setPreferredWidth(90);
        columns.addColumn(langCol);

        TableColumn srvrCol = new TableColumn();
        srvrCol.setHeaderValue(Messages.get("MSLoginsModel.columnServerRole", "Server Role(s)"));
        srvrCol.setPreferredWidth(90);
        columns.addColumn(srvrCol);

		TableColumn createdCol = new TableColumn();
		createdCol.setHeaderValue(Messages.get("MSLoginsModel.columnCreated", "Created"));
		createdCol.setPreferredWidth(150);
		columns.addColumn(createdCol);
	}
 
 	// the collection of rows
 	private ArrayList rows = null;
 
 	// are we loading
 	private boolean loading = false;
 	/**
 	 * One icon per instance, returned for column 0 of every row.
 	 */
 	private ImageIcon icon = EditorResources.getIcon("TREE_CONN_LOGINS");
	 	
 	// constructor
 	public MSLoginsModel(ArrayList rows)	{
 		// The superclass gets one empty slot per defined column, eight in all.
 		super(new String[columns.getColumnCount()],rows);
 		// Stored as given, so a null list yields zero rows and null cells.
 		this.rows = rows;
 	}
 	
	@Override
	public int getRowCount() {
		// A null row list is reported as zero rows, not an error.
		int size = 0;
		if (rows != null){
			size = rows.size();
		}
		return size;
	}
 
	@Override
	public Class getColumnClass(int columnIndex) {
		
		// Column 7 is typed Timestamp so the table treats it as a date. Any index past 7 gets a
		// null class.
		if (columnIndex == 0)
			return ImageIcon.class;
		else if(columnIndex==1)
			return String.class;
		else if(columnIndex==2)
			return String.class;
		else if(columnIndex==3)
			return String.class;
		else if(columnIndex==4)
			return String.class;
		else if(columnIndex==5)
			return String.class;
		else if(columnIndex==6)
			return String.class;
		else if(columnIndex==7)
			return Timestamp.class;
						
		return null;
	}
	
	@Override
	public int getColumnCount() {
		return columns.getColumnCount();
	}

	@Override
	public String getColumnName(int columnIndex) {
		// The cast relies on every header in columns being a String. An index outside 0 to 7
		// throws from getColumn.
		return (String)columns.getColumn(columnIndex).getHeaderValue();
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}
	
	public Object cellValue(Object source,int rowIndex,int columnIndex){
		
		// get the row list
		ArrayList list=(ArrayList)source;
		
		// A null list or out-of-range row gives a null cell instead of an exception.
		if (list != null && rowIndex >= 0 && rowIndex < list.size()){
			// Elements must be ServerUser objects, or this cast throws ClassCastException.
			ServerUser tmpUser = (ServerUser)list.get(rowIndex);
			/* Determine access type */
			String access = "";
			// authType must not be null. Any other value leaves the access text blank and access
			// shown as yes.
			String grantaccess = SchemaStrings.yes; 
			// Both labels are worked out before the column is checked. This comparison therefore
			// runs for every cell of the row, including columns that don't use its result.
			if (tmpUser.authType.equals("SQLSERVER")) {
				access = Messages.get("MSLoginsModel.authSQLServer", "SQL Server");
				grantaccess = SchemaStrings.yes;
			} else if (tmpUser.authType.equals("WINDOWS_DENY")) {
				// Example: authType WINDOWS_DENY gives the Windows Account label in column 2 and
				// SchemaStrings.no in column 3. WINDOWS_GRANT shows the same label with yes, so
				// only column 3 tells the two apart.
				access = Messages.get("MSLoginsModel.authWinAccountDeny", "Windows Account");
				grantaccess = SchemaStrings.no; 
			} else if (tmpUser.authType.equals("WINDOWS_GRANT")) {
				access = Messages.get("MSLoginsModel.authWinAccountGrant", "Windows Account");
				grantaccess = SchemaStrings.yes;
			}
			if (columnIndex == 0)
				return icon;
			else if(columnIndex==1)
				return tmpUser._name;
			else if(columnIndex==2)
				return access;
			else if(columnIndex==3)
				return grantaccess;
			else if(columnIndex==4)
				return tmpUser.defaultDatabase;
			else if(columnIndex==5)
				return tmpUser.defaultLanguage;
			else if(columnIndex==6)
				return tmpUser.serverRoles;
			else if(columnIndex==7)
				return tmpUser.lastModified;
						
			// Column indexes past 7 show an empty string.
			return "";
		} else
			return null;
		
	}
 	@Override
 	public Object getValueAt(int rowIndex, int columnIndex) {

		// cellValue takes the list as a parameter and repeats the null check, returning null for a
		// null list.
		if (rows != null)
			return cellValue(rows,rowIndex, columnIndex);
		else
			return null;
	}
 
	/**
	 * Edits are ignored. Together with isCellEditable, this keeps the table read-only.
	 */
	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
	}
	
	public boolean isValueSettable(int rowIndex, int columnIndex, Object value){
		return false;
	}
	
	public void startLoading(){
		loading=true;
	}
	public void stopLoading(){
		loading=false;
	}
	
	//	 get the TableColumnModel
	@Override
	public TableColumnModel getColumnModel(){
		// Returns the shared static model, so changes to it affect every instance.
		return columns;
	}
}
