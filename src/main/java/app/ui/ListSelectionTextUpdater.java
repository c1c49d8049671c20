/*
 * Copies the selected list entry into the owner's text component, so a combo box search follows
 * the list selection.
 */
package app.ui;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListSelectionTextUpdater implements ListSelectionListener {

  ListSelectionTextUpdater(ComboBoxSearchSupport owner, JList list) {
    this.owner = owner;
    this.list = list;
  }

  @Override
  public void valueChanged(ListSelectionEvent e) {
    int index = list.getSelectedIndex();
    // An index of -1 means the selection was cleared, and the text is then left as it is.
    if (index != -1) {
      Object selection = list.getModel().getElementAt(index);
      // String concatenation turns a null element into the text "null" instead of throwing.
      owner.getTextComponent().setText("" + selection);
      owner.moveCaret(0);
    }
  }

  final JList list;

  final ComboBoxSearchSupport owner;

}
