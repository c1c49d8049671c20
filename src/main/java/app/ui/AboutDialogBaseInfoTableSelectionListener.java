/*
 * Keeps the about dialog's notes text in step with the selection in its info table by calling
 * updateNotesText once a selection change has settled.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class AboutDialogBaseInfoTableSelectionListener implements ListSelectionListener
{
  final AboutDialogBase owner;

  AboutDialogBaseInfoTableSelectionListener(AboutDialogBase owner)
  {
    this.owner = owner;
  }

  @Override
  public void valueChanged(ListSelectionEvent le)
  {
    // Skips events while the selection is still changing, so the notes update once per change.
    if (le.getValueIsAdjusting())
      return;
    owner.updateNotesText();
  }
}
