/*
 * Keeps a status bar label showing the editor's total row count, followed by its status text.
 */
package app.ui;

import com.jidesoft.status.LabelStatusBarItem;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableTotalRowsListener implements TableModelListener
{
    final TableDataEditor owner;
    final LabelStatusBarItem statusItem;

    TableTotalRowsListener(final TableDataEditor owner,
                           final LabelStatusBarItem statusItem)
    {
        this.owner = owner;
        this.statusItem = statusItem;
    }

    public void tableChanged(final TableModelEvent tme)
    {
        // Recomputed from the table's current row count on every model event. With 25 rows the
        // label reads "Total Rows: 25" followed by the owner's statusText.
        this.statusItem.setText(Messages.getFormatted("EditorPane.statusTableChangedTotalRows",
                                                      "Total Rows: {0} {1}",
                                                      Integer.valueOf(this.owner.mainTable.getRowCount()),
                                                      this.owner.statusText));
    }
}
