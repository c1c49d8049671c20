/*
 * QueryGridTable that holds a DataTablePanel and checks its autoFit flag on every key binding. The
 * flag decides whether Alt-modified keystrokes reach this table's bindings.
 */
package com.torsalor.datastudio.tools.querybuilder;

import app.ui.DataTablePanel;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.table.TableModel;

@SuppressWarnings("serial")
class NoAltKeyTable extends QueryGridTable
{
    
    final DataTablePanel		owner;
    
    NoAltKeyTable(DataTablePanel owner, QueryBuilderFrame queryBuilderFrame,
            TableModel model, QueryTableView autofit, boolean alwaysButtonRenderer)
    {
        super(queryBuilderFrame, model, autofit, alwaysButtonRenderer);
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#processKeyBinding(javax.swing.KeyStroke, java.awt.event.KeyEvent, int, boolean)
     */
    public boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition,
        boolean pressed)
    {        
        // autoFit is read on each keystroke, so changing it takes effect on the next key.
        if (!owner.autoFit)
        {
            boolean retValue;
            // Key bindings with ALT held are ignored unless auto-fit is on.
            if (e.isAltDown())
            {
                // Returning false reports the binding as unhandled, so the key event can still be
                // processed by other components' bindings.
                return false;           
            }
            else
            {                
                retValue = super.processKeyBinding(ks, e, condition, pressed);
                
                return retValue;
            }
        }
        else
            return super.processKeyBinding(ks, e, condition, pressed);
    }


}
