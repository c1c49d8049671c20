/*
 * Shows a prepared popup menu over a query table frame when the platform's popup-trigger gesture
 * is released.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.ui.PlatformUtils;
import app.ui.WrappingPopupMenu;

/**
	 * <p>Description: A mouse listener that displays a popup menu for the query table frame.</p>
	 */
	class QueryTableFramePopupMenuMouseListener extends MouseAdapter {

		/**
		 * The frame the menu is anchored to and the menu itself are fixed at construction; the
		 * same menu is shown on every trigger rather than rebuilt.
		 */
		private QueryTableFrame						component		= null;
		private WrappingPopupMenu							popupMenu		= null;
		final QueryTableFrame view;
		
		/**
		 * Constructs a new mouse input listener for the given query table and popup menu.
		 * 
		 * @param component The query table frame.
		 * @param popupMenu The popup menu.
		 */
		public QueryTableFramePopupMenuMouseListener( final QueryTableFrame view, final QueryTableFrame component, final QueryTable qt, final WrappingPopupMenu popupMenu ) {
			super();
			this.view = view;
			
			// The menu is shown relative to this frame, so the listener must get its events from
			// this same frame for the coordinates to line up.
			this.component = component;
			this.popupMenu = popupMenu;
		}

		/**
		 * 
		 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
		 * @see java.awt.event.MouseAdapter
		 */
		public void mouseReleased( final MouseEvent arg0 ) {
			// Only release events are checked. Pressed events are not overridden, and clicked
			// events deliberately do nothing.
			if ( PlatformUtils.isPopupTrigger( arg0 ) ) {
				// The event's coordinates are used as they are, relative to component.
				popupMenu.show(component, arg0.getX(), arg0.getY());
			}
		}

		/**
		 * 
		 * @see java.awt.event.MouseAdapter
		 */
		public void mouseClicked( final MouseEvent arg0 ) {
		}
	}
