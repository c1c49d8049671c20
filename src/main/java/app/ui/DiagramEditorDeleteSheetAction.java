/*
 * Swing action bound to one DiagramEditor that calls its deleteSheet when fired; the title passed
 * in becomes the action's label.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DiagramEditorDeleteSheetAction extends AbstractAction
{
    final DiagramEditor owner;

    DiagramEditorDeleteSheetAction( DiagramEditor owner, String title )
    {
        super( title );
        this.owner = owner;
    }

    public void actionPerformed( ActionEvent e )
    {
        // Deletes the sheet through the editor; no confirmation is asked here.
        owner.deleteSheet();
    }
}
