/*
 * Tree folder listing the indexes of the owner's table, offering a New Index popup and rebuilding
 * its children when a result callback concerns that table or one of its indexes.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.JPopupMenu;

public class IndexFolderNode extends TreeNodeContainer implements ResultCallback2 {
	final ERTableTreeNode owner;
	
	public IndexFolderNode(ERTableTreeNode owner) {
		super(Messages.get("IndexList.name", "Indexes"), "TREE_FS_CLOSEDFOLDER", "TREE_FS_OPENFOLDER");
		this.owner = owner;
	}

	public String toString() {
		return getKey().toString();
	}

	@Override
	public JPopupMenu getPopupMenu(SchemaTree2 tree) {
		// The tree's frame must be a DiagramEditor, or the cast throws.
		DiagramEditor frame = (DiagramEditor) tree.getFrame();
		WrappingPopupMenu m = new WrappingPopupMenu();
		m.add(new IndexFolderNodeNewIndexAction(this, Messages.get("IndexList.popup.new", "New Index..."), frame));
		return m;
	}

	public void rebuild() {
		ArrayList newChildren = new ArrayList();

		// Each index is wrapped in a new TreeNodeWrapper, and the whole child list is replaced at
		// once.
		for (IndexNode node : owner.getTable().getIndexes()) {
			newChildren.add(new TreeNodeWrapper(node));
		}

		setChildren(newChildren);
	}

	public void onResult(Object resultSet) {
		// Both checks compare references, so only the owner's own table object triggers a rebuild.
		if( resultSet == owner.getTable() ) {
			rebuild();
		}
		else
		if( resultSet instanceof IndexNode ) {
			IndexNode index = (IndexNode)resultSet; 
			
			if( index.getConnection() == owner.getTable() ) {
				rebuild();
			}
		}
	}
}
