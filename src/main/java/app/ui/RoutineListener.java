/*
 * Reloads the object list of an OpenFromDbDialog whenever an entry is selected in the dialog's
 * schema combo. It reads the dialog's fields directly (the schema choice, _type, _database,
 * session and _conn), passes them to DbObjectInfo2.loadObjects, and replaces the rows of the
 * dialog's objectModel. It then disables the dialog's Open button.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

class RoutineListener implements ItemListener
{   
    final OpenFromDbDialog owner;
    
    RoutineListener(OpenFromDbDialog owner){
        this.owner = owner;
    }
    
    public void itemStateChanged(ItemEvent event)
    {
        int stateChange = event.getStateChange();
        // Deselect events are ignored, so one change triggers one reload.
        if(stateChange == ItemEvent.SELECTED)
        {
            String selected = owner.schemaCombo.getSelectedString();
            boolean queryAll = false;
            // The "all schemas" entry becomes a null schema with queryAll set to true, so
            // loadObjects is not narrowed to a single schema name.
            if(selected != null && selected.equals(owner.allSchemasText))
            {
                selected = null;
                queryAll = true;
            }
            // When no type is fixed, procedures and functions are loaded in two separate calls and
            // joined, procedures first. A null result from either call is skipped.
            if(owner._type == null)
            {
                List objectList = new ArrayList();
                ArrayList objectsOfType = DbObjectInfo2.loadObjects(false, "PROCEDURE", owner._database, selected, owner.session, owner._conn, queryAll);
                if(objectsOfType != null)
                    objectList.addAll(objectsOfType);
                objectsOfType = DbObjectInfo2.loadObjects(false, "FUNCTION", owner._database, selected, owner.session, owner._conn, queryAll);
                if(objectsOfType != null)
                    objectList.addAll(objectsOfType);
                owner.objectModel.setList(objectList);
            } else
            {
                owner.objectModel.setList(DbObjectInfo2.loadObjects(false, owner._type, owner._database, selected, owner.session, owner._conn, queryAll));
            }
            // The model is notified only after setList, so the table repaints with the new rows.
            owner.objectModel.fireTableDataChanged();
            owner.openButton.setEnabled(false);
        }
    }
}
