package app.ui;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * Listens for the "browse file" event.
 */
class ChooseFileAction implements ActionListener 
{
	/**
	 * Owning container.
	 */
	final FileDialogHost chooser;

	/**
	 * Constructor
	 * @param chooser	Container that this action must notify when a file was chosen.
	 */
	ChooseFileAction(FileDialogHost chooser)
	{
		this.chooser = chooser;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) 
    {
    	// The event source must be a Component. Its window and the host's current file go to
    	// addToIgnore.
    	Component button = (Component) e.getSource();
    	Window parent = SwingUtilities.getWindowAncestor(button);

    	chooser.addToIgnore(parent, chooser.getFile());    	    				
    }      
}
