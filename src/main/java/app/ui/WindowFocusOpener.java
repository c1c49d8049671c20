package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * WindowListener for requesting focus on the given component
 * when the window opens
 */
class WindowFocusOpener extends WindowAdapter
{
	/**
	 * The ScriptGeneratorDialog which owns this inner class.
	 */
	final ScriptGeneratorDialog scriptGenDialog;
	final JComponent component;

	/**
	 * Constructor 
	 * 
	 * @param scriptGeneratorDialog
	 */
	WindowFocusOpener(ScriptGeneratorDialog scriptGeneratorDialog, JComponent component)
	{
		super();

		this.scriptGenDialog = scriptGeneratorDialog;
		this.component = component;
	}
	
	/**
	 * Runs when the window first opens, so the given component gets focus. Editable text fields
	 * also get all their text selected, so typing replaces it.
	 */
	public void windowOpened(WindowEvent e)
	{
		component.requestFocus();
		if (component instanceof JTextField && ((JTextField)component).isEditable())
			((JTextField)component).selectAll();

		scriptGenDialog.repaint();
	}
}
