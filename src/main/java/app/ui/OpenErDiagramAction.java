/*
 * Each Open builds a new chooser dialog owned by the listener's frame, which is also passed as its
 * last argument, filtered with ErdFileFilter and the XED extension; open() then runs it.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.filechooser.FileFilter;

import com.torsalor.datastudio.mainframe.SystemInit;

/**
 * The ER Modeler menu's Open: picks a saved diagram and opens it in a designer window of its own.
 */
public class OpenErDiagramAction extends AbstractAction {
	final SystemInit resolver;
	final FrameActionListener listener;

	public OpenErDiagramAction(SystemInit resolver, String name, Icon icon, FrameActionListener listener) {
		super(name, icon);
		this.resolver = resolver;
		this.listener = listener;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		new FileOpenSaveDialog(listener.getFrame(), FileTypes.XED_EXTENSION, "ERDiagram.directory",
				new FileFilter[] { new ErdFileFilter() }, listener.getFrame()).open();
	}
}
