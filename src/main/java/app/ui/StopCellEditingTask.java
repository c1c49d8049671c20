/*
 * Runnable that, if a cell of the grant table reached through PrivilegeLoader's owner is being
 * edited, asks its editor to stop editing; otherwise it does nothing.
 */
package app.ui;

import javax.swing.table.TableCellEditor;

class StopCellEditingTask implements Runnable
{
        final PrivilegeLoader owner;

        StopCellEditingTask(PrivilegeLoader owner)
        {
                this.owner = owner;
        }

        public void run()
        {
                TableCellEditor editor = owner.owner.grantTable.getCellEditor();
                if (editor != null)
                {
                        editor.stopCellEditing();
                }
        }
}
