/*
 * Typed table property that edits through a strict combo editor built from a fixed array of
 * allowed values; setValue accepts only values found in that array.
 */
package app.ui;

import javax.swing.CellEditor;

public class ListChoiceColumn<T> extends TypedProperty2<T> {
   protected ComboCellEditor2 editor2;
   private T[] values;

   public ListChoiceColumn(String name, String label, String display, Class<T> cls, T[] values) {
      super(name, label, display, cls);
      init(values);
   }

   public ListChoiceColumn(String name, String label, Class<T> cls, T[] values) {
      super(name, label, cls);
      init(values);
   }

   /**
    * Both constructors call this, so editor2 exists once construction ends.
    */
   protected void init(T[] values) {
      this.values = values;
      this.editor2 = new ComboCellEditor2(values);
      this.editor2.setStrict(true);
   }

   public CellEditor getCellEditor() {
      return this.editor2;
   }

   public ComboCellEditor2 getEditor2() {
      return this.editor2;
   }

   /**
    * Every array element that equals value under GuiUtils.equals is passed to super.setValue, so
    * the stored object is the array's own instance. With no match, or with a null array, the value
    * stays unchanged.
    */
   public void setValue(Object value) {
      if (this.values != null) {
         Object[] candidates = (Object[])this.values;
         int count = candidates.length;

         for(int i = 0; i < count; ++i) {
            Object candidate = candidates[i];
            if (GuiUtils.equals(value, candidate)) {
               super.setValue(candidate);
            }
         }
      }

   }

   /**
    * Skips the allowed-values check that setValue applies.
    */
   protected void setValueDirectly(Object value) {
      super.setValue(value);
   }
}
