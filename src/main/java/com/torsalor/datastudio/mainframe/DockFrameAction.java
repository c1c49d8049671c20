/*
 * Asks for a database dialect, then opens a new designer window on an empty model for that
 * dialect. The window is sized relative to the frame returned by the listener.
 */
package com.torsalor.datastudio.mainframe;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JFrame;

import app.ui.DatabaseDialect;
import app.ui.DiagramEditor;
import app.ui.DiagramModel;
import app.ui.FrameActionListener;

/**
 * The ER Modeler menu's New: an empty diagram for a chosen database platform, in a designer
 * window of its own.
 */
public class DockFrameAction extends AbstractAction {
	final SystemInit resolver;
	final FrameActionListener listener;

	public DockFrameAction(SystemInit resolver, String name, Icon icon, FrameActionListener listener) {
		super(name, icon);
		this.resolver = resolver;
		this.listener = listener;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The action's own NAME is passed as the chooser's title. A null result, which comes from
		// cancelling, opens nothing.
		DatabaseDialect dialect = DiagramEditor.chooseDialect(listener.getFrame(), null, (String) getValue(NAME));
		if (dialect != null) {
			// Placed 75 px inside the main window on each side, as the ER diagram generator places its designer.
			JFrame owner = listener.getFrame();
			DiagramEditor editor = new DiagramEditor(new DiagramModel(dialect), null, false);
			editor.setLocation(owner.getX() + 75, owner.getY() + 75);
			// For a main window at (100, 50) sized 1200x800, the designer goes to (175, 125) at
			// 1050x650.
			editor.setSize(owner.getWidth() - 150, owner.getHeight() - 150);
			editor.open();
		}
	}
}
