/*
 * An editor action that reads the caret line's text, inserts a copy directly after that line, then
 * puts the caret back where it was.
 */
package com.torsalor.aquaeditor;

import java.awt.event.ActionEvent;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

import org.netbeans.editor.BaseAction;

/**
 * Inserts a copy of the line at the caret below it (Ctrl+K); the caret stays on the original line.
 */
public class DuplicateLineAction extends BaseAction {

   public DuplicateLineAction() {
      super("aqua-duplicate-line");
   }

   public void actionPerformed(ActionEvent evt, JTextComponent target) {
      if (target == null || !target.isEditable()) {
         return;
      }
      Document doc = target.getDocument();
      Element root = doc.getDefaultRootElement();
      Element line = root.getElement(root.getElementIndex(target.getCaretPosition()));
      int start = line.getStartOffset();
      // Clamped to the document length because the last line's element end lies one past it.
      int end = Math.min(line.getEndOffset(), doc.getLength());
      int caret = target.getCaretPosition();
      try {
         String text = doc.getText(start, end - start);
         // A last line without a line end gets one before its copy.
         if (!text.endsWith("\n")) {
            // Example: for the document "a\nb" with the caret on b, the end is min(4, 3) = 3 and
            // the text is "b", so "\nb" goes in at 3, giving "a\nb\nb".
            doc.insertString(end, "\n" + text, null);
         } else {
            doc.insertString(end, text, null);
         }
         // Restored because an insert at the caret's own offset, as on the last line, can push the
         // caret forward.
         target.setCaretPosition(caret);
      } catch (BadLocationException e) {
         target.getToolkit().beep();
      }
   }
}
