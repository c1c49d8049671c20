/*
 * Calls deselectAll on its CheckAllPanel whenever its button fires.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckAllPanelDeselectAllListener implements ActionListener
{
    /**
     * Whatever deselectAll the panel has is the one that runs, so a subclass such as
     * CellEditorActions applies its own version.
     */
    final CheckAllPanel owner;

	CheckAllPanelDeselectAllListener(CheckAllPanel panel){
		owner = panel;
	}

    /**
     * Any action event clears every selection, whatever its source.
     */
    public void actionPerformed(ActionEvent e) {
	    owner.deselectAll();
    }
}
