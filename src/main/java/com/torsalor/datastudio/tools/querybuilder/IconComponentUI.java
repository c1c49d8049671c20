package com.torsalor.datastudio.tools.querybuilder;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

class IconComponentUI extends ComponentUI {
	IconComponentUI(LayoutComponent layoutcomponent, JoinPropertiesDialog joinpropertiesdialog) {
		holder = layoutcomponent;
		style = joinpropertiesdialog;
	}

	/**
	 * Draws the join icon as a square centred along the longer side of the visible area, shrunk to
	 * the shorter side when needed.
	 */
	public void paint(Graphics g, JComponent jcomponent) {
		Rectangle rectangle = jcomponent.getVisibleRect();
		int i = holder.owner.joinInfo.getIcon().getIconWidth();
		Rectangle rectangle1;
		// For example, visible 100x20 with a 32-pixel icon gives size 20 and x offset (100-20)/2 =
		// 40.
		if (rectangle.width > rectangle.height) {
			if (rectangle.height < i)
				i = rectangle.height;
			rectangle1 = new Rectangle(rectangle.x + (rectangle.width - i) / 2, rectangle.y, i, i);
		} else {
			if (rectangle.width < i)
				i = rectangle.width;
			rectangle1 = new Rectangle(rectangle.x, rectangle.y + (rectangle.height - i) / 2, i, i);
		}
		g.drawImage(holder.owner.joinInfo.getIcon().getImage(), rectangle1.x, rectangle1.y, rectangle1.width, rectangle1.height, null);
	}

	final LayoutComponent holder;
	final JoinPropertiesDialog style;
}
