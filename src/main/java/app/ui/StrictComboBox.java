/*
 * Extends StrictComboBox2 with constructors that build the item list, helpers that find and select
 * items, and item joining. Every constructor chains to the no-argument one, which installs a
 * DefaultComboBoxModel, then adds items and applies the strict flag last when one is given. The
 * select helpers match by text, ignoring case, or by equals; only when nothing matches do they
 * fall back to the editor text or an index, and strict mode stops that fallback. setSelectedItem
 * keeps strict mode by refusing values absent from the model, and joinItemsWith packs items into
 * one DIVIDER-separated string that the three-argument constructor can split again.
 */
package app.ui;

import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.ComboBoxEditor;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JTextField;

public class StrictComboBox extends StrictComboBox2
{
  /**
   * The NUL character has no special meaning in a regex, so split matches it literally.
   */
  public static final String DIVIDER = String.valueOf('\000');

  //init combo
  public StrictComboBox(String value, String values, int maxElement)
  { //values are separated by DIVIDER
    // The limit is checked before each add, so up to maxElement + 1 items can end up in the list.
    // For example, with maxElement 2, value "a" and values "b", "c", "d", the items a, b and c are
    // added, then the count of 3 exceeds 2 and "d" is skipped. split also drops trailing empty
    // entries.
    this();
    if (value != null) {
      this.addItem(value);
    }
    if (values != null)
    {
      String[] vs = values.split(DIVIDER);
      for (String v : vs){
        if (this.getItemCount() > maxElement) {
          return;
        }
        this.addItem(v);
      }
    }
  }

  public StrictComboBox()
  {
    // The other constructors chain here, so the model is always a DefaultComboBoxModel, which
    // insertItem depends on.
    super(new DefaultComboBoxModel());
  }

  public StrictComboBox(String[] stringsArray) {
    this();
    if (stringsArray != null)
      this.addItemArray(stringsArray);
  }

  public StrictComboBox(Object[] objectsArray)
  {
    this();
    if (objectsArray != null)
      this.addItemArray(objectsArray);
  }

  public StrictComboBox(PropertyComboItem... options)
  {
    this();
    if (options != null)
      this.addItems(options);
  }

  public StrictComboBox(ArrayList list)
  {
    this();
    if (list != null)
      this.addItemList(list);
  }

  public StrictComboBox(String[] stringsArray, boolean strict)
  {
    this(stringsArray);
    // Strictness is set only after the items are loaded.
    this.setStrict(strict);
  }

  public StrictComboBox(Object[] objectsArray, boolean strict)
  {
    this(objectsArray);
    this.setStrict(strict);
  }

  public StrictComboBox(ArrayList arraylist, boolean strict)
  {
    this(arraylist);
    this.setStrict(strict);
  }

  public void addItemList(ArrayList itemList)
  {
    if (itemList != null)
      for (int ii = 0; ii < itemList.size(); ii++)
        this.addItem(itemList.get(ii));
  }

  /**
   * Remove all existing elements of the combobox and populate the combobox
   * with the new ones given in the array
   * 
   * @param objectsArray contains the new elements to put in the combobox
   */
  public void resetItems(Object[] objectsArray)
  {
    // Passing null only clears the list.
    this.removeAllItems();
    this.addItemArray(objectsArray);
  }

  public void addItemArray(Object[] objectsArray)
  {
    if (objectsArray != null)
      for (int ii = 0; ii < objectsArray.length; ii++)
        this.addItem(objectsArray[ii]);
  }

  public void addItems(PropertyComboItem... options)
  {
    // Has no null check: a null array throws NullPointerException. Only the varargs constructor
    // guards against null.
    for (int i = 0; i < options.length; i++)
      addItem(options[i]);
  }

  public String getSelectedString()
  {
    if (this.getSelectedItem() != null) {
      return this.getSelectedItem().toString();
    }
    return null;
  }

  public void selectText(String text)
  {
    selectTextOrIndex(text, -1);
  }

  public void selectTextOrIndex(String text, int index)
  {
    // Matching is case-insensitive on toString, and the first match wins.
    if (text == null) return;

    ComboBoxModel model = this.getModel();
    int sz = model.getSize();
    for (int i = 0; i < sz; i++)
    {
      if (text.equalsIgnoreCase(model.getElementAt(i).toString()))
      {
        this.setSelectedIndex(i);
        return;
      }
    }

    // In strict mode an unmatched text leaves the selection unchanged.
    if (this.isStrict()) return;

    if ((this.getEditor() != null) && (this.isEditable()))
    {
      // Assumes the editor component is a JTextField; any other component makes this cast throw.
      JTextField editor = (JTextField)this.getEditor().getEditorComponent();
      if (editor != null)
      {
        editor.setText(text);
        return;
      }
    }
    // An out-of-range index is swallowed. With -1, as selectText passes, the selection is cleared.
    try
    {
      this.setSelectedIndex(index);
    } catch (Exception ignored) {
    }
  }

