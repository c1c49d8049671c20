/*
 * A Swing action whose only work is the panel's moveSelection call with false; the field named
 * dialog holds a ColumnListPanel.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ColumnListPanelMoveUpAction extends AbstractAction
{
    final ColumnListPanel dialog;

    ColumnListPanelMoveUpAction(ColumnListPanel dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
		// Calls moveSelection(false) on the panel; nothing is closed here.
		dialog.moveSelection(false);
    }
}
