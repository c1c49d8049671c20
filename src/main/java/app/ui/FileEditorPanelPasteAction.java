/*
 * Action that pastes into a file editor panel when fired from a component, calling the panel's own
 * paste method. Any failure becomes look-and-feel error feedback rather than an exception.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

public class FileEditorPanelPasteAction extends AbstractAction implements UIResource
{
	public FileEditorPanelPasteAction(String name)
	{
		super(name);
	}
 	
	/**
	 * Pastes only when the action is named "paste" and the source has a transfer handler. Any
	 * exception, including a source that is not a FileEditorPanel, gives look-and-feel error feedback
	 * instead of propagating.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		Object c = e.getSource();
		
		// Events whose source is not a JComponent are ignored with no feedback.
		if(c instanceof JComponent)
		{
			JComponent comp = (JComponent) c;
			TransferHandler th = comp.getTransferHandler();			
			// The "Name" key is Action.NAME, the value the constructor passed to super.
			String name = (String)getValue("Name");
			
			try
			{
				if(th != null && name != null && "paste".equals(name))
				{
					((FileEditorPanel)comp).paste();
				}				
			}catch (Exception ex) 
			{
				UIManager.getLookAndFeel().provideErrorFeedback(comp);
			}
		}
	}
 	
}
