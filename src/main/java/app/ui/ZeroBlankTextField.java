/*
 * Numeric text field that shows zero as blank text instead of 0.
 */
package app.ui;

class ZeroBlankTextField extends NumericTextField {
   final AlertDefinitionPanel panel;

   ZeroBlankTextField(AlertDefinitionPanel dlg, int length) {
      super(length);
      this.panel = dlg;
   }

   @Override
   public void setIntegerValue(Integer value) {
      // The value must not be null, since intValue is called on it.
      if (value.intValue() == 0) {
         super.setText("");
      } else {
         super.setIntegerValue(value);
      }
   }
}
