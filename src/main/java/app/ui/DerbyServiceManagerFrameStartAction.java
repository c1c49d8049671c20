/*
 * Swing action with a label and an icon that, whenever fired, calls startSelected on the
 * DerbyServiceManagerFrame passed to its constructor.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that delegates to the frame's startSelected.
 */
class DerbyServiceManagerFrameStartAction extends AbstractAction {
	final DerbyServiceManagerFrame target;

	/**
	 * Each action forwards to the frame's startSelected. Label and icon are passed on to
	 * AbstractAction.
	 */
	DerbyServiceManagerFrameStartAction(DerbyServiceManagerFrame target, String label, Icon icon) {
		super(label, icon);
		this.target = target;

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		target.startSelected();
	}
}
