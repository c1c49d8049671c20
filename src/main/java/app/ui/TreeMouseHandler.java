package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

/**
 * Shows the tree popup menu and runs the node action on double click.
 */
public class TreeMouseHandler extends MouseAdapter {
	/** The tree object. */
	final SchemaTree2 tree;

	/** Set once the popup was shown, cleared on mouse release. */
	private boolean popupShown;

	/**
	 * Constructor.
	 * 
	 * @param inExplorer The tree handled by this object.
	 */
	public TreeMouseHandler(SchemaTree2 inExplorer) {
		super();
		tree = inExplorer;
	}

	/**
	 * Shows the popup menu for the current tree selection if user initiated the 
	 * popup with this mouse event.
	 * 
	 * @param inEvent The mouse event which may or may not have been set as the
	 * trigger for this popup menu.
	 */
	protected void handlePopup(MouseEvent inEvent) {
		int x = inEvent.getX();
		int y = inEvent.getY();

		// The platform decides whether press or release is the trigger, so both handlers call
		// this; popupShown keeps one press and release from opening the menu twice.
		if (PlatformUtils.isPopupTrigger(inEvent)) {
			// get the clicked row
			int row = tree.getRowForLocation(x, y);

			// adjust the selection to include the selected row
			if (row >= 0 && !tree.isRowSelected(row))
				tree.setSelectionRow(row);

			if (!popupShown) {
				tree.showPopup(inEvent.getX(), inEvent.getY());
				popupShown = true;
			}
		}
	}

	/**
	 * Handles the popup trigger on press.
	 */
	public void mousePressed(MouseEvent inEvent) {
		handlePopup(inEvent);
	}

	/**
	 * Handles the popup trigger on release and resets the popup flag.
	 */
	public void mouseReleased(MouseEvent inEvent) {
		handlePopup(inEvent);
		// Cleared after handling so the next press can show the popup again.
		popupShown = false;
	}

	/**
	 * Performs the default action for the tree node.
	 * {@inheritDoc}
	 */
	public void mouseClicked(MouseEvent inEvent) {
		int x = inEvent.getX();
		int y = inEvent.getY();

		// get the clicked path
		TreePath path = tree.getPathForLocation(x, y);

		// Only double clicks on a node run its action; consuming the event marks it handled for
		// later listeners.
		if (path != null && inEvent.getClickCount() == 2) {
			Object target = path.getLastPathComponent();
			// Every node here must be a BaseTreeNode, or the cast throws ClassCastException.
			BaseTreeNode selected = (BaseTreeNode) target;

			// run the default node action if found
			tree.onNodeAction(selected);
			inEvent.consume();
		}
	}
}
