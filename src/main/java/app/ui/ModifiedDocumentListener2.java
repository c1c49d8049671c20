/*
 * Document listener that turns insert, remove and attribute-change events into one abstract
 * modified() callback, which setEnabled(false) or disable() can mute. add and remove attach it to
 * or detach it from a text component's document as it is at the time of the call, so a document
 * set on the component later is not tracked.
 */
package app.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public abstract class ModifiedDocumentListener2 implements DocumentListener {
  private boolean enabled = true;

  public abstract void modified();

  public void changedUpdate(DocumentEvent documentEvent) {
    if ( enabled ) modified();
  }

  public void insertUpdate(DocumentEvent documentEvent) {
    if ( enabled ) modified();
  }

  public void removeUpdate(DocumentEvent documentEvent) {
    if ( enabled ) modified();
  }

  public void enable() {
    setEnabled(true);
  }

  public void disable() {
    setEnabled(false);
  }
  public void setEnabled( final boolean enabled_ )
  {
    enabled = enabled_;
  }
  
  public void add( javax.swing.text.JTextComponent comp )
  {
    comp.getDocument().addDocumentListener(this);
  }
  
  public void remove( javax.swing.text.JTextComponent comp )
  {
    comp.getDocument().removeDocumentListener(this);
  }
}
