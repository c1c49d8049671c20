/*
 * Implements the JIDE cell editor factory so that each create call hands back a new boolean
 * check-box editor.
 */
package app.ui;

import com.jidesoft.grid.BooleanCheckBoxCellEditor;
import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

class CheckBoxEditorFactory implements CellEditorFactory
  {
    final BaseDialog2 d;
    
    CheckBoxEditorFactory(BaseDialog2 dialog)
      {
        d = dialog;
      }
    
    public CellEditor create()
      {
        // A new editor is built per call, so cells never share editing state.
        return new BooleanCheckBoxCellEditor();
      }
  }
