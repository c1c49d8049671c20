package app.ui;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * A cell editor that clears the content of a text field editor component
 * each time it is invoked.
 */
public class ClearingCellEditor extends DefaultCellEditor
{
  public ClearingCellEditor(JCheckBox checkBox)
  {
    super(checkBox);
  }

  public ClearingCellEditor(JComboBox comboBox)
  {
    super(comboBox);
  }

  public ClearingCellEditor(JTextField textField)
  {
    super(textField);
  }

  /**
   * Only text-field editors are affected; check boxes and combo boxes keep the value set by the
   * superclass.
   */
  @Override
  public Component getTableCellEditorComponent(JTable table, Object value,
    boolean isSelected, int row, int column)
  {
    Component comp = super.getTableCellEditorComponent(table, value, isSelected, row,
      column);
    if (comp instanceof JTextField)
    {
      JTextField text = (JTextField) comp;
      // Runs after super has loaded the cell value, so editing starts from an empty field.
      text.setText("");
    }
    return comp;
  }

}
