package app.ui;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableRowListener implements TableModelListener {
    final ScriptGeneratorDialog model;

    TableRowListener(ScriptGeneratorDialog dialog) {
    	this.model = dialog;
    }

    @Override
    public void tableChanged(TableModelEvent event) {
        // Inserts and deletes are ignored. The updated object type row is passed to onTypeChanged.
        if (event.getType() == TableModelEvent.UPDATE) {
        	DbObjectInfo2 tn = model.objectTypeModel.getRows().get(event.getFirstRow());
        	model.onTypeChanged(tn);
        }
    }
}