  public void selectItem(Object obj)
  {
    // Unlike the text lookup, this matches by equals and writes the editor text without checking
    // isEditable.
    if (obj == null) return;

    ComboBoxModel model = this.getModel();
    int size = model.getSize();
    for (int ii = 0; ii < size; ii++)
    {
      if (model.getElementAt(ii).equals(obj))
      {
        this.setSelectedIndex(ii);
        return;
      }
    }

    if (this.isStrict()) return;

    if ((this.getEditor() != null) && (!this.isStrict()))
    {
      JTextField editor = (JTextField)this.getEditor().getEditorComponent();
      if (editor != null)
      {
        editor.setText(obj.toString());
        return;
      }
    }
    this.setSelectedIndex(-1);
  }

  /**
   * A null obj skips the search and goes straight to selecting the index.
   */
  public void selectItemOrIndex(Object obj, int index)
  {
    if (obj != null)
    {
      ComboBoxModel model = this.getModel();
      int size = model.getSize();

      for (int i = 0; i < size; i++)
      {
        if (model.getElementAt(i).equals(obj))
        {
          this.setSelectedIndex(i);
          return;
        }
      }

      if (!this.isStrict())
      {
        if ((this.getEditor() != null) && (!this.isStrict()))
        {
          JTextField editor = (JTextField)this.getEditor().getEditorComponent();
          if (editor != null)
          {
            editor.setText(obj.toString());
            return;
          }
        }
      }

    }

    try
    {
      this.setSelectedIndex(index);
    } catch (Exception ignored) {
    }
  }

  public synchronized void addKeyListener2(KeyListener listener)
  {
    // The listener goes on the combo box and also on its editor text field, so typing into an
    // editable combo reaches it.
    super.addKeyListener(listener);
    if (this.getEditor() != null)
    {
      JTextField text;//editor
      if (((text = (JTextField)this.getEditor().getEditorComponent()) != null))
        text.addKeyListener(listener);
    }
  }

  public void setItemList(ArrayList aList) {
    // Installs a fresh model rather than clearing the old one; a null list throws
    // NullPointerException.
    super.setModel(new DefaultComboBoxModel());

    Iterator itt = aList.iterator();
    while (itt.hasNext()) {
      addItem(itt.next());
    }
  }

  public void insertItem(int index, Object item) {
    // Does nothing for any model other than DefaultComboBoxModel.
    if ((getModel() instanceof DefaultComboBoxModel))
      ((DefaultComboBoxModel)getModel()).insertElementAt(item, index);
  }

  public String joinItems(String firstItem) {
    return joinItemsWith(firstItem, null);
  }

  // Joins the first item, the items after index 0 and the added items with DIVIDER, skipping duplicates
  protected String joinItemsWith(String firstItem, String addedItems)
  {
    // The map acts as a case-sensitive set, and index 0 of the list is never read. For example,
    // with first "b", items "a", "b", "c" and added "c" and "d", the result is "b", "c" and "d"
    // joined by DIVIDER. A divider is written only once the set holds more than one key, so none
    // is written before the first entry.
    String dupStr = null;
    StringBuilder joinedItems = new StringBuilder();
    HashMap keys = new HashMap();
    if (firstItem != null) {
      joinedItems.append(firstItem);
      keys.put(firstItem, firstItem);
    }
    for (int i = 1; i < getItemCount(); i++) {
      dupStr = getItemAt(i).toString();
      if (keys.get(dupStr) == null) {
        keys.put(dupStr, dupStr);
        if (keys.size() > 1)
          joinedItems.append(DIVIDER);
        joinedItems.append(dupStr);
      }
    }
    if (addedItems != null) {
      String[] items = addedItems.split(DIVIDER);
      for (String dupStr1 : items) {
        if (keys.get(dupStr1) == null) {
          keys.put(dupStr1, dupStr1);
          if (keys.size() > 1)
            joinedItems.append(DIVIDER);
          joinedItems.append(dupStr1);
        }
      }
    }
    return joinedItems.toString();
  }

  public String getJoinedItems() {
    // Puts the selected text first, in the format that the three-argument constructor splits.
    return joinItems(getSelectedString());
  }

  public String getJoinedItemsWith(String addedItems) {
    return joinItemsWith(getSelectedString(), addedItems);
  }

  @Override
  public void setSelectedItem(Object anObject)
  {
    if ((anObject != null) && (isStrict())) {
      // In strict mode a value that is not in the model selects the first item instead, or changes
      // nothing when the model is empty. A null value or non-strict mode goes straight to the
      // parent.
      for (int i = 0; i < this.dataModel.getSize(); i++) {
        if (anObject.equals(this.dataModel.getElementAt(i))) {
          super.setSelectedItem(anObject);
          return;
        }
      }
      if (this.dataModel.getSize() > 0)
        setSelectedIndex(0);
    }
    else {
      super.setSelectedItem(anObject);
    }
  }
  public boolean hasValidSelection() {
    return getCompleter().hasValidSelection();
  }
  /**
   * Prefers the editor's current item, which may be typed text, and falls back to the selected
   * item when there is no editor or the editor returns null.
   */
  public Object getEditorOrSelectedItem() {
    Object textB = null;
    ComboBoxEditor e;
    if ((e = getEditor()) != null) {
      textB = e.getItem();
    }
    return textB == null ? super.getSelectedItem() : textB;
  }
}
