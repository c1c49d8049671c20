/*
 * Paints the icon of the owner's join info, scaled to a square that fits the visible area and is
 * centred along its longer side.
 */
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

	public void paint(Graphics g, JComponent jcomponent) {
		Rectangle visibleRect = jcomponent.getVisibleRect();
		int i = holder.owner.joinInfo.getIcon().getIconWidth();
		Rectangle iconBounds;
		// The square's side is the icon width, capped by the shorter visible dimension. For
		// example, a 100x20 area with a 32-wide icon is capped to 20, so a 20x20 square is drawn
		// at x offset (100-20)/2 = 40.
		if (visibleRect.width > visibleRect.height) {
			if (visibleRect.height < i)
				i = visibleRect.height;
			iconBounds = new Rectangle(visibleRect.x + (visibleRect.width - i) / 2, visibleRect.y, i, i);
		} else {
			if (visibleRect.width < i)
				i = visibleRect.width;
			iconBounds = new Rectangle(visibleRect.x, visibleRect.y + (visibleRect.height - i) / 2, i, i);
		}
		g.drawImage(holder.owner.joinInfo.getIcon().getImage(), iconBounds.x, iconBounds.y, iconBounds.width, iconBounds.height, null);
	}

	final LayoutComponent holder;
	final JoinPropertiesDialog style;
}
