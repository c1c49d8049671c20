/*
 * Opens the revision for the first selected row of the owning history panel. The view row is
 * converted to a model row through the scroller, and that row's revision number is passed to
 * openRevision as a string.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SelectRowNumberAction extends AbstractAction {

    final SelectedRowsInfo rowSelection;
    final CvsHistoryPanel owner;

    SelectRowNumberAction(CvsHistoryPanel o, String caption, Icon icon, SelectedRowsInfo rowSelection) {
        super(caption, icon);
        owner = o;
        this.rowSelection = rowSelection;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int r = owner.scroller.getActualRowAt(rowSelection.selectedRows[0]);
        String revision= String.valueOf(owner.model.getRevision(r).getNumber());
        owner.openRevision(revision);
    }

}
