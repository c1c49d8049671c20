/*
 * Shows the paste-history entry picked in the dialog's list in the dialog's text area.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListSelectionTextListener implements ListSelectionListener {
    final PasteHistoryDialog owner;

    ListSelectionTextListener(PasteHistoryDialog pastehistorydialog) {
        owner = pastehistorydialog;
    }

    @Override
    public void valueChanged(ListSelectionEvent listselectionevent) {
        if (!listselectionevent.getValueIsAdjusting()) {
            int i = owner.list.getSelectedIndex();
            // An index of -1 means nothing is selected, so the text area keeps its old text. Items
            // must hold an entry at each list index.
            if (i > -1) {
                String s = (String) owner.items.get(i);
                owner.textArea.setText(s);
                // The caret goes to 0 so the view shows the start of a long entry instead of its
                // end.
                owner.textArea.setCaretPosition(0);
            }
        }
    }
}
