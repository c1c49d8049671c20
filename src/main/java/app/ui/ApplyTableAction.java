/*
 * Pastes clipboard content into the owning dialog's table through its model.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.UIManager;

class ApplyTableAction extends AbstractAction
{
	final ExecParamDialog owner;
    
	ApplyTableAction(ExecParamDialog owner_) 
	{
		super();
		this.owner = owner_;
	}
	public void actionPerformed(ActionEvent ae)
	{
    	try
    	{
    		TablePasteUtil.pasteFromClipboard(owner._table, owner._table.getModel(), 
    			false, false);
    	}
    	catch (Exception e)
    	{
    	    // Any exception from the paste is reported only as look-and-feel error feedback on
    	    // that table.
    	    UIManager.getLookAndFeel().provideErrorFeedback(owner._table);
    	}
	}
}
