/*
 * DocumentListener that passes every change to the owning BufferPoolDialog's syncSplitFields with
 * true, so the split fields are resynced after each edit of the document it listens to.
 */
package app.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class BufferPoolDialogBlockedDocumentListener implements DocumentListener
{
  /**
   * The dialog whose split fields are resynced. It is set once, in the constructor.
   */
  final BufferPoolDialog owner;

  BufferPoolDialogBlockedDocumentListener( final BufferPoolDialog owner1 )
  {
    this.owner = owner1;
  }

  /**
   * Every kind of edit, attribute changes included, triggers the same resync of the owning
   * dialog's split fields.
   */
  @Override
  public void changedUpdate( final DocumentEvent event )
  {
    owner.syncSplitFields( true );
  }

  @Override
  public void insertUpdate( final DocumentEvent event )
  {
    owner.syncSplitFields( true );
  }

  @Override
  public void removeUpdate( final DocumentEvent event )
  {
    owner.syncSplitFields( true );
  }
}
