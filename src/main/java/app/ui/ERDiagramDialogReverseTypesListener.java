/*
 * Action listener that inverts which objects are checked in ERDiagramDialog's objectModel; unlike
 * the type-inverting listener, it does not notify the dialog of type changes.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ERDiagramDialogReverseTypesListener
  implements ActionListener
{
    final ERDiagramDialog owner;

    ERDiagramDialogReverseTypesListener(ERDiagramDialog erdiagramdialog)
    {
        owner = erdiagramdialog;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        // The table selection is cleared first, then the owner's object selection is inverted.
        owner.clearSelectionTables();
        owner.objectModel.invertSelection();
    }
}
