/*
 * JIDE SortableTable for a DataTablePanel that installs LabelTextTransferHandler for transfers. It
 * declines some keystrokes so this table does not handle them: Alt-modified keys while the panel's
 * autoFit is off, and F2 in every case.
 */
package app.ui;

import com.jidesoft.grid.SortableTable;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.table.TableModel;

class FilterableSortableTable extends SortableTable {

    final DataTablePanel owner;

    FilterableSortableTable(DataTablePanel panel, TableModel tablemodel) {
        super(tablemodel);
        owner = panel;
        setTransferHandler(new LabelTextTransferHandler());
    }

    @Override
    public boolean processKeyBinding(KeyStroke keystroke, KeyEvent keyevent, int i, boolean pressed) {
        // Returning false reports the key as not handled by this table. This applies to any Alt
        // combination whenever owner.autoFit is false.
        if (!owner.autoFit && keyevent.isAltDown()) {
            return false;
        }
        // F2 is not handled by the table
        if (keystroke.getKeyCode() == KeyEvent.VK_F2) {
            return false;
        } else {
            return super.processKeyBinding(keystroke, keyevent, i, pressed);
        }
    }
}
