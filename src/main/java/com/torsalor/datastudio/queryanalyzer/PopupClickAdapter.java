/*
 * Mouse adapter that, on each release or click, first lets the host customize its dialog for the
 * source component. It then forwards a synthetic click to an optional delegate. Releases that the
 * platform reports as popup triggers also show the popup menu over the invoker component.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import app.ui.PlatformUtils;

public class PopupClickAdapter extends MouseAdapter {
	private DialogCreationListener host = null;
	private Component source = null;
	private JPopupMenu popupMenu = null;
	private MouseListener delegate = null;
	private JComponent popupInvoker = null;
	
	public PopupClickAdapter(DialogCreationListener host, Component source, MouseListener delegate, JPopupMenu popupMenu, JComponent popupInvoker) {
		this.host = host;
		this.source = source;
		this.delegate = delegate;
		this.popupMenu = popupMenu;
		this.popupInvoker = popupInvoker;
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		
		host.customizeDialog( source );

		// forward the click to the delegate listener
		if (this.delegate != null) {
			// Of the original event, the forwarded one keeps only the click count. It is sourced
			// on the stored component, has id, time, modifiers and position all zero, and has its
			// popup-trigger flag set.
			this.delegate.mouseClicked( 
					new MouseEvent( this.source, 0, 0, 0, 0, 0, e.getClickCount(), true ) );
		}
		
		if (PlatformUtils.isPopupTrigger(e)) {
			// The event's x and y are reused unchanged as coordinates within popupInvoker.
			popupMenu.show(popupInvoker, e.getX(), e.getY());
		}
	}
	
	/**
	 * AWT normally delivers a release followed by a click for one physical click, so
	 * customizeDialog and the delegate may each run twice.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		
		host.customizeDialog( source );
		
		// forward the click to the delegate listener
		if (this.delegate != null) {
			this.delegate.mouseClicked( 
					new MouseEvent( this.source, 0, 0, 0, 0, 0, e.getClickCount(), true ) );
		}
	}
}
