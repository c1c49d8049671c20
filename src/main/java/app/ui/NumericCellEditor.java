package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.math.BigDecimal;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.LineBorder;

/**
 *  Editor for a cell that contains number.
 *
 */
public class NumericCellEditor extends TextCellEditor {
   BigDecimal bd;
   Object old;

   /**
    * Constructor
    *
    * @param font Font for the cell editor.
    */
   public NumericCellEditor(Font font) {
      getComponent().setFont(font);
   }

   /**
    * Stops the table's cell editing mode. All valued changes are accepted; useful in setting the cell's contents with the editor's contents.
    */
   @Override
   public boolean stopCellEditing() {
      String s = (String)super.getCellEditorValue();
      // An untouched "(null)" on a null cell is committed without parsing. bd stays null, so the
      // value stays null.
      if (old == null && "(null)".equals(s)) {
         return super.stopCellEditing();
      }

      try {
         bd = (BigDecimal)SqlValueFormatter.parseNumber(s, BigDecimal.class);
      }
      catch (Exception nfexception) {
         // Unparseable text gets a red border, and returning false keeps the editor open.
         bd = null;
         ((JComponent)getComponent()).setBorder(new LineBorder(Color.red));
         return false;
      }

      return super.stopCellEditing();
   }

   @Override
   public Component getTableCellEditorComponent(
      JTable jtable, Object obj, boolean isSelected, int i, int j) {
      // This state is reset for each edit. The black border clears any red border left from an
      // earlier failed parse.
      bd = null;
      old = obj;
      ((JComponent)getComponent()).setBorder(new LineBorder(Color.black));
      return super.getTableCellEditorComponent(
                jtable, SqlValueFormatter.toDisplayString(obj), isSelected, i, j);
   }

   @Override
   public Object getCellEditorValue() {
      // This returns the parsed BigDecimal, not the text, and is null until a parse succeeds.
      return bd;
   }
}
