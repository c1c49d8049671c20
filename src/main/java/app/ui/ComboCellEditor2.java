package app.ui;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Generic table cell editor that edits values with a combo box of the given items.
 */
public class ComboCellEditor2<T> extends DefaultCellEditor
{
  // border of the combo box editor
  public static Border cellBorder = new EmptyBorder(0, 1, 0, 0);

  private StrictComboBox comboBox;
  private T[] items;

  public ComboCellEditor2(T[] items)
  {
    // One combo box is created here and reused for every cell this editor edits.
    super(new StrictComboBox());
    this.items = items;

    // Editing starts on a single click.
    setClickCountToStart(1);
    // cellBorder is read once while constructing, so changing it later affects only editors
    // created afterwards.
    comboBox = (StrictComboBox)getComponent();

    // remove combo border.
    comboBox.setBorder(null);

    // need to set the border to the editor of the combo box
    try
    {
      ((JComponent)comboBox.getEditor().getEditorComponent()).setBorder(cellBorder);
    }
    catch (Exception e)
    {
      // ignore.
    }
  }

  /**
   * Sets StrictComboBox's strict state
   * @param state boolean
   */
  public void setStrict(boolean state)
  {
    comboBox.setStrict(state);
  }

  /**
   * getTableCellEditorComponent.
   *
   * @param table        JTable
   * @param value        Object
   * @param isSelected   boolean
   * @param rowIndex     int
   * @param columnIndex  int
   * @return Component
   */
  @Override
  public Component getTableCellEditorComponent(
      JTable table, Object value, boolean isSelected, int rowIndex, int columnIndex)
  {
    // The items are reloaded each time editing starts, so changes from an earlier edit do not
    // carry over. The array is kept by reference, so later changes to it show up here.
    comboBox.resetItems(this.items);
    if (value != null)
    {
      // The value is matched by its string form. A null value leaves the selection as resetItems
      // set it.
      comboBox.selectText(value.toString());
    }
    return comboBox;
  }

  /**
   * getCellEditorValue.
   *
   * @return Object
   */
  @Override
  public Object getCellEditorValue()
  {
    return comboBox.getSelectedItem();
  }

  /**
   * stopCellEditing.
   *
   * @return boolean
   */
  @Override
  public boolean stopCellEditing()
  {
    if (!comboBox.hasValidSelection())
    {
      return false;
    }
    return super.stopCellEditing();
  }
}
