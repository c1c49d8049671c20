/*
 * getRendererComponent stores the cell's table, the sheet's DisplayFlags and the selection state
 * in fields, and paint then draws from those fields, so paint depends on an earlier
 * getRendererComponent call for the same cell. measure and paint use the same line height and GAP
 * spacing. lines builds the texts that measure sizes, and paint builds each text the same way
 * inline.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.UIManager;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.VertexRenderer;

/**
 * Draws a table of the ER diagram: its name over the columns that the sheet's display flags
 * show, each with its key icon, and with the physical level their type. measure gives the size
 * that drawing takes.
 */
public class TableNodeRenderer extends VertexRenderer {
	/**
	 * This is the padding in pixels around the box and between icon and text, and it is split into
	 * halves around the separator line.
	 */
	private static final int GAP = 3;
	private static final Color BACKGROUND = new Color(255, 255, 205);
	private Table table;
	private DisplayFlags flags;
	private boolean selected;

	public Component getRendererComponent(JGraph graph, CellView view, boolean sel, boolean focus, boolean preview) {
		table = ((EntityCell) view.getCell()).getEntity();
		// The sheet's overview draws the same views in a plain JGraph: it shows the sheet's flags.
		JGraph sheet = graph instanceof QueryGraph ? graph : ((GraphOverviewPanel) graph.getParent()).sourceGraph;
		// The sheet must be a QueryGraph; if graph is neither a QueryGraph nor inside a
		// GraphOverviewPanel, a ClassCastException is thrown.
		flags = ((QueryGraph) sheet).getLayoutOptions();
		selected = sel;
		setFont(graph.getFont());
		return this;
	}

	/**
	 * The size the table takes at the level of the flags; a null font is the graph's.
	 */
	public Dimension measure(Table table, DisplayFlags flags, Font font) {
		// The font is taken from the argument first, then from this renderer's font, then from the
		// look and feel's Label.font, so measure works before any getRendererComponent call.
		FontMetrics fm = getFontMetrics(font != null ? font : getFont() != null ? getFont() : UIManager.getFont("Label.font"));
		int lineHeight = Math.max(fm.getHeight(), Column.EMPTY_ICON.getIconHeight()) + 1;
		int width = fm.stringWidth(table.getName());
		ArrayList<String> lines = lines(table, flags);
		for (String line : lines)
			width = Math.max(width, Column.EMPTY_ICON.getIconWidth() + GAP + fm.stringWidth(line));
		// Example: a text height of 15 and a 16x16 icon give lineHeight 17. A 60-pixel name with
		// column texts of 80 and 50 pixels gives a width of max(60, 99, 69) = 99 and a height of
		// 17 + 3 + 2*17 = 54, so the size is 105 by 60.
		int height = lineHeight + (lines.isEmpty() ? 0 : GAP + lines.size() * lineHeight);
		return new Dimension(width + 2 * GAP, height + 2 * GAP);
	}

	/**
	 * The texts of the shown columns: none at the entity-name level.
	 */
	private ArrayList<String> lines(Table table, DisplayFlags flags) {
		ArrayList<String> lines = new ArrayList<String>();
		if (flags.getSelectedOnly())
			return lines;
		for (Column column : table.getColumns()) {
			if (flags.matches(column))
				lines.add(flags.getVisibleOnly() ? column.getName() + " " + column.getTypeDeclaration() : column.getName());
		}
		return lines;
	}

	public void paint(Graphics g) {
		Dimension size = getSize();
		FontMetrics fm = g.getFontMetrics(getFont());
		int lineHeight = Math.max(fm.getHeight(), Column.EMPTY_ICON.getIconHeight()) + 1;
		g.setColor(selected ? UIManager.getColor("Table.selectionBackground") : BACKGROUND);
		g.fillRect(0, 0, size.width - 1, size.height - 1);
		g.setColor(Color.black);
		g.drawRect(0, 0, size.width - 1, size.height - 1);
		g.setFont(getFont());
		int y = GAP + fm.getAscent();
		g.drawString(table.getName(), GAP, y);
		if (flags.getSelectedOnly())
			return;
		// GAP / 2 is 1 in integer division, so with lineHeight 17 the separator is drawn at y 21
		// and the first row's icon at y 22.
		int top = GAP + lineHeight + GAP / 2;
		g.drawLine(0, top, size.width - 1, top);
		y = top + GAP / 2;
		for (Column column : table.getColumns()) {
			if (!flags.matches(column))
				continue;
			column.getIcon().paintIcon(this, g, GAP, y);
			String text = flags.getVisibleOnly() ? column.getName() + " " + column.getTypeDeclaration() : column.getName();
			g.drawString(text, GAP + Column.EMPTY_ICON.getIconWidth() + GAP, y + fm.getAscent());
			y += lineHeight;
		}
	}
}
