/*
 * Implements the two hooks of the library's ToggleLineNumbersAction by reading and flipping the
 * line-number-visible setting of one kit class.
 */
package com.torsalor.aquaeditor;

import org.netbeans.editor.ActionFactory;
import org.netbeans.editor.Settings;

/**
 * Shows or hides the line numbers of every editor of one kit, keeping the choice in Settings
 * under that kit class, where the kit's EditorUI reads it.
 */
public class ToggleLineNumbersActionOnSettings extends ActionFactory.ToggleLineNumbersAction {
   private final Class kitClass;

   public ToggleLineNumbersActionOnSettings(Class kitClass) {
      this.kitClass = kitClass;
   }

   protected boolean isLineNumbersVisible() {
      // Only Boolean.TRUE counts as visible. A missing or non-Boolean value reads as hidden, so
      // the first toggle turns the numbers on.
      return Boolean.TRUE.equals(Settings.getValue(kitClass, "line-number-visible"));
   }

   protected void toggleLineNumbers() {
      Settings.setValue(kitClass, "line-number-visible", Boolean.valueOf(!isLineNumbersVisible()));
   }
}
