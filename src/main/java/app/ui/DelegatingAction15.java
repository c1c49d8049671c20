package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DelegatingAction15 extends AbstractAction {

final ImportDialog ivDelegate;

DelegatingAction15(ImportDialog delegate, String actionText)
{
   super(actionText);
   ivDelegate = delegate;
}

/**
 * Forwards to the dialog's browseSaveFile. The event itself is ignored.
 */
public void actionPerformed(ActionEvent e)
{
   ivDelegate.browseSaveFile();
}


}
