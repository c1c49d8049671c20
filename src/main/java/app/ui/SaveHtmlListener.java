/*
 * Button handler that runs a new SaveQueryAction on the diff panel's host, passing a fresh event
 * with id 0 and command "Save HTML".
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveHtmlListener implements ActionListener
{
    final ResultsDiffPanel owner;
    
    SaveHtmlListener(ResultsDiffPanel owner){
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent event)
    {
        SaveQueryAction saveQueryAction = new SaveQueryAction();
        saveQueryAction.performAction(owner.host, new ActionEvent(this, 0, "Save HTML"));
    }
}
