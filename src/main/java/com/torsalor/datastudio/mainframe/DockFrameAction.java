package com.torsalor.datastudio.mainframe;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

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
		DatabaseDialect dialect = DiagramEditor.chooseDialect(listener.getFrame(), null, (String) getValue(NAME));
		if (dialect != null) {
			new DiagramEditor(new DiagramModel(dialect), null, false).open();
		}
	}
}
