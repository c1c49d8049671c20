package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An action listener that moves the target dialog to its previous tab.
 */
class ScriptGeneratorDialogPreviousTabListener implements ActionListener {
	/** The target of the listener. */
	final ScriptGeneratorDialog target;

    /**
     * Creates a listener that forwards messages to the indicated dialog.
     */
    ScriptGeneratorDialogPreviousTabListener(ScriptGeneratorDialog target) {
	    // The dialog is fixed at construction, so each listener instance always acts on the same
	    // dialog.
	    this.target = target;
	}

	/**
	 * Calls {@link ScriptGeneratorDialog#previousTab()}.
	 * @param evt event that triggered this call, ignored
	 */
	public void actionPerformed(ActionEvent evt) {
		// The event is not inspected. Every action moves exactly one tab back.
		target.previousTab();
	}
}
