/*
 * Swing action whose every firing calls print on the DiagramEditor given to the constructor; the
 * label goes to AbstractAction and the event is not read.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The ER designer's File > Print: prints the owning window's active sheet.
 */
class PrintDiagramAction extends AbstractAction {
    final DiagramEditor owner;

    PrintDiagramAction(DiagramEditor owner, String text) {
        super(text);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.print();
    }
}
