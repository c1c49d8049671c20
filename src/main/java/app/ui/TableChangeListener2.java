package app.ui;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Any table change, of any type, rechecks whether OK may be enabled.
 */
class TableChangeListener2
implements TableModelListener {

    final MarkedTransactionDialog panel;

    TableChangeListener2(MarkedTransactionDialog tablepanel) {
        panel = tablepanel;
    }

    @Override
    public void tableChanged(TableModelEvent tablemodelevent) {
        panel.updateOkButton();
    }
}
