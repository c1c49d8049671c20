/*
 * Keeps the OK button of MarkedTransactionDialog in step with its table. The listener is bound to
 * the dialog at construction and calls updateOkButton whenever a table model it is registered on
 * reports a change.
 */
package app.ui;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Any table change, of any type, rechecks whether OK may be enabled.
 */
class MarkedTransactionDialogTableListener
implements TableModelListener {

    final MarkedTransactionDialog panel;

    MarkedTransactionDialogTableListener(MarkedTransactionDialog tablepanel) {
        panel = tablepanel;
    }

    @Override
    public void tableChanged(TableModelEvent tablemodelevent) {
        panel.updateOkButton();
    }
}
