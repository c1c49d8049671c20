/*
 * Combo box that creates one ComboBoxSearchSupport bound to itself and passes the strict setting
 * straight through to it.
 */
package app.ui;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box with search-as-you-type completion; when strict, the completion keeps to the items
 * of the model.
 */
public class StrictComboBox2 extends JComboBox
{
  private final ComboBoxSearchSupport completer;

  public StrictComboBox2(ComboBoxModel model)
  {
    super(model);
    // The completer is built after super, so the combo already has its model when the completer
    // receives it.
    completer = new ComboBoxSearchSupport(this);
  }

  public ComboBoxSearchSupport getCompleter()
  {
    return completer;
  }

  public boolean isStrict()
  {
    return completer.isStrict();
  }

  public void setStrict(boolean strict)
  {
    completer.setStrict(strict);
  }
}
