/*
 * A three-column check-box table, tree connector, check box and object name, over the database
 * objects offered in a schema diff filter. Only source nodes that are themselves selected become
 * rows, and each row starts checked when the filter contains its type or when no filter is given.
 * applySelection empties the filter and refills it with the checked rows.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.Icon;

public class SchemaDiffFilterModel extends ObjectTableModel4<SelectableItem4> {
	public static final int WIDTH = 19;
	
	public SchemaDiffFilterModel(ArrayList<DbObjectInfo2> source, DiffFilterModel selection) {
		super(new ColumnDescriptor3[] {
				new TreeConnectorColumn(" ",Icon.class),                                                                 //$NON-NLS-1$
				new SelectedColumn(" ",Boolean.class),                                                                   //$NON-NLS-1$
				new TableNameColumn( Messages.get("SchemaDiffFilterDialog.column.Object","Object") ) //$NON-NLS-1$ //$NON-NLS-2$
		});
		if(source != null) {
			for(DbObjectInfo2 node : source) {
				if(node.isSelected()) {
					boolean selected = selection == null ? true : selection.containsType(node);
					add(new SelectableItem4(node, selected));
				}
			}
		}
	}
	
	/**
	 * Both bulk changes fire a single table-data-changed event after the loop rather than one per
	 * row.
	 */
	public void setAllSelected(boolean a) {
		for(int i = 0 ; i < size() ; i ++) {
			get(i).selected = a;
		}
		fireTableDataChanged();
	}

	public void invertSelection() {
		for(int i = 0 ; i < size() ; i ++) {
			get(i).reverse();
		}
		fireTableDataChanged();
	}
	
	/**
	 * Anything that is not a Boolean, null included, reads as false.
	 */
	public static boolean asBoolean(Object object) {
		if(object instanceof Boolean) {
			return ((Boolean)object).booleanValue();
		}
		return false;
	}
	
	public void applySelection(DiffFilterModel selection) {
		selection.clear();
		for(SelectableItem4 item : getList()) {
			if(item.selected) {
				selection.addSelected(item.table);
			}
		}		
	}

}
