/*
 * Moves keyboard focus to a chosen component when fired; if that component is a JTextField, it
 * also selects its whole text, from offset 0 to the text length, so typing replaces it.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTextField;

public  class FocusSelectAction extends AbstractAction {
  protected JComponent _component;

  public FocusSelectAction(JComponent component) {
    this._component = component;
  }

  public void actionPerformed(ActionEvent ae) {
    this._component.requestFocus();
    // Select the text if it is a JTextField
    if (this._component instanceof JTextField) {
      ((JTextField) this._component).setSelectionStart(0);
      ((JTextField) this._component).setSelectionEnd( ((JTextField) this._component).getText().length());
    }
  }
}
