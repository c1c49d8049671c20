/*
 * Calls the owning panel's updateButtonStates whenever the watched text component's document
 * changes.
 */
package app.ui;

import javax.swing.text.JTextComponent;

class ModifiedDocumentListener extends AbstractDocumentChangeListener
{
  final SvnConfigPanel owner;

  ModifiedDocumentListener(SvnConfigPanel dialog2, JTextComponent comp)
  {
    super(comp);
    owner = dialog2;
  }

  @Override
  public void modified()
  {
    owner.updateButtonStates();
  }
}
