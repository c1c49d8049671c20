/*
 * DocumentListener that passes each document change to BufferPoolDialog.syncSplitFields with
 * false, the counterpart of the listener that passes true.
 */
package app.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class BufferPoolDialogNonBlockedDocumentListener implements DocumentListener {

  BufferPoolDialogNonBlockedDocumentListener(BufferPoolDialog owner) {
    this.owner = owner;
  }

  /**
   * Every kind of document change, including attribute changes, triggers the same resync with
   * false.
   */
  @Override
  public void changedUpdate(DocumentEvent e) {
    owner.syncSplitFields(false);
  }

  @Override
  public void insertUpdate(DocumentEvent e) {
    owner.syncSplitFields(false);
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
    owner.syncSplitFields(false);
  }

  /**
   * Declared after the methods, but assigned in the constructor before any event can reach them.
   */
  final BufferPoolDialog owner;

}
