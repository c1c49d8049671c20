/*
 * Status-bar gauge drawing memory figures supplied by GraphEditorController: a filled bar for the
 * used share of either maximum or total memory, with a centred "used of total" megabyte label. The
 * controller also formats the tooltip, which is placed near the bar's bottom edge.
 */
package app.ui;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

class MemoryBar extends JComponent {
	/**
	 * The owner that holds the memory information.
	 */
	final GraphEditorController memoryModel;

	/**
	 * Constructs a new MemoryBar.
	 * @param owner - The data model that contains the memory information.
	 */
	MemoryBar(GraphEditorController owner) {
		this.memoryModel = owner;
	}

	/**
	 * Paints the Memory property indicator bar panel.
	 */
	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Geometry comes from the controller's barComponent, not from this component's own size.
		final Dimension d = memoryModel.barComponent.getSize();

		long free = memoryModel.getFreeMemory();
		long total = memoryModel.getTotalMemory();
		long max = memoryModel.getMaxMemory();
		// free * width is computed as a long before dividing, so the ratio is not truncated. For
		// example, width 200 with 64 MB free of a 256 MB base gives 50, so temp = 150 pixels of
		// used memory.
		long prop = free * d.width;

		int temp = d.width - (int) (prop / (memoryModel.isShowMaxMemory() ? max : total));

		int height = d.height;

		g.setColor(getBackground());
		g.fillRect(0, 1, d.width, height - 2);

		g.setColor(memoryModel.getFillColor());
		g.fillRect(0, 1, temp, height - 2);

		g.setColor(Color.gray);
		g.drawLine(temp, 1, temp, height - 2);
		g.setColor(getForeground());

		// Both figures are whole megabytes by integer division, so amounts under 1 MB show as 0.
		// The second figure uses the same base as the bar width.
		String usageText = Messages.getFormatted("MemoryStatusBarItem2.Memory.usageText.used megabytes of total mb",
			"{0}M of {1}M", Long.toString((total - free) / (1024 * 1024)),
			Long.toString((memoryModel.isShowMaxMemory() ? max : total) / (1024 * 1024)));

		FontMetrics fm = g.getFontMetrics();
		int stringLength = fm.stringWidth(usageText);

		g.setFont(getFont());
		Rectangle viewRect = new Rectangle();
		Rectangle textRect = new Rectangle();
		Rectangle iconRect = new Rectangle();
		Insets insets = new Insets(0,0,0,0);

		viewRect.x = insets.left;
		viewRect.y = insets.top;
		viewRect.width = temp - (insets.left + insets.right);
		viewRect.height = height - (insets.top + insets.bottom);

		SwingUtilities.layoutCompoundLabel(g.getFontMetrics(), usageText, null,
			SwingConstants.CENTER, SwingConstants.CENTER,SwingConstants.CENTER,
			SwingConstants.CENTER, viewRect, iconRect, textRect, 0);

		// Only textRect.y from the layout is used. The x position is recomputed to centre the text
		// over the whole bar, shifted right by 2 pixels.
		JideSwingUtilities.drawString(this, g, usageText, (d.width - stringLength)/2 + 2, textRect.y + g.getFontMetrics().getAscent());
	}

	@Override
	public String getToolTipText() {
		long free = memoryModel.getFreeMemory();
		long total = memoryModel.getTotalMemory();
		long max = memoryModel.getMaxMemory();
		return memoryModel.formatTooltip(free, total, max);
	}

	@Override
	public Point getToolTipLocation(MouseEvent event) {
		Point constraint = getLocation();
		FontMetrics fm = getFontMetrics(getFont());
		// Moves the tooltip down so that it sits one font height above the component's lower edge.
		constraint.y += getHeight() - fm.getHeight();
		return constraint;
	}
}
