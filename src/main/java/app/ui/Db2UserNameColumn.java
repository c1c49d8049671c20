package app.ui;

import java.util.ArrayList;

/**
 * Single "Name" column; each row object is a SecurityNode holding a ServerUser.
 */
public class Db2UserNameColumn extends IndexedValueProvider {
	
	public Db2UserNameColumn(ArrayList tablespaces) {
    	super();
    	addColumn(new DataColumn(Messages.get("Db2UserSecurityModel.columnName", "Name"), 150, String.class));        	
		setList(tablespaces);
	}
    
    @Override
    public Object getColumnValue(Object o, int column) {
		SecurityNode sn = (SecurityNode) o;

		// A null node or a node without a target gives null, as does any column other than 0.
		if (sn != null && sn.getTarget() != null) {
			ServerUser ts = (ServerUser) sn.getTarget();
			try {
				switch (column) {
					case 0: return ts._name;
				}
			} catch(Exception e) { e.printStackTrace(); }
		}    	
    	return null;
    }
}
