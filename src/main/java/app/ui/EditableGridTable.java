/*
 * Sortable grid table for editing data. It installs a shared paste action and a label-text
 * transfer handler, and only stores a renderer, menu provider and drop handler for other code to
 * read. It does not handle keystrokes that belong to the table-data editor bindings. It takes
 * focus back when an edit ends with no focus owner, and it finds text editors wrapped in scroll
 * panes.
 */
package app.ui;

import com.jidesoft.grid.SortableTable;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.CellEditor;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

public class EditableGridTable extends SortableTable
{

	// ---------- Members ----------
	
	static boolean rowStriping = false;

	private FilterableTableField renderer;

	private MultiTableDialog menuProvider;

	private EditorFrame dropHandler;
	
	private boolean autoSort = true;
	
	// ---------- Const Members ----------
	
	static final Action pasteAction = new EditableGridTablePasteAction("paste");

	//------------- Constructor ---------------
	
	public EditableGridTable(TableModel model)
	{
		super(model);
		
		this.setSortable(true);
		
		installPasteAction();
		
		setTransferHandler(new LabelTextTransferHandler());
	}

	public SortedFilteredTableModel getDataModel()
	{
		// Requires a SortedFilteredTableModel; with any other model this cast throws
		// ClassCastException.
		return (SortedFilteredTableModel) getModel();
	}

	public void setRenderer(FilterableTableField renderer)
	{
		this.renderer = renderer;
	}
	
	public FilterableTableField getRenderer()
	{
		return renderer;
	}
	
	public void setDropHandler(EditorFrame dropHandler)
	{
		this.dropHandler = dropHandler;
	}
	
	public EditorFrame getDropHandler()
	{
		return dropHandler;
	}

	public void setMenuProvider(MultiTableDialog menuProvider)
	{
		this.menuProvider = menuProvider;
	}
	
	public MultiTableDialog getMenuProvider()
	{
		return menuProvider;
	}
	
	@Override
	public boolean startCellEditing(CellEditor editor, int row,int column)
  {
    return super.startCellEditing(editor, row,column);
  }
  
  @Override
  public boolean processKeyBinding(KeyStroke ks, KeyEvent keyevent, int i, boolean pressed)
  {
  	// Returning false for a keystroke that the editor bindings define leaves it unhandled by the
  	// table, so it can reach those bindings instead of starting an edit or moving the selection.
  	TableDataEditorKeyBindings bindings = TableDataEditorKeyBindings.getInstance();
  	if (bindings.hasKeyStroke(ks))
  		return false;
  	
    return super.processKeyBinding(ks, keyevent, i, pressed);
  }

	void installPasteAction()
	{
		ActionMap actionMap = this.getActionMap();
		actionMap.put("paste", getPasteAction());
		this.setActionMap(actionMap);
	}
	
	public static final Action getPasteAction()
	{
		return EditableGridTable.pasteAction;
	}
	
	public void setRowStriping(boolean rowStriping)
	{
		this.rowStriping = rowStriping;
	}
	public boolean isRowStriping()
	{
		return rowStriping;
	}

	public boolean isAutoSort()
	{
		return autoSort;
	}

	public void setAutoSort(boolean autoSort)
	{
		this.autoSort = autoSort;
	}
	
	@Override
	public void removeEditor()
	{
		super.removeEditor();
		
		// If ending an edit left no permanent focus owner, the table requests focus so that
		// keyboard navigation keeps working.
		Component oldFocusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager()
        .getPermanentFocusOwner();
		if (oldFocusOwner == null)
			requestFocus();
	}
	
	/**
  * Also finds a text component that an editor wraps in a scroll pane.
  */
 @Override
 public JTextComponent getTextComponentForEditorComponent(Component component) {
     JTextComponent textComponent = super.getTextComponentForEditorComponent(component);
     if (textComponent == null && component instanceof JScrollPane)
     {
       // Only the viewport's direct view is checked, so a text component nested inside a panel
       // within the scroll pane is still not found.
       Component cmp = ((JScrollPane) component).getViewport().getView();
       if (cmp instanceof JTextComponent) {
           textComponent = (JTextComponent) cmp;
       }
     }
     return textComponent;        
 }
}
