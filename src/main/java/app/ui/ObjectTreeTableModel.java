package app.ui;

import java.util.List;

public class ObjectTreeTableModel extends ColumnHeaderTreeTableModel {
	
	public TreeNodeIndex treeModel = null;
	private SessionNode rootNode = null;
	
	public ObjectTreeTableModel(TreeNodeIndex treemodel) {
		super();
		setTreeModel(treemodel);
	}

	public void setTreeModel(TreeNodeIndex treemodel) {
		this.treeModel = treemodel;
		// With no root, original rows are left as they were and column queries use defaults: 0
		// columns, null names and classes, width 100.
		rootNode = treemodel.getRoot();
		if(rootNode != null) {
			this.setOriginalRows(rootNode.getChildren());
		}
	}
		
	/**
	 * Every parent must be a SessionNode; each call copies the child list into a new array.
	 */
	protected Object[] getChildArray(Object parent) {
		SessionNode dbNode = (SessionNode)parent;
		
		List children = dbNode.getChildren();		
		return children.toArray(new Object[children.size()]);		
	}
	
	public int getChildCount(Object parent) {
		Object[] children = getChildArray(parent);
		return children == null ? 0 : children.length;
	}
	
    /** Returns the child of <code>parent</code> at index <code>index</code>
     *  in the parent's child array.
     * @param parent a node in the tree, obtained from this data source
     * @return the child of <code>parent</code> at index <code>index</code>
     */
	public Object getChild(Object parent, int index) {
		// An index outside the child list throws ArrayIndexOutOfBoundsException.
		return getChildArray(parent)[index];
	}
    
    /** Returns true if <code>node</code> has no children.
     * @param node a node in the tree, obtained from this data source
     * @return true if <code>node</code> is a leaf
     */
	public boolean isLeaf(Object node) {
		if(getChildCount(node) > 0)
			return false;
		
		return true;
	}
	
	public int getColumnCount() {
		// Column layout is taken from the root node.
		return rootNode != null ? rootNode.getColumnCount() : 0;
	}
	
	public String getColumnName(int index) {
		return rootNode != null ? rootNode.getColumnName(index) : null;
	}
	
	public Class getColumnClass(int columnIndex) {
		return rootNode != null ? rootNode.getColumnClass(columnIndex) : null;
	}
	
	public int getColumnWidth(int columnIndex) {
		return rootNode != null ? rootNode.getColumnWidth(columnIndex) : 100;
	}
	
	public Object getCellValue(Object treePath, int columnIndex) {
		
		Object node = treePath;
		Object value = null;
			
		// treePath is the node itself and must be a SessionNode.
		value = ((SessionNode)node).getValueAt(columnIndex);
		
		return value;		
	}
}
