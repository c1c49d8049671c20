package app.ui;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Passes an edited row of the type model to the dialog.
 */
class TableInsertListener implements TableModelListener {

    final ERDiagramDialog dialog;

    TableInsertListener( ERDiagramDialog dialog ) {
        this.dialog = dialog;
    }

    @Override
    public void tableChanged( TableModelEvent event ) {
        // Inserts and deletes are ignored. Only the first changed row is handled.
        if ( event.getType() == TableModelEvent.UPDATE ) {
            Object object = dialog.typeModel.getRows().get( event.getFirstRow() );
            dialog.onTypeChanged( (DbObjectInfo2) object );
        }
    }
}
