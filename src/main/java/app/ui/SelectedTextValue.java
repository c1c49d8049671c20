/*
 * A column value that returns the fixed selected text for selected items and null for unselected
 * ones.
 */
package app.ui;

class SelectedTextValue extends ColumnDescriptor3<SelectableItem> {
   final String selectedText;

   SelectedTextValue(String name, String selectedText) {
      super(name);
      this.selectedText = selectedText;
   }

   @Override
   public Object get(SelectableItem __object) {
      return __object.selected ? this.selectedText : null;
   }
}
