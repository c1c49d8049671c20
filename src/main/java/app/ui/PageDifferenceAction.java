/*
 * Opens the options dialog at its page-difference page, parented to the diff panel's enclosing
 * frame, then repaints the panel.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionDialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PageDifferenceAction extends AbstractAction {
	final FileDiffPanel panel;


	PageDifferenceAction(
			FileDiffPanel panel, java.lang.String s, javax.swing.Icon icon) {
		super(s, icon);

		this.panel = panel;
	}


	@Override
	public void actionPerformed(ActionEvent e) {
		OptionDialog.open(GuiUtils.getFrameAncestor(panel), OptionDialog.PAGE_DIFFERENCE);
		panel.repaint();
	}
}
