/*
 * Swing action named by actionText that passes each trigger to the import dialog's browseSaveFile;
 * the dialog reference is fixed at construction.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ImportDialogBrowseSaveFileAction extends AbstractAction {

final ImportDialog ivDelegate;

ImportDialogBrowseSaveFileAction(ImportDialog delegate, String actionText)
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
