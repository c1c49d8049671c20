/*
 * A base Swing panel that keeps a list of typed properties, shows them in a property grid, and
 * passes layout checks to an OptionValidator built with the panel's mode. Subclasses fill `list`
 * before they call buildTable, because the grid model is made from the list at that point.
 * stopEditing depends on buildTable having run already. The static helpers read a sized value
 * column and return its text, or null.
 */
package app.ui;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JPanel;

public abstract class AbstractEditablePanel extends JPanel {
  /**
   * Filled by subclasses; only entries present when buildTable runs end up in the grid, while
   * disableEditing walks whatever the list holds when it is called.
   */
  protected ArrayList<TypedProperty2> list = new ArrayList();
  private PropertyGrid tableModel;
  private int mode;

  public AbstractEditablePanel(int mode) {
    super(new BorderLayout());
    this.mode = mode;
  }

  protected void buildTableWithDescription() {
    buildTable(true);
  }

  protected void buildTable(boolean withDescription) {

    // tableModel stays null until this line, so a call to stopEditing before buildTable throws a
    // NullPointerException.
    tableModel = new PropertyGrid(list);
    CompactPropertyPane table = new CompactPropertyPane(tableModel);
    table.setShowDescription(withDescription);
    add(table, BorderLayout.CENTER);

  }

  public void disableEditing() {
    for (TypedProperty2 opt : list) {
      opt.setEditable(false);
    }
  }

  protected void stopEditing() {
    tableModel.stopEditing();
  }

  /**
   * Maps a missing value to the literal "DEFAULT" and returns any other value unchanged, including
   * an empty string.
   */
  protected static String orDefault(String val) {
    return val == null ? "DEFAULT" : val;
  }

  public abstract void setEditable(boolean editable);

  /**
   * Returns null when the column holds no value or empty text, or when reading or converting it
   * throws; the exception is swallowed.
   */
  public static String getValue(SizedValueColumn source) {
    String retval = null;
    try {
      SizeValue size = source.get();
      if (size == null || size.text == null || size.text.length() == 0)
        return null;
      retval = size.getBytesText();
    } catch (Exception e) {
    }
    return retval;
  }

  /**
   * Same as getValue, except the text is rendered in the given unit instead of as bytes.
   */
  public static String getFormattedValue(SizedValueColumn source, SizeUnit unit) {
    String retval = null;
    try {
      SizeValue size = source.get();
      if (size == null || size.text == null || size.text.length() == 0)
        return null;
      retval = size.getValueInText(unit);
    } catch (Exception e) {
    }
    return retval;
  }

  public abstract ScriptInfo createLayout(ScriptInfo scriptInfo);

  protected ScriptInfo createLayout(ScriptInfo scriptInfo, TypedProperty2[] hexProperties, TypedProperty2[] intProperties, TypedProperty2[] decProperties, SizedValueColumn[] sizedProperties, SizedValueColumn[] decUnitProperties, TableOptions intervalProperty, TypedProperty2 descProp, HashMap<TypedProperty2, String> defaultProperties) {
    // Hands the validator this panel and the mode fixed at construction, so the checks can depend
    // on both.
    OptionValidator validator = new OptionValidator(hexProperties, intProperties, decProperties, sizedProperties, decUnitProperties, intervalProperty, descProp, defaultProperties, mode, this);
    return validator.validate(scriptInfo);
  }

  public abstract void addNode(SchemaObject4 node, TableOptions target, int mode);

  public abstract void removeNode(SchemaObject4 node, TableOptions target);

  public abstract boolean moveNode(SchemaObject4 node, SchemaObject4 other, TableOptions target, TableOptions otherTarget);
}
