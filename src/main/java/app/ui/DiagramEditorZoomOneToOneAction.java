/*
 * Swing action with a label and an icon, holding one DiagramEditor whose zoomOneToOne it calls
 * whenever fired; the event's details are not read.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class DiagramEditorZoomOneToOneAction extends AbstractAction {
     final DiagramEditor editor;


     DiagramEditorZoomOneToOneAction( DiagramEditor diagramEditor, String text, Icon icon) {
         super( text, icon);
         this.editor = diagramEditor;
     }
  /**
   * Resets the diagram zoom to one-to-one each time the action fires.
   */
  public void actionPerformed(ActionEvent ae) {editor.zoomOneToOne();}
}
