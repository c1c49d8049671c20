/*
 * Lets a graph component's focused key bindings repeat while a key is held. Each press looks up
 * the bound action again. The first press only records that the key is down, and each further
 * press before release invokes the action directly and consumes the event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.Serializable;

import javax.swing.Action;
import javax.swing.KeyStroke;

public class RepeatKeyListener extends KeyAdapter implements Serializable {
   protected Action repeatKeyAction;
   protected boolean isKeyDown;

   final GraphSelectionUI editor;

   public RepeatKeyListener(GraphSelectionUI obj) {
      this.editor = obj;
   }

   @Override
   public void keyPressed(KeyEvent e) {
      if (this.editor.graph != null && this.editor.graph.hasFocus() && this.editor.graph.isEnabled()) {
         KeyStroke ks = KeyStroke.getKeyStroke(e.getKeyCode(), e.getModifiers());
         // Condition 0 is JComponent.WHEN_FOCUSED, so only bindings active while the graph has
         // focus are repeated.
         if (this.editor.graph.getConditionForKeyStroke(ks) == 0) {
            ActionListener obj = this.editor.graph.getActionForKeyStroke(ks);
            if (obj instanceof Action) {
               this.repeatKeyAction = (Action)obj;
            } else {
               this.repeatKeyAction = null;
            }
         } else {
            this.repeatKeyAction = null;
         }

         if (this.isKeyDown && this.repeatKeyAction != null) {
            // 1001 is ActionEvent.ACTION_PERFORMED, with the graph as the event source.
            this.repeatKeyAction.actionPerformed(new ActionEvent(this.editor.graph, 1001, ""));
            e.consume();
         } else {
            this.isKeyDown = true;
         }
      }
   }

   @Override
   public void keyReleased(KeyEvent e) {
      // Releasing any key resets the state, so the next press counts as a first press again.
      this.isKeyDown = false;
   }
}
