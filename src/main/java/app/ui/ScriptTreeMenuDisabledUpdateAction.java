/*
 * Update action for the script tree menu kept in an inert form: isEnabled is fixed to false and
 * the event handler has no body.
 */
package app.ui;

import java.awt.event.ActionEvent;

class ScriptTreeMenuDisabledUpdateAction extends VCUpdateAction
{
    /**
     * Final and set only by the constructor.
     */
    final ScriptTreeMenu owner;
    
    ScriptTreeMenuDisabledUpdateAction(ScriptTreeMenu scriptTreeAction)
    {
        this.owner = scriptTreeAction;
    }

    /**
     * Always reports disabled, and actionPerformed does nothing, so triggering it has no effect.
     */
    public boolean isEnabled()
    {
        return false;
    }

    public void actionPerformed(ActionEvent e)
    {
    }
}
