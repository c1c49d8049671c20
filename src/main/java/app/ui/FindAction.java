/*
 * Swing action that asks the RefreshablePanel given at construction to run its find each time the
 * action fires.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class FindAction extends AbstractAction
{
    private RefreshablePanel finder;
    
    public FindAction(RefreshablePanel finder) {
        this.finder = finder;
    }
    
    public void actionPerformed(ActionEvent ev) {
        finder.find();
    }
}
