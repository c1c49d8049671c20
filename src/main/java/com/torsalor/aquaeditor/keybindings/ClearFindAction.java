/*
 * An editor action that collapses a non-empty selection to its end point. With no selection, or
 * with no target, it does nothing.
 */
package com.torsalor.aquaeditor.keybindings;

import java.awt.event.ActionEvent;

import javax.swing.text.JTextComponent;

import org.netbeans.editor.BaseAction;

/**
 * Clears the last find's mark (Esc): the found text, which find leaves selected, is deselected and
 * the caret stays at its end.
 */
public class ClearFindAction extends BaseAction {
   public static final String DEFAULT_NAME = "aqua-clear-find";

   public ClearFindAction() {
      super(DEFAULT_NAME);
   }

   public void actionPerformed(ActionEvent evt, JTextComponent target) {
      if (target != null && target.getSelectionStart() != target.getSelectionEnd()) {
         // setCaretPosition moves both the dot and the mark, and that is what removes the
         // selection.
         target.setCaretPosition(target.getSelectionEnd());
      }
   }
}
