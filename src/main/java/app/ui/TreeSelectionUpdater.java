/*
 * Copies the tree's selected node into the panel's text field. On each selection change it writes
 * the string form of the last path component and moves the caret to position 0. When the selection
 * is cleared, the text is left unchanged.
 */
package app.ui;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

class TreeSelectionUpdater implements TreeSelectionListener {
	final ComboBoxSearchSupport panel;
	final JTree tree;

	TreeSelectionUpdater(ComboBoxSearchSupport _panel, JTree _tree) {
		panel = _panel;
		tree = _tree;
	}

	@Override
	public void valueChanged(TreeSelectionEvent e) {
		TreePath path = tree.getSelectionPath();

		if (path != null) {
			panel.getTextComponent().setText("" + path.getLastPathComponent());
			panel.moveCaret(0);
		}
	}
}
