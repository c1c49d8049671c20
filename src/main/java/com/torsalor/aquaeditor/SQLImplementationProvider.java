/*
 * NetBeans editor implementation provider for the SQL editor. Every locale lookup returns the one
 * bundle given at construction, no breakpoint or gutter actions are offered, and activating a
 * component only requests focus on it.
 */
package com.torsalor.aquaeditor;

import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.text.JTextComponent;

import org.netbeans.editor.ImplementationProvider;

public class SQLImplementationProvider extends ImplementationProvider {
   private ResourceBundle resourceBundle;
   
   public SQLImplementationProvider(ResourceBundle aBundle)
   {
      super();
      resourceBundle = aBundle;
   }

   public ResourceBundle getResourceBundle(String loc) {
          return resourceBundle;
   }

   public Action getToggleBreakpointAction() {
      return null;
   }

   /**
    * Returns false only for a null component.
    */
   public boolean activateComponent(JTextComponent jtc) {
      if (jtc != null) {
         jtc.requestFocus();
         return true;
      }

      return false;
   }

   public Action[] getGlyphGutterActions(JTextComponent target) {
      return null;
   }
}
