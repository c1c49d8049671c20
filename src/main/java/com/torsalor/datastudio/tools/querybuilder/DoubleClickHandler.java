/*
 * Forwards a mouse click with a click count of exactly 2 to the dialog's onDoubleClick, which
 * accepts the selection and closes; other click counts are ignored.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DoubleClickHandler extends MouseAdapter 
{
        final AddTableDialog dialog;
        
        DoubleClickHandler(AddTableDialog dialog)
        {
                this.dialog = dialog;
        }
        
        public void mouseClicked (MouseEvent mouseEvent)
        {
                if (mouseEvent.getClickCount() == 2)
                {
                        dialog.onDoubleClick();
                }
        }
}
