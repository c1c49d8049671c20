package app.ui;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that creates a new note in the diagram
 */
public class NewNoteAction extends AbstractAction {
	private DiagramEditor context;
	private Point point;
	
	
	/**
	 * Creates action with specified context and location
	 */
  public NewNoteAction(DiagramEditor context, Point point) {
		super(Messages.get("ERNewNoteAction.name", "New Note..."), NoteItem.NOTE_ICON);
		
		this.context = context;
		// The location is snapped to the grid once, when the action is created.
		this.point = context.snapToGrid(point);
	}
  
  
  /**
   * Creates new note and adds it to graph
   */
  @Override
  public void actionPerformed(ActionEvent e) {
  	// Without a point, the note is placed at the view origin.
  	Point location = point == null ? context.getViewOrigin(): point;
    createNote(context, location);
  }


  /**
   * Creates new note
   */
  static public EditableGraphCell createNote(DiagramEditor context, Point location) {
  	// Create note
    NoteItem newNote = new NoteItem(context.getDiagram(), 
			Messages.get("ERNewNoteAction.text", "Double click to edit"));
		// New notes are 120 by 60, with the top-left corner at location.
		return context.getActiveSheet().addNote(newNote, new Rectangle(location.x, location.y,	120, 60));
  }
  
}
