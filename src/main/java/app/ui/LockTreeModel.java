package app.ui;

/**
 * Tree-table model whose columns come from the current TreeNodeBase of a LockTreeData.
 */
public class LockTreeModel extends ColumnHeaderTreeTableModel {
/////////////////////////////////////////////////////////////////////
	// METHOD: LockTreeModel( LockTreeData) - constructor
	//////////////////////////////////////////////////////////////////
	public LockTreeModel( LockTreeData lockdata) {
		// lockdata must not be null, since setSource dereferences it.
		setSource( lockdata);
	}

/////////////////////////////////////////////////////////////////////
	// METHOD: setSource( LockTreeData) - 
	//////////////////////////////////////////////////////////////////	
	public void setSource( LockTreeData lockdata) {
		source = lockdata;
		// getCurrent may return null. Then the column methods below fall back to defaults, and
		// rows set by an earlier source are left as they were.
		tableModel = source.getCurrent();
		if ( tableModel != null)
			setOriginalRows( tableModel.getChildren());
	}

/////////////////////////////////////////////////////////////////////
	// METHOD: getColumnCount() - 
	//////////////////////////////////////////////////////////////////
	@Override
	public int getColumnCount() {
		// With no current node: 0 columns, null names and classes, and width 100.
		return ( ( tableModel != null) ? tableModel.getColumnCount() : 0);
	}

/////////////////////////////////////////////////////////////////////
	// METHOD: getColumnName( int) -
	//////////////////////////////////////////////////////////////////
	@Override
	public String getColumnName( int columnIndex) {
		return ( ( tableModel != null) ? tableModel.getColumnName( columnIndex) : null);
	}

/////////////////////////////////////////////////////////////////////
	// METHOD: getColumnClass( int) -
	//////////////////////////////////////////////////////////////////
	@Override
	public Class getColumnClass( int columnIndex) {
		return ( ( tableModel != null) ? tableModel.getColumnClass( columnIndex) : null);
	}

/////////////////////////////////////////////////////////////////////
	// METHOD: getColumnWidth( int) - 
	//////////////////////////////////////////////////////////////////
	@Override
	public int getColumnWidth( int column) {
		return ( ( tableModel != null) ? tableModel.getColumnWidth( column) : 100);
	}

/////////////////////////////////////////////////////////////////////
	// METHOD: getRowValue( Object, int) - value of a column for a lock node
	//////////////////////////////////////////////////////////////////
	public Object getRowValue( Object rowObject, int column) { 
		// Rows must be TreeNodeBase objects, and each answers its own column values.
		TreeNodeBase node = ( TreeNodeBase) rowObject;
		return node.getValueAt( column); 
	}

/////////////////////////////////////////////////////////////////////
	// MEMBER DEFINITIONS
	//////////////////////////////////////////////////////////////////
	public LockTreeData source = null;
	private TreeNodeBase tableModel = null;
}
