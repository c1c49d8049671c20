package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button listener that forwards clicks to browseMountFolder on the panel.
 */
class ActionDelegate5 implements ActionListener {
	final MountFolderPanel target;

	ActionDelegate5(MountFolderPanel target) {
		this.target = target;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		target.browseMountFolder();
	}
}
