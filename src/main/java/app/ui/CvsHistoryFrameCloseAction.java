/*
 * Button action that closes its CvsHistoryFrame through closeWindow; its label comes from the
 * constructor, and the event is ignored.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action whose only effect is closing the given history frame.
 */
class CvsHistoryFrameCloseAction extends AbstractAction {
	
	final CvsHistoryFrame frame;
	
	CvsHistoryFrameCloseAction(CvsHistoryFrame frame, String name) {
		super(name);
		this.frame = frame;
	}
	
	@Override
	public void actionPerformed(ActionEvent ae) {
		frame.closeWindow();
	}
	
}
