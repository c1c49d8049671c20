/*
 * Table cell editor backed by a combo box; setValue forwards values to the inherited handler.
 */
package app.ui;

import javax.swing.JComboBox;

public class ComboBoxEditor2 extends GenericCellEditor
{
  public ComboBoxEditor2(JComboBox comboBox)
  {
    super(comboBox);

    this.editorComponent = comboBox;
  }

  public void setValue(Object value)
  {
    this.handler.setValue(value);
  }
}
