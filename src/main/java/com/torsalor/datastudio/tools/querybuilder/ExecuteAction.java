/*
 * Swing action labelled with the given title that calls closeDialog on the owning AddTableDialog
 * each time it is performed.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

@SuppressWarnings("serial")
class ExecuteAction extends AbstractAction
{
  	final AddTableDialog owner;

    ExecuteAction(AddTableDialog owner, String title)
    {
    	super(title);
        this.owner = owner;
    }    
    
    public void actionPerformed(ActionEvent e)
    {
        owner.closeDialog();
    }    

}
