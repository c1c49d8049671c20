package app.ui;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * A class to display both a property value and some descriptive text.  A PropertyComboItem stores an individual
 * combobox entry and its corresponding property value.  Supporting methods provide searching, retrieving,
 * and selecting items.
 *
 */
public class PropertyComboItem implements PropertyProvider
{
  private String property;           // The lookup value stored in the implicit map.
  private String displayText;        // The descriptive text to be displayed with the property value.

  /**
   * Creates an instance of PropertyComboItem.
   *
   * @param property    the lookup value stored in the implicit map.
   * @param displayText the descriptive text to be displayed with the property value.
   */
  public PropertyComboItem(String property,String displayText)
  {
    this.property = property;
    this.displayText = displayText;
  }

  /**
   * Returns a map entry.
   *
   * @return the lookup value stored in the implicit map.
   */
  @Override
  public String getProperty()
  {
    return property;
  }

  /**
   * Returns what will be displayed in the combobox for this value/property.
   *
   * @return a text description corresponding to the "property" value.
   */
  public String getDisplayText()
  {
    return displayText;
  }

  /**
   * Returns what will be displayed in the combobox for this value/property.
   *
   * @return a text description corresponding to the "property" value.
   */
  @Override
  public String toString()
  {
    return getDisplayText();
  }

  /**
   * Selects the item with the specified value in the specified combobox.
   *
   * @param combo the combobox from which the first item containing the specified value will be selected.
   * @param property  the value of the item to select.
   */
   public static void selectByProperty(JComboBox combo,String property)
   {
     // With -1 as the fallback, an unmatched property leaves the current selection unchanged.
     selectItem(combo,property,-1);
   }
   
  /**
   * Selects the item with the specified value in the specified combobox, defaulting to the
   * specified index when the value is not found.
   *
   * @param combo the combobox from which the first item containing the specified value will be selected.
   * @param property  the value of the item to select.
   * @param index the index of the item to select if the value is not found.
   */
  public static void selectItem(JComboBox combo,String property,int index)
  {
    int count = combo.getItemCount();

    // Both PropertyComboItem and plain String entries are compared exactly and case sensitively;
    // the first match wins.
    for (int i = 0; i < count; i++)
    {
      Object entry = combo.getItemAt(i);

      if (entry instanceof PropertyComboItem)
      {
        PropertyComboItem item = (PropertyComboItem)entry;

        // Item properties must not be null or this throws; a null property argument simply never
        // matches.
        if (item.getProperty().equals(property))
        {
          combo.setSelectedIndex(i);
          return;
        }
      }
      else if (entry instanceof String)
      {
        if (((String)entry).equals(property))
        {
          combo.setSelectedIndex(i);
          return;
        }
      }
    }

    // The fallback is used only when it is a valid index; otherwise the selection stays as it was.
    if (index >= 0 && index < count)
    {
      combo.setSelectedIndex(index);
    }
  }

  /**
   * Returns the item's property, if known, or a string representation of the selected item, if it is not a PropertyComboItem.
   *
   * @param combo the combobox from which to retrieve a property.
   */
  public static String getSelectedProperty(JComboBox combo)
  {
    Object selected = combo.getSelectedItem();
    if (selected instanceof PropertyComboItem)
    {
      return ((PropertyComboItem)selected).getProperty();
    }
    else if (selected != null)
    {
      // Plain entries, such as strings, report their toString value.
      return selected.toString();
    }

    return null;
  }

  /**
   * If the specified value is an ID, then the corresponding item is selected.
   * If the specified value is not an ID, then the matching name is selected.
   *
   * @param combo the combobox to be selected.
   * @param value the value to be selected.
   */
  public static void selectValue(StrictComboBox combo, String value)
  {
    // A null value changes nothing, not even on a strict combo.
    if (value == null)
      return;

    // Find matching value (ID).
    ComboBoxModel cm = combo.getModel();
    int count = cm.getSize();
    for (int i = 0; i < count; i++)
    {
      Object entry = cm.getElementAt(i);

      if (entry instanceof PropertyComboItem)
      {
        PropertyComboItem item = (PropertyComboItem)entry;
        // IDs match exactly and case sensitively, while other entries below match by name ignoring
        // case.
        if (item.property.equals(value))
        {
          combo.setSelectedIndex(i);
          return;
        }
      }
      else if (entry != null)
      {
        // Compare item names case insensitively.
        if (value.equalsIgnoreCase(entry.toString()))
        {
          combo.setSelectedIndex(i);
          return;
        }
      }
    }

    // If we are dealing with a strict combobox, then store a valid selection if one
    // was not found above.
    if (combo.isStrict())
    {
      // Falls back to the first entry so a strict combo with items is never left without a
      // selection.
      combo.setSelectedIndex(0);
    }
    else
    {
      if (combo.getEditor() != null && combo.isEditable())
      {
        // On an editable combo the unmatched value is kept as the editor's text rather than lost.
        JTextField field = (JTextField)combo.getEditor().getEditorComponent();

        if (field != null)
        {
          field.setText(value);
          return;
        }
      }

      // Select empty value.
      combo.setSelectedIndex(-1);
    }
  }

  /**
   * For PropertyComboItem values, will return the property of the object.   For all other objects, the
   * toString value will be used.
   *
   * @param obj the object whose property you want to retrieve.
   * @return the property value or a string representation of the object.
   */
  public static String propertyOf(Object obj)
  {
    // Same rule as getSelectedProperty, for any object; null gives null.
    if (obj instanceof PropertyComboItem)
    {
      return ((PropertyComboItem)obj).getProperty();
    }
    else if (obj != null)
    {
      return obj.toString();
    }

    return null;
  }

  /**
   * Returns the PropertyComboItem that corresponds to the specified property from the specified array of
   * PropertyComboItems.
   *
   * @param items the PropertyComboItems from which you want to select an object.
   * @param property the property identifier that is used as an index.
   * @return the corresponding PropertyComboItem or the first item if not found.
   */
  public static PropertyComboItem findByProperty(PropertyComboItem[] items,String property)
  {
    // Item properties must not be null. With no match the first item is returned, so an empty
    // array throws ArrayIndexOutOfBoundsException.
    for (PropertyComboItem item : items)
    {
      if (item.getProperty().equals(property))
      {
        return item;
      }
    }

    // Choose first entry as default selection.
    return items[0];
  }
}
