/*
 * Holds one ScriptGeneratorDialog and calls its nextTab on each action event, ignoring what the
 * event contains.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The script generator's Next button: moves to the next tab.
 */
class ScriptGeneratorDialogNextTabListener implements ActionListener
{
    /**
     * Fixed at construction, so the listener never changes which dialog it drives.
     */
    final ScriptGeneratorDialog owner;

    ScriptGeneratorDialogNextTabListener(ScriptGeneratorDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.nextTab();
    }
}
