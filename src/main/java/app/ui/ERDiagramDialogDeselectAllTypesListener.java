/*
 * Button listener for ERDiagramDialog that works only through the owner given at construction and
 * never reads the event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ERDiagramDialogDeselectAllTypesListener implements ActionListener {

    final ERDiagramDialog owner;

    ERDiagramDialogDeselectAllTypesListener(ERDiagramDialog owner){
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e ) {
        // Clears the table selection, then unchecks every object.
        owner.clearSelectionTables();
        owner.objectModel.setAllSelected(false);
    }
}
