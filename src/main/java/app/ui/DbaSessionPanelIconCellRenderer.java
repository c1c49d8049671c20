/*
 * Renders a session grid cell by letting DateTimeCellRenderer draw it first. It then sets the icon
 * from a SessionNode value. While the panel's color toggle is selected, it also blends the
 * background with the color of that row's node, taken from sessionTree.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JTable;

class DbaSessionPanelIconCellRenderer extends DateTimeCellRenderer
{
	final DbaSessionPanel grid;
	
	DbaSessionPanelIconCellRenderer(DbaSessionPanel grid)
	{
		super();
		this.grid = grid;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column)
	{
		// The node is read before rendering; it must not be null when the color toggle is on.
		SessionNode node = (SessionNode) this.grid.sessionTree.getNodeAt(row);
		// Called first so the setIcon and setBackground calls below override the base rendering.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		if (value instanceof SessionNode)
		{
			SessionNode sessionNode = (SessionNode) value;
			this.setIcon(sessionNode.getIcon());
		}
		else
		{
			// The renderer returns itself for every cell, so the icon must be cleared here, or a
			// non-session cell would show the previous cell's icon.
			this.setIcon(null);
		}
		if (this.grid.colorToggleAction.isSelected())
		{
			// Mixes the cell's background with the node's color.
			setBackground(ColorTheme.blend(128, this.getBackground(), node.getBackgroundColor()));
		}
		return this;
	}
}
