package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyListener2 implements ActionListener {

    final ERDiagramDialog owner;

    ApplyListener2(ERDiagramDialog owner){
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e ) {
        // Clears the table selection, then marks the object model as unchanged.
        owner.clearSelectionTables();
        owner.objectModel.setChanged(false);
    }
}
