/*
 * A text note that belongs to a diagram model. attach opens a text dialog; a non-null result is
 * stored through setText, which notifies the parent, and is then passed to the editor as an
 * undoable change. The note is not selectable, reports itself read-only, has no component, and
 * deletes itself by asking its parent to remove it.
 */
package app.ui;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public class NoteItem implements NodeItem {
   public static final ImageIcon NOTE_ICON = IconLoader.loadElegantIcon("er/note.gif");
   private DiagramModel parent;
   private String text;

   public NoteItem(DiagramModel p) {
      this.parent = p;
   }

   public NoteItem(DiagramModel p, String t) {
      this(p);
      this.text = t;
   }

   /**
    * Copies only the text, so setParent must be called before setText or delete, which both use
    * the parent.
    */
   public NoteItem(NoteItem copy) {
      this.text = copy.text;
   }

   public void setParent(DiagramModel diagram) {
      this.parent = diagram;
   }

   @Override
   public DiagramModel getDetails() {
      return this.parent;
   }

   public void setText(String text) {
      this.text = text;
      this.parent.fireChanged(this);
   }

   public String getText() {
      return this.text;
   }

   @Override
   public void attach(DiagramEditor diagram) {
      TextNoteEditorDialog editor = new TextNoteEditorDialog(diagram, this.getText());
      editor.open();
      String text = editor.getText();
      // When the dialog yields null, the note and the editor's history are left unchanged.
      if (text != null) {
         this.setText(text);
         ItemCollection undo = new ItemCollection(this);
         undo.addFlagged(this);
         diagram.applyChange(undo);
      }
   }

   @Override
   public void setName(String name) {
   }

   @Override
   public JComponent getComponent() {
      return null;
   }

   @Override
   public void delete() {
      this.getDetails().removeNote(this);
   }

   @Override
   public String getStatusString() {
      return null;
   }

   @Override
   public boolean isSelectable() {
      return false;
   }

   @Override
   public boolean isReadOnly() {
      return true;
   }

   @Override
   public ImageIcon getIcon() {
      return NOTE_ICON;
   }

   @Override
   public String getTypeName() {
      return "";
   }

   @Override
   public String getName() {
      return "";
   }
}
