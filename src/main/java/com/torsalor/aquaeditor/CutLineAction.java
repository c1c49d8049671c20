/*
 * An editor action named aqua-cut-line-action that selects the whole caret line, including its
 * line end, and cuts it through the text component's clipboard support.
 */
package com.torsalor.aquaeditor;

import java.awt.event.ActionEvent;

import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

import org.netbeans.editor.BaseAction;

/**
 * Cuts the line at the caret, with its line end, to the clipboard (Shift+Delete).
 */
public class CutLineAction extends BaseAction {

   public CutLineAction() {
      super("aqua-cut-line-action");
   }

   public void actionPerformed(ActionEvent evt, JTextComponent target) {
      // Read-only or missing targets are left untouched.
      if (target == null || !target.isEditable()) {
         return;
      }
      Element root = target.getDocument().getDefaultRootElement();
      // getElementIndex maps the caret offset to the index of the paragraph element that holds it.
      Element line = root.getElement(root.getElementIndex(target.getCaretPosition()));
      // The last line's element ends after the document's implied final newline.
      target.select(line.getStartOffset(), Math.min(line.getEndOffset(), target.getDocument().getLength()));
      target.cut();
   }
}
