/*
 * Table model showing three string columns, widths 150, 120 and 120, over a list of SecurityNode
 * objects. getColumnValue reads the user target's name, description or comment for indexes 0 to 2,
 * and returns null for non-user nodes, nodes without a target, other indexes, or when reading
 * throws.
 */
package app.ui;

import java.util.ArrayList;

public class UserListTableModel extends IndexedValueProvider {
 
	// Constructor
    public UserListTableModel(ArrayList listData) {
		super();
		
		addColumn(new DataColumn(Messages.get("SybaseUserSecurityModel.columnName", "Name"), 150, String.class));
		addColumn(new DataColumn(Messages.get("SybaseUserSecurityModel.columnLoginName", "Login Name"), 120, String.class));
		addColumn(new DataColumn(Messages.get("SybaseUserSecurityModel.columnGroupName", "Group Name"), 120, String.class));
		
		setList(listData);
	}    
  
    @Override
    public Object getColumnValue(Object nodeObject, int columnIndex) {
    	
		Object value = null;
		SecurityNode node = (SecurityNode) nodeObject;
		
		if (node != null && node.isUser() && node.getTarget() != null) {
			
			UserObject userObject = (UserObject) node.getTarget();
			
			try {
				
				switch (columnIndex) {
				case 0 : value = userObject.name; break;
				case 1 : value = userObject.description; break;
				case 2 : value = userObject.comment; break;
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return value;
	}
} // end of UserListTableModel
