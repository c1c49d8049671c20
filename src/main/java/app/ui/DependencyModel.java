/*
 * Serves a read-only Swing table of dependency rows whose elements may be any of ten metadata
 * types. Each cell request dispatches on the column index to a getter, which re-reads the row
 * element and tests its runtime type to choose the field or label to show. Headers and preferred
 * widths live in one static column model shared by every instance, and the column count is taken
 * from it. An element of any other type yields null in every cell.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A model for displaying object dependency info. It consists of a table model
 * wrapped around an ArrayList. 
 */
public class DependencyModel extends AbstractTableModel {
	
	/**
	 * The model is built once, when the class loads, so the localized headers are looked up a
	 * single time. It is shared by every DependencyModel.
	 */
	private static final DefaultTableColumnModel columnModel;
	
	static {
		columnModel = new DefaultTableColumnModel();
		
		TableColumn col = new TableColumn();
		// Column 0 holds the type icon, so it gets a blank header and a narrow width.
		col.setHeaderValue(" ");
		col.setPreferredWidth(20);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("DependencyModel.ColumnName-Database", "Database"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("DependencyModel.ColumnName-Owner", "Owner"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("DependencyModel.ColumnName-Object", "Object"));
		col.setPreferredWidth(120);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("DependencyModel.ColumnName-ObjectType", "Object Type"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);
	}
	
	/**
	 * The model keeps its own list. setRows copies the element references in, so later changes to
	 * the caller's list don't show here.
	 */
	private ArrayList rows = new ArrayList();
	
	public DependencyModel(ArrayList defs) {
		// Passing null leaves the model empty.
		setRows(defs);
	}
	
	/**
	 * Adopt the definitions.
	 */
	public void setRows(ArrayList defs) {
		// Replaces the current rows. A null list changes
		// nothing and fires no event.
		if (defs != null) {
			rows.clear();
			rows.addAll(defs);
			fireTableDataChanged();
		}
	}

	/**
	 * Declaring ImageIcon for column 0 lets JTable use its icon renderer there instead of showing
	 * the icon's toString. Any index outside 0 to 4 gets null.
	 */
	public Class getColumnClass(int col) {
		if (col == 0) {
			return ImageIcon.class;
			
		} else if (col == 1) {
			return String.class;
			
		} else if (col == 2) {
			return String.class;
			
		} else if (col == 3) {
			return String.class;
			
		} else if (col == 4) {
			return String.class;
			
		}
		return null;
	}
	
	public String getColumnName(int col) {
		// An index outside the shared column model throws from DefaultTableColumnModel.getColumn.
		return (String) columnModel.getColumn(col).getHeaderValue();
	}
	
	public boolean isCellEditable(int row, int col) {
		return false;
	}
	
	// implements TableModel
	public int getColumnCount() {
		// Columns are counted from the shared model, so adding a column there also needs matching
		// branches in getColumnClass and getValueAt.
		return getColumnModel().getColumnCount();
	}
	
	// implements TableModel
	public int getRowCount() {
		return rows.size();
	}
	
	// implements TableModel
	public Object getValueAt(int row, int col) {
		// Each column is filled by its own getter, and each getter fetches the row element
		// separately.
		if (col == 0) {
			return getIconValue(row);
			
		} else if (col == 1) {
			return getDatabaseValue(row);
			
		} else if (col == 2) {
			return getSchemaValue(row);
			
		} else if (col == 3) {
			return getObjectNameValue(row);
			
		} else if (col == 4) {
			return getObjectTypeValue(row);
			
		}
		return null;
	}
	
	private Object getIconValue(int row) {
		// A row index outside 0 to size-1 throws from ArrayList.get.
		Object element = rows.get(row);
		
		// The first matching instanceof test wins. If one of these types extends another, the
		// subtype has to be tested earlier here and in the three getters below.
		if (element instanceof IndexDefinition) {
			return (EditorResources.getIcon("TREE_CONN_INDEXES"));
			
		} else if (element instanceof StoredProcedure) {
			return (EditorResources.getIcon("TREE_CONN_STOREDPROCEDURES"));
			
		} else if (element instanceof FunctionDefinition) {
			return (EditorResources.getIcon("TREE_CONN_UDFS"));
			
		} else if (element instanceof TriggerDef) {
			return (EditorResources.getIcon("TREE_CONN_TRIGGERS"));
			
		} else if (element instanceof ViewEntry) {
			return (EditorResources.getIcon("TREE_CONN_VIEWS"));
			
		} else if (element instanceof ConstraintInfo) {
			return (EditorResources.getIcon("TREE_CONN_CONSTRAINT"));
		
		} else if (element instanceof TableInfo2) {
			return (EditorResources.getIcon("TREE_CONN_TABLES"));
		
	    } else if  (element instanceof SqlDataType) {
	    	return (EditorResources.getIcon("TREE_CONN_UDDTS"));
	    	
	    } else if (element instanceof DbPackage) {
	    	return (EditorResources.getIcon("TREE_CONN_PACKAGE"));
	    	
	    } else if (element instanceof SynonymInfo) {
	    	return (EditorResources.getIcon("TREE_CONN_SYNONYM"));
	    }
		return null;
	}
	
	private Object getDatabaseValue(int row) {
		Object element = rows.get(row);
		
		if (element instanceof IndexDefinition) {
			return ((IndexDefinition) element)._database;
			
		} else if (element instanceof StoredProcedure) {
			return ((StoredProcedure) element)._database;
			
		} else if (element instanceof FunctionDefinition) {
			return ((FunctionDefinition) element)._database;
			
		} else if (element instanceof TriggerDef) {
			return ((TriggerDef) element)._database;
			
		} else if (element instanceof ViewEntry) {
			return ((ViewEntry) element)._database;
			
		} else if (element instanceof ConstraintInfo) {
			// A constraint has no database or schema field of its own, so both come from its
			// owning table, which must be set.
			return (((ConstraintInfo) element).table)._database;
		
		} else if (element instanceof TableInfo2) {
			return ((TableInfo2) element)._database;
		
	    } else if  (element instanceof SqlDataType) {
	    	return ((SqlDataType) element)._database;
	    	
	    } else if (element instanceof DbPackage) {
	    	return ((DbPackage) element)._database;
	    	
	    } else if (element instanceof SynonymInfo) {
	    	return ((SynonymInfo) element)._database;
	    }
		return null;
	}
	
	private Object getSchemaValue(int row) {
		Object element = rows.get(row);
		
		if (element instanceof IndexDefinition) {
			return ((IndexDefinition) element)._schema;
			
		} else if (element instanceof StoredProcedure) {
			return ((StoredProcedure) element)._schema;
			
		} else if (element instanceof FunctionDefinition) {
			return ((FunctionDefinition) element)._schema;
			
		} else if (element instanceof TriggerDef) {
			return ((TriggerDef) element)._schema;
			
		} else if (element instanceof ViewEntry) {
			return ((ViewEntry) element)._schema;
			
		} else if (element instanceof ConstraintInfo) {
			return ((ConstraintInfo) element).table._schema;
		
		} else if (element instanceof TableInfo2) {
			return ((TableInfo2) element)._schema;
		
	    } else if  (element instanceof SqlDataType) {
	    	return ((SqlDataType) element)._schema;
	    	
	    } else if (element instanceof DbPackage) {
	    	return ((DbPackage) element)._schema;
	    	
	    } else if (element instanceof SynonymInfo) {
	    	return ((SynonymInfo) element)._schema;
		}
		return null;
	}
	
	private Object getObjectNameValue(int row) {
		Object element = rows.get(row);
		
		if (element instanceof IndexDefinition) {
			// Name fields differ by type: IndexDefinition and SynonymInfo use name, SqlDataType
			// uses _datatype and DbPackage uses packageName. The rest use _name.
			return ((IndexDefinition) element).name;
			
		} else if (element instanceof StoredProcedure) {
			return ((StoredProcedure) element)._name;
			
		} else if (element instanceof FunctionDefinition) {
			return ((FunctionDefinition) element)._name;
			
		} else if (element instanceof TriggerDef) {
			return ((TriggerDef) element)._name;
			
		} else if (element instanceof ViewEntry) {
			return ((ViewEntry) element)._name;
			
		} else if (element instanceof ConstraintInfo) {
			return ((ConstraintInfo) element)._name;
		
	    } else if  (element instanceof TableInfo2) {
	    	return ((TableInfo2) element)._name;
		
	    } else if  (element instanceof SqlDataType) {
	    	return ((SqlDataType) element)._datatype;
	    	
	    } else if (element instanceof DbPackage) {
	    	return ((DbPackage) element).packageName;
	    	
	    } else if (element instanceof SynonymInfo) {
	    	return ((SynonymInfo) element).name;
		}
		return null;
	}
	
	private Object getObjectTypeValue(int row) {
		Object element = rows.get(row);
		
		if (element instanceof IndexDefinition) {
			// Type labels are localized on each call, with the English text as the fallback.
			return Messages.get("DependencyModel.Enum-Index", "Index"); 
			
		} else if (element instanceof StoredProcedure) {
			return Messages.get("DependencyModel.Enum-Procedure", "Procedure"); 
			
		} else if (element instanceof FunctionDefinition) {
			return Messages.get("DependencyModel.Enum-Function", "Function"); 
			
		} else if (element instanceof TriggerDef) {
			return Messages.get("DependencyModel.Enum-Trigger", "Trigger"); 
			
		} else if (element instanceof ViewEntry) {
			return Messages.get("DependencyModel.Enum-View", "View"); 
			
		} else if (element instanceof ConstraintInfo) {
			return Messages.get("DependencyModel.Enum-Constraint", "Constraint"); 
		
		} else if (element instanceof TableInfo2) {
			return Messages.get("DependencyModel.Enum-Table", "Table"); 
		
	    } else if  (element instanceof SqlDataType) {
	    	return Messages.get("DependencyModel.Enum-UserDefinedDataType", "User Defined Data Type"); 
	    	
	    } else if (element instanceof DbPackage) {
	    	return Messages.get("DependencyModel.Enum-Package", "Package"); 
	    	
	    } else if (element instanceof SynonymInfo) {
	    	return Messages.get("DependencyModel.Enum-Synonym", "Synonym"); 
		}
		return null;
	}

	/**
	 * Every instance returns the same static model, so a change made through one view affects the
	 * columns of all of them.
	 */
	public TableColumnModel getColumnModel() {
		return columnModel;
	}
	
}
