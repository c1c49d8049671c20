/*
 * Reacts to a check box on the results panel by asking the panel's directory compare to show its
 * result again. It passes the frame that holds the panel as parent, and the check box itself.
 */
package app.ui;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class DirDiffResultsPanelFilterListener implements ActionListener {
	final DirDiffResultsPanel dialog;
	final JCheckBox checkBox;
	DirDiffResultsPanelFilterListener(DirDiffResultsPanel panel, JCheckBox box) {
		dialog = panel;
		checkBox = box;
	}
	@Override
	public void actionPerformed(ActionEvent ae) {
		// The panel must sit inside a Frame: a dialog ancestor makes this cast throw, and a panel
		// not yet shown passes null.
		Frame fr = (Frame) dialog.getTopLevelAncestor();
		// The check box itself is passed, not a boolean taken from it.
		dialog.dirCompare.showResult(fr, checkBox);
	}
}
