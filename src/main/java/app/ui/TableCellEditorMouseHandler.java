package app.ui;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.CellEditor;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

/**
* Forwards mouse events on the table to the component of its cell editor.
*/
class TableCellEditorMouseHandler implements MouseListener
{
	private Component editorComponent;
	private boolean armed;
	
	final JTable table;
	
	final ExecMonitorDialog host;
	
	TableCellEditorMouseHandler(ExecMonitorDialog e, JTable t)
	{
		host = e;
		
		table = t;
		
		armed = false;
	}
	
	/**
	* Finds the deepest component of the editor under the event's point.
	*/

	private void updateEditorComponent(MouseEvent evt)
	{
		Component component = table.getEditorComponent();
		Point point = evt.getPoint();
		
		//convert the point to new coordinates
		Point p2 = SwingUtilities.convertPoint(table, point, component);
		
		editorComponent = SwingUtilities.getDeepestComponentAt(component, p2.x, p2.y);
	}
	
	private boolean forwardToEditor(MouseEvent evt)
	{
		if (editorComponent == null || !table.isEditing())
			return false;
		
		MouseEvent mouseEvent3 = SwingUtilities.convertMouseEvent(table, evt, editorComponent);
		editorComponent.dispatchEvent(mouseEvent3);
		
		return true; 
	} 

	/**
	* Tells the row and column selection models whether the selection is adjusting.
	*/
	private void setValueIsAdjusting(boolean adjusting) 
	{
		table.getSelectionModel().setValueIsAdjusting(adjusting);
		table.getColumnModel().getSelectionModel().setValueIsAdjusting(adjusting);
	}
	
	private boolean shouldIgnore(MouseEvent evt) 
	{
		return evt.isConsumed() || !SwingUtilities.isLeftMouseButton(evt)
		|| !table.isEnabled();
	}
	
	
	@Override
	public void mousePressed(MouseEvent e)
	{
		Point point = e.getPoint();
		
		int row2 = table.rowAtPoint(point);
		int col2 = table.columnAtPoint(point);
		
		// A press on the cell already being edited is left to that editor, and the handler is not
		// armed.
		if (row2 == host._table.getEditingRow() && 
			col2 == host._table.getEditingColumn())
		{
			return;
		}
		
		// Marks that this handler took the press, so mouseReleased forwards the matching release.
		armed=true;
		
		// terminate any active editing
		TableCellEditor editor = table.getCellEditor();
		
		// Ends the current edit before another cell starts editing.
		if (editor != null)
			editor.stopCellEditing(); 
		
		// start editing the clicked cell and forward the click to its editor
		if (table.editCellAt(row2, col2, e))
		{
			Component component2 = table.getEditorComponent();
			Point point2 = SwingUtilities.convertPoint(table, point, component2);

			editorComponent = SwingUtilities.getDeepestComponentAt(component2, point2.x, point2.y);
				
			MouseEvent evt2 = SwingUtilities.convertMouseEvent(table, e, editorComponent);
				
			// The press that started editing goes on to the editor component, so it reacts as if
			// clicked directly.
			editorComponent.dispatchEvent(evt2);
		}
	}

	/**
	* Starts editing the clicked cell or updates the selection for a left click.
	*/
	void selectCell(MouseEvent event)
	{
		if (shouldIgnore(event))
			return; 
		
		Point p = event.getPoint();
		
		// find the cell under the point
		int col = table.columnAtPoint(p);
		int row = table.rowAtPoint(p);
		
		// -1 means the point lies outside every row or column.
		if (col == -1 || row == -1)
			return;
		
		if (table.editCellAt(row, col, event))
		{
			updateEditorComponent(event);
			forwardToEditor(event);
		}
		else if (table.isRequestFocusEnabled())
			table.requestFocus();
		
		CellEditor editor = table.getCellEditor();
		
		if (editor == null || editor.shouldSelectCell(event))
		{
			// A press marks the selection as adjusting, and any other event ends it.
			setValueIsAdjusting(event.getID() == MouseEvent.MOUSE_PRESSED);
			
			boolean control2 = event.isControlDown();
			
			if (control2 && event.isShiftDown())
			{
				// extend or clear the range from the anchor, depending on
				// whether the anchor cell is selected
				ListSelectionModel lsm1 = table.getSelectionModel();
				ListSelectionModel lsm2 = table.getColumnModel().getSelectionModel();
				
				int anchorRow = lsm1.getAnchorSelectionIndex();
				int anchorCol = lsm2.getAnchorSelectionIndex();
				
				if (table.isCellSelected(anchorRow, anchorCol))
				{
					lsm1.addSelectionInterval(anchorRow, row);
					lsm2.addSelectionInterval(anchorCol, col);
				}
				else
				{
					lsm1.removeSelectionInterval(anchorRow, row);
					lsm1.addSelectionInterval(row, row);
					// Adding the clicked row moves the anchor, so it is set back to keep later
					// shift-clicks based on the same cell.
					lsm1.setAnchorSelectionIndex(anchorRow);
					lsm2.removeSelectionInterval(anchorCol, col);
					lsm2.addSelectionInterval(col, col);
					lsm2.setAnchorSelectionIndex(anchorCol);
				}
			}
			else
			{
				// Ctrl toggles and Shift alone extends; Ctrl and Shift together are handled above.
				table.changeSelection(row, col, control2,
				!control2 && event.isShiftDown());
			}
		} 
	}

	/* MouseEvent adapters. */
	@Override
	public void mouseClicked(MouseEvent event)
	{
	
	}
	
	@Override
	public void mouseReleased(MouseEvent event)
	{
		if (!armed)
			return;
		
		Point point = event.getPoint();
		
		int row = table.rowAtPoint(point);
		int col = table.columnAtPoint(point);
		
		forwardToEditor(event);
		
		// Cleared so the next event has to find the editor component again.
		editorComponent = null;
		
		// Ends adjusting so listeners that wait for a settled selection are notified.
		setValueIsAdjusting(false);
	}
	
	@Override
	public void mouseEntered(MouseEvent e)
	{
	}
	
	@Override
	public void mouseExited(MouseEvent e)
	{
	}
	
	public void mouseMoved(MouseEvent e)
	{
	}

	public void mouseDragged(MouseEvent e)
	{
	}
}
