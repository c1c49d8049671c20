/*
 * Builds a popup of plain items and three check items that all report to one ActionListener, which
 * tells them apart by action command. The check items start from the flags given to the
 * constructor and are kept as fields, so the owner can later resync their ticks through the three
 * setters without rebuilding the menu.
 */
package app.ui;

import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

/**
 * Context menu of an explain plan table: the diagram, the whiteboard, the saved column order and
 * the three critical highlights, each sent to the listener as its action command. The popup
 * listeners copy the table's highlight states into the check items before showing it.
 */
public class DiagramOptionsMenu extends WrappingPopupMenu {
	private final JCheckBoxMenuItem criticalPath;
	private final JCheckBoxMenuItem criticalNode;
	private final JCheckBoxMenuItem criticalOper;

	/**
	 * The first three flags are the highlight states, the last three whether the plan has such a
	 * highlight at all; a highlight the plan lacks stays disabled.
	 */
	public DiagramOptionsMenu(ActionListener listener, boolean pathOn, boolean nodeOn, boolean operOn,
			boolean hasPath, boolean hasNode, boolean hasOper) {
		// Items appear in the order added: the diagram item, the optional whiteboard item, the
		// column-order item, a separator, then the three check items.
		add(new AcceleratedMenuItem(Messages.get("ExplainPlan.MenuItem-Diagram", "&Diagram"), listener, "DIAGRAM_EXPLAIN"));
		// The whiteboard's own panes have no whiteboard to be added to.
		if (!(listener instanceof ExplainWhiteBoardFrame)) {
			add(new AcceleratedMenuItem(Messages.get("ExplainPlan.MenuItem-AddToWhiteBoard", "Add to &Whiteboard"), listener,
					"ADD_TO_WHITEBOARD"));
		}
		add(new AcceleratedMenuItem(Messages.get("ExplainPlan.MenuItem-SaveColumnOrder", "&Save Column Order"), listener,
				"SAVE_GRID_RESULTS"));
		addSeparator();
		criticalPath = addCheck(Messages.get("ExplainPlan.MenuItem-CriticalPath", "Color Critical &Path"), listener,
				"COLOR_CRITICAL_PATH", pathOn, hasPath);
		criticalNode = addCheck(Messages.get("ExplainPlan.MenuItem-CriticalNode", "Color Critical &Node"), listener,
				"COLOR_CRITICAL_NODE", nodeOn, hasNode);
		criticalOper = addCheck(Messages.get("ExplainPlan.MenuItem-CriticalOperation", "Color Critical &Operation"), listener,
				"COLOR_CRITICAL_OPER", operOn, hasOper);
	}

	/**
	 * Creates a check item, wires its command and listener, and appends it. A disabled item still
	 * shows its tick, so with pathOn true and hasPath false the path item is ticked but cannot be
	 * clicked.
	 */
	private JCheckBoxMenuItem addCheck(String label, ActionListener listener, String command, boolean selected,
			boolean enabled) {
		JCheckBoxMenuItem item = new JCheckBoxMenuItem(label, selected);
		PlatformUtils.applyMnemonic(item);
		item.setActionCommand(command);
		item.addActionListener(listener);
		item.setEnabled(enabled);
		add(item);
		return item;
	}

	/**
	 * setSelected changes only the tick; Swing sends no ActionEvent for it, so the listener is not
	 * called back.
	 */
	public void setCriticalPath(boolean selected) {
		criticalPath.setSelected(selected);
	}

	public void setCriticalNode(boolean selected) {
		criticalNode.setSelected(selected);
	}

	public void setCriticalOper(boolean selected) {
		criticalOper.setSelected(selected);
	}
}
